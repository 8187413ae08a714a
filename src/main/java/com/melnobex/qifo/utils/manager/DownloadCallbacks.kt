package com.melnobex.qifo.utils.manager

import java.io.File

/** Hears how a DownloadManager download failed: the failed response or exception with its kind, or the kind alone. */
interface ApiCallback {
    fun apiErrorType(cause: Any, type: ErrorType)
    fun onFailError(type: ErrorType)
}

/** The kinds of download failure: the connection (no or a failed response) or the file it was saved to. */
class ErrorType private constructor(val kind: String) {
    companion object {
        fun errorTypeConn() = ErrorType("conn")
        fun errorTypeFile() = ErrorType("file")
    }
}

/** Hands a download's saved file to the one who waits for it. */
object ResponseCallbackHolder {
    var onSuccess: ((File) -> Unit)? = null

    fun success(file: File) {
        onSuccess?.invoke(file)
    }
}
