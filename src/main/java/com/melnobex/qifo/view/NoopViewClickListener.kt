/*
 * Click handler that ignores the clicked view and does nothing.
 */
package com.melnobex.qifo.view

import android.view.View

object NoopViewClickListener : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
