/*
 * Writes log lines through android.util.Log. TaggedLogger maps each level name to a priority and
 * sends it to one private print. AppLogger is the shared instance under the tag "AppLogger" and
 * also hands out loggers for other tags. A throwable is rendered by the formatter installed into
 * AppLogger, which every TaggedLogger reads; before install it falls back to the throwable's
 * toString.
 */
package logging

import android.util.Log

/** A logger under one tag; every level takes a message, or a throwable and a message. */
open class TaggedLogger(private val tag: String) {

    fun d(msg: String?) = print(Log.DEBUG, null, msg)
    fun d(t: Throwable?, msg: String?) = print(Log.DEBUG, t, msg)
    fun log(msg: String?) = print(Log.DEBUG, null, msg)
    fun log(t: Throwable?, msg: String?) = print(Log.DEBUG, t, msg)
    fun i(msg: String?) = print(Log.INFO, null, msg)
    fun i(t: Throwable?, msg: String?) = print(Log.INFO, t, msg)
    fun info(msg: String?) = print(Log.INFO, null, msg)
    fun info(t: Throwable?, msg: String?) = print(Log.INFO, t, msg)
    fun w(msg: String?) = print(Log.WARN, null, msg)
    fun w(t: Throwable?, msg: String?) = print(Log.WARN, t, msg)
    fun warn(msg: String?) = print(Log.WARN, null, msg)
    fun warn(t: Throwable?, msg: String?) = print(Log.WARN, t, msg)
    fun e(msg: String?) = print(Log.ERROR, null, msg)
    fun e(t: Throwable?, msg: String?) = print(Log.ERROR, t, msg)
    fun error(msg: String?) = print(Log.ERROR, null, msg)
    fun error(t: Throwable?, msg: String?) = print(Log.ERROR, t, msg)
    fun logError(t: Throwable?, msg: String?) = print(Log.ERROR, t, msg)

    private fun print(priority: Int, t: Throwable?, msg: String?) {
        // Without a throwable the trace is null and listOfNotNull drops it. With both, the message
        // comes first and the trace follows on the next line. A null message with a null throwable
        // logs an empty string.
        val trace = t?.let { AppLogger.formatter?.format(it) ?: it.toString() }
        Log.println(priority, tag, listOfNotNull(msg, trace).joinToString("\n"))
    }
}

object AppLogger : TaggedLogger("AppLogger") {
    internal var formatter: StackTraceFormatter? = null

    /** Throwables are then logged with their whole stack. */
    fun install(stackTraceFormatter: StackTraceFormatter) {
        formatter = stackTraceFormatter
    }

    fun tag(tag: String) = TaggedLogger(tag)
    fun withTag(tag: String) = TaggedLogger(tag)
    fun forTag(tag: String) = TaggedLogger(tag)
    fun tagged(tag: String) = TaggedLogger(tag)
}
