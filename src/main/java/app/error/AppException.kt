package app.error

/**
 * Base class for application exceptions
 */
sealed class AppException(override val message: String) : RuntimeException()
