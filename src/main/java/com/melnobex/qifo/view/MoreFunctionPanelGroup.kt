/*
 * Collects one panel's views into a single value.
 */
package com.melnobex.qifo.view

import android.view.View

/**
 * Only the gift view is optional, and it defaults to null.
 */
data class MoreFunctionPanelGroup(
    val ivAdd: View,
    val llMoreFunctionContent: View,
    val tvMoreRefresh: View,
    val tvMoreGift: View? = null,
    val tvMoreBg: View,
)
