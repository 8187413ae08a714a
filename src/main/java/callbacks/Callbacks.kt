/*
 * Names for function types: a one-argument action and a no-argument callback.
 */
package callbacks

typealias OneArgAction<T> = (T) -> Unit

typealias NoArgCallback = () -> Unit
