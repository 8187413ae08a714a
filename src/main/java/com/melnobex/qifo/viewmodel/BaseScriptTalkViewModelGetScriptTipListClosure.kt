/*
 * Fetches tip entries for a message and posts them to the view model's scriptTipList, posting null
 * instead when no tips come back.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope
import util.ListUtils

internal class BaseScriptTalkViewModelGetScriptTipListClosure(
    private val msg: String?,
    private val viewModel: BaseScriptTalkViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val listRes = checkData(ApiRequests.getScriptTipList(msg))
        // When ListUtils.isEmpty reports the data empty, null is posted so the previous tip list
        // is replaced rather than left showing.
        if (!ListUtils.isEmpty(listRes.data)) {
            listRes.data?.let {
                viewModel.scriptTipList.postValue(it)
            }
        }else{
            viewModel.scriptTipList.postValue(null)
        }
    }
}
