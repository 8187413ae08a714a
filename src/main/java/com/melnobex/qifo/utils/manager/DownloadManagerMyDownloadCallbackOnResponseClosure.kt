/*
 * Handles a finished HTTP response inside a coroutine. A successful response is saved to a file
 * named by messageText, and the result goes to ResponseCallbackHolder. File errors and
 * unsuccessful responses go to the optional ApiCallback instead.
 */
package com.melnobex.qifo.utils.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.Response

class DownloadManagerMyDownloadCallbackOnResponseClosure(
    private val response: Response,
    private val callback: DownloadManager.MyDownloadCallback,
    private val manager: DownloadManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // OkHttp treats codes 200–299 as successful, so a 404, for example, takes the else branch.
        if (response.isSuccessful){
            flow {
                emit(response)
            }.map {
                ResponseFileSaver.saveToFile(response, callback.messageText)
            }.catch {
                callback.apiCallback?.onFailError(ErrorType.errorTypeFile())
            }.collect {
                ResponseCallbackHolder.success(it)
            }
        }else{
            flow {
                emit(1)
            }.collect {
                callback.apiCallback?.apiErrorType(response, ErrorType.errorTypeConn())
            }
        }
    }
}
