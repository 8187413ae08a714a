/*
 * Status failure in the sealed AppException family, holding just its message.
 */
package app.error

class StatusException(override val message: String) : AppException(message)
