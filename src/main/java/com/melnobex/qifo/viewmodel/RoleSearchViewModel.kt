/*
 * Runs role searches after a 200 ms debounce and publishes each result to roleList and
 * getSearchSuccess. debounceSearch restarts its timer on every call, so only the last input within
 * 200 ms reaches searchNow. searchNow gives each request a rising code, and only the request whose
 * code still equals latestSearchCode may post. Refresh results are cached by key, while load-more
 * requests bypass the cache. Refreshes reset nowPage, so a refresh should come before any
 * load-more requests.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 角色搜索ViewModel
 *
 * 提供搜索交互：
 * - 防抖输入（200ms），避免每次按键都请求后端
 * - 缓存、取消过期请求、错误上报
 * - 将 pageSize + nowPage 传递到后端
 */
class RoleSearchViewModel : BaseFileViewModel() {

    // 协程任务
    private var searchJob: Job? = null
    private var debounceJob: Job? = null
    /**
     * searchCounter only grows, so each searchNow call gets a unique code; latestSearchCode holds
     * the newest one.
     */
    private var searchCounter = 0
    private var latestSearchCode = 0

    // 数据状态
    var roleList = MutableLiveData<List<ScriptBean>>()
    // 分页参数
    var pageSize = 18
    /**
     * nowPage is the last page whose results arrived, not the page being requested.
     */
    var nowPage = 1
    var getSearchSuccess = MutableLiveData<Boolean>()

    // 本地缓存：避免相同查询重复请求
    private val searchCache = mutableMapOf<String, List<ScriptBean>>()

    // 是否为刷新操作
    var isRefresh = true

    /**
     * 防抖入口：短时间内用户输入时触发搜索
     *
     * @param searchKey 搜索关键词
     * @param isRefresh 是否刷新
     */
    fun debounceSearch(searchKey: String, isRefresh: Boolean) {
        // 取消先前的防抖任务
        debounceJob?.cancel()
        debounceJob = null

        // If the 200 ms elapse without another call, this job runs the search; a later call
        // cancels it first.
        debounceJob = viewModelScope.launch {
            // 延迟200ms
            delay(200)

            if (!isActive) return@launch

            searchNow(searchKey, isRefresh)
        }
    }

    /**
     * 立即执行搜索（无防抖）
     *
     * @param searchKey 搜索关键词
     * @param isRefresh 是否刷新
     */
    private fun searchNow(searchKey: String, isRefresh: Boolean) {
        // 生成搜索码，用于识别最新的请求
        val code = ++searchCounter
        // latestSearchCode is set before the old job is cancelled, so an older job that is already
        // past its await still sees a mismatch and drops its result.
        latestSearchCode = code
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            try {
                // 处理分页逻辑
                this@RoleSearchViewModel.isRefresh = isRefresh
                // The page is reset to 1 before the cache check, so a cached refresh still leaves
                // paging at the first page.
                if (isRefresh) {
                    nowPage = 1
                }
                // Paging requests the page after nowPage and advances nowPage only when that
                // page's results arrive, e.g. nowPage 1 becomes 2 once the second page loads.
                val page = if (isRefresh) 1 else nowPage + 1

                // 检查缓存：仅对刷新时使用缓存，翻页并不缓存结果
                if (isRefresh && searchCache.containsKey(searchKey)) {
                    // 校验是否仍为最新请求，避免旧结果覆盖
                    if (code != latestSearchCode) return@launch
                    // On a cache hit, results are posted without a network call and nowPage stays
                    // 1.
                    roleList.postValue(searchCache[searchKey])
                    getSearchSuccess.postValue(true)
                    return@launch
                }

                // 调用后端搜索接口；传递分页参数
                val res = ApiRequests.searchRoles(searchKey, page, pageSize)

                // Any exception from the request or from checkData goes to the generic catch
                // below.
                val bean = checkData(res)

                // 如果这个请求已不是最新的，丢弃
                if (code != latestSearchCode) return@launch
                // nowPage advances only for the newest request, so a dropped stale page does not
                // move the paging position.
                nowPage = page

                val list = bean.data as MutableList<ScriptBean>?

                // 如果是刷新操作，写入缓存
                if (isRefresh) {
                    // A null list is cached as an empty list, so the next refresh for this key
                    // hits the cache.
                    searchCache[searchKey] = list ?: arrayListOf()
                }

                // A null list is posted to observers as-is, even though an empty list was cached.
                roleList.postValue(list)
                getSearchSuccess.postValue(true)

            } catch (e: CancellationException) {
                // 预期的取消：不做额外处理
            } catch (e: Exception) {
                // 仅当仍是最新请求时发送失败状态
                if (code == latestSearchCode) {
                    // Failures of superseded requests stay silent so they cannot override the
                    // newer request's outcome.
                    getSearchSuccess.postValue(false)
                }
            }
        }
    }
}
