/*
 * A coroutine block that fetches the time-travel scripts, checks the response and passes its data
 * to the callback. If checkData throws, the callback is never called.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class HomeTheaterViewModelLoadTimeTravelScriptPageClosure(
    private val onResult: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = ApiRequests.getTimeTravelScripts().checkData()

        onResult.invoke(response.data)
    }
}
