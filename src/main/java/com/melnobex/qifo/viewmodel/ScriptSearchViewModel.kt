/*
 * Runs a paged script search with a 200 ms debounce and ignores replies from requests that a newer
 * one has replaced. searchDebounce is the entry point: it clears the results for an empty key,
 * skips a refresh of a key already loaded, and otherwise waits before calling getHomeMaterialList.
 * Each request takes a number from searchCounter, and only the one equal to latestSearchCode may
 * post to scriptBeanList or getHomeScriptListSuccess. nowPage moves forward only after such a
 * reply arrives.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ScriptSearchViewModel : BaseFileViewModel() {

    /** 当前加载任务 */
    private var homeMaterialJob: Job? = null

    private var searchDebounceJob: Job? = null
    private var searchCounter = 0
    private var latestSearchCode = 0
    private var lastSearchKey: String? = null
    private var searchResultLoaded = false

    /** 首页搜索结果 */
    var scriptBeanList = MutableLiveData<List<ScriptBean>>()

    /** 分页参数 */
    var pageSize = 10
    var nowPage = 1

    /** 搜索结果状态 */
    var getHomeScriptListSuccess = MutableLiveData<Boolean>()
    var refresh = true

    private fun getHomeMaterialList(searchKey: String?, isRefresh: Boolean) {
        // Each call gets a new number, and setting latestSearchCode before the launch makes any
        // older coroutine still running ignore its own reply.
        val searchCode = ++searchCounter
        latestSearchCode = searchCode
        if (isRefresh) {
            lastSearchKey = searchKey
            searchResultLoaded = false
        }
        homeMaterialJob?.cancel()
        homeMaterialJob = viewModelScope.launch {
            refresh = isRefresh
            if (refresh) {
                nowPage = 1
            }
            // A refresh asks for page 1, while a load-more asks for the next page: with nowPage 3
            // it requests page 4, and nowPage becomes 4 only when that reply is accepted.
            val page = if (refresh) nowPage else nowPage + 1
            try {
                val response = ApiRequests.searchScripts(searchKey, page, pageSize).checkData()
                if (searchCode != latestSearchCode) return@launch
                nowPage = page
                searchResultLoaded = true
                scriptBeanList.postValue(response.data as MutableList<ScriptBean>?)
                getHomeScriptListSuccess.postValue(true)
            } catch (e: CancellationException) {
                // 已取消的请求不更新状态
            } catch (e: Exception) {
                if (searchCode == latestSearchCode) {
                    getHomeScriptListSuccess.postValue(false)
                }
            }
        }
    }

    fun isDuplicateSearch(searchKey: String, isRefresh: Boolean): Boolean {
        return isRefresh && searchKey.isNotEmpty() &&
            searchKey == lastSearchKey && searchResultLoaded
    }

    /** 清空搜索结果 */
    fun clearSearchData() {
        viewModelScope.launch {
            scriptBeanList.postValue(arrayListOf())
            getHomeScriptListSuccess.postValue(true)
            nowPage = 1
            refresh = true
        }
    }

    /** 搜索防抖200ms */
    fun searchDebounce(searchKey: String, isRefresh: Boolean) {
        searchDebounceJob?.cancel()
        searchDebounceJob = null
        if (searchKey.isEmpty()) {
            // Taking a new code here stops a request that has already returned from posting over
            // the cleared list.
            latestSearchCode = ++searchCounter
            homeMaterialJob?.cancel()
            lastSearchKey = null
            searchResultLoaded = false
            clearSearchData()
            return
        }
        // A refresh for the key whose results are already loaded does nothing, so the list is not
        // fetched again.
        if (isDuplicateSearch(searchKey, isRefresh)) return
        searchDebounceJob = viewModelScope.launch {
            delay(200)
            if (!isActive) return@launch
            getHomeMaterialList(searchKey, isRefresh)
        }
    }
}
