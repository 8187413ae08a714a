/*
 * Suspend function object that reports one event: it wraps the event id and action in an EventBean
 * and sends it through the default QifoApiService from RetrofitClient.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.base.AppContextHolder
import com.lanberia.common.net.RetrofitClient
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.EventBean
import com.melnobex.qifo.net.QifoApiService
import kotlinx.coroutines.CoroutineScope

/** 上报事件 */
internal class BaseEventUpViewModelUpEventClosure(
    private val eventId: String,
    private val action: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val apiServiceQifo = RetrofitClient.getInstance(AppContextHolder.context).getDefault(QifoApiService::class.java)
        val resp = apiServiceQifo.uploadEvent(EventBean(eventId, action))
        // The response is only passed through checkData. Nothing is handed back to the caller.
        resp.checkData()
    }
}
