/*
 * Application error carrying only a message, one case of sealed AppException.
 */
package app.error

class ErrorException(override val message: String) : AppException(message)
