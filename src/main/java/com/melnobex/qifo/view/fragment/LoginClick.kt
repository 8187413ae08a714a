/*
 * Click handler that hands ARouterUtils.jumpToNeedLogin an empty path.
 */
package com.melnobex.qifo.view.fragment

import android.widget.TextView
import com.melnobex.qifo.utils.ARouterUtils

object LoginClick : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        ARouterUtils.jumpToNeedLogin("")
    }
}
