/*
 * Validation failure within sealed AppException, carrying only the message text.
 */
package app.error

class ValidationException(override val message: String) : AppException(message)
