/*
 * Suspend block that sends the entry-close request and passes its response to checkData; no data
 * is kept.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class MainViewModelPostEntryCloseClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        checkData(ApiRequests.postEntryClose())
    }
}
