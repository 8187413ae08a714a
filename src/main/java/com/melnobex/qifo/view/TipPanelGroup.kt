/*
 * Gathers a tip panel's views into one value, with three parallel slots that each have a content
 * text, copy view, detail view and PAG animation view.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.libpag.PAGImageView

/**
 * The fields ending in 1, 2 and 3 belong to the same slot; tipNormalResId and tipActiveResId are
 * plain Ints, not views.
 */
data class TipPanelGroup(
    val ivTip: ImageView,
    val llBottom: View,
    val llContent1: View,
    val llContent2: View,
    val llContent3: View,
    val llPagTip: View,
    val tvTipContent1: TextView,
    val tvTipContent2: TextView,
    val tvTipContent3: TextView,
    val ivTipCopy1: View,
    val ivTipCopy2: View,
    val ivTipCopy3: View,
    val ivTipDetail1: View,
    val ivTipDetail2: View,
    val ivTipDetail3: View,
    val pagTip1: PAGImageView,
    val pagTip2: PAGImageView,
    val pagTip3: PAGImageView,
    val tipNormalResId: Int,
    val tipActiveResId: Int
)
