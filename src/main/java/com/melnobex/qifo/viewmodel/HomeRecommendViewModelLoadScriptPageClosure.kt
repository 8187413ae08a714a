/*
 * Wraps one page fetch as a suspend function taking a CoroutineScope, so it can be passed where
 * such a block is expected; the scope argument is unused.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

// 加载指定页的剧本列表，并把结果交给回调
internal class HomeRecommendViewModelLoadScriptPageClosure(
    private val page: Int,
    private val customPageSize: Int,
    private val onResult: (List<*>?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = checkData(ApiRequests.getScriptList(page, customPageSize))
        // as? gives null when data is not a List, so onResult gets null instead of a cast
        // exception.
        onResult(response.data as? List<*>)
    }
}
