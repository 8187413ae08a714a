/*
 * Loads the theater's time-travel script list through launchRequest and reports it, or null, to a
 * single callback; a fixed JSON list is parsed once, on first read, into defaultScriptList.
 */
package com.melnobex.qifo.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnobex.qifo.model.TimeTravelScriptBean

/**
 * 剧场首页：时光回溯剧本列表。
 */
class HomeTheaterViewModel : BaseEventUpViewModel() {

    companion object {
        /** debug 下"假刷新"使用的默认剧本列表 */
        const val DEFAULT_SCRIPT_LIST_JSON =
            """[{"id":"1","title":"剧场1","summary":"剧场1的简介","tags":["剧场"],"status":1,"locked":false}]"""
    }

    /** 解析失败时为 null */
    val defaultScriptList: List<TimeTravelScriptBean>? by lazy {
        // Any parse exception becomes null instead of reaching the first reader.
        runCatching {
            Gson().fromJson<List<TimeTravelScriptBean>>(
                DEFAULT_SCRIPT_LIST_JSON,
                object : TypeToken<List<TimeTravelScriptBean>>() {}.type
            )
        }.getOrNull()
    }

    /** 加载剧本列表；失败时回调 null */
    fun loadTimeTravelScriptPage(showLoading: Boolean, onResult: (List<TimeTravelScriptBean>?) -> Unit) {
        // A result that is not a List becomes null; the cast does not check element types.
        launchRequest(HomeTheaterViewModelLoadTimeTravelScriptPageClosure { data ->
            @Suppress("UNCHECKED_CAST")
            onResult(data as? List<TimeTravelScriptBean>)
        }, {
            onResult(null)
        }, showLoading = showLoading)
    }
}
