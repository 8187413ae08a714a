package logging

import android.util.Log

/** Formats a throwable for the log: its message line and its stack. */
class StackTraceFormatter {
    fun format(throwable: Throwable): String = Log.getStackTraceString(throwable)
}
