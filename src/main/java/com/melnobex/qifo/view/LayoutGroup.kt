/*
 * Holds one layout's views together so callers can pass them around as a single value.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.ImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melnobex.qifo.widget.FadeTopRecyclerView

/**
 * Only the top and bottom background views may be null.
 */
data class LayoutGroup(
    val root: View,
    val rcv: FadeTopRecyclerView,
    val ivScriptBg: ImageView,
    val refreshLayout: SmartRefreshLayout,
    val ivScriptBgTop: View?,
    val ivScriptBgBottom: View?
)
