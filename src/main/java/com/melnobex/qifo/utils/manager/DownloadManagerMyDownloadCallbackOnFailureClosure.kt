/*
 * Reports a connection failure to the optional ApiCallback from inside a coroutine, tagging the
 * IOException with the connection error type.
 */
package com.melnobex.qifo.utils.manager

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class DownloadManagerMyDownloadCallbackOnFailureClosure(
    private val callback: DownloadManager.MyDownloadCallback,
    private val e: IOException,
    private val manager: DownloadManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This single-element flow makes the collect block run exactly once.
        flow {
            emit(1)
        }.collect{
            // Nothing is reported when apiCallback is null.
            callback.apiCallback?.apiErrorType(e, ErrorType.errorTypeConn())
        }
    }
}
