/*
 * Ties a PAGImageView's visibility to its playback: shown at start, hidden on end or cancel,
 * acting on the stored imageView.
 */
package com.melnobex.qifo.view

import android.view.View
import org.libpag.PAGImageView

/**
 * PAG动画监听器：开始时显示，结束或取消后隐藏并移除自身
 */
class PagAnimationListener(
    private val imageView: PAGImageView
) : PAGImageView.PAGImageViewListener {
    
    override fun onAnimationEnd(pagImageView: PAGImageView) {
        imageView.visibility = View.GONE
        // Once removed, later starts no longer reach this listener, so a replay stays hidden
        // unless it is added again.
        imageView.removeListener(this)
    }

    override fun onAnimationCancel(pagImageView: PAGImageView) {
        imageView.visibility = View.GONE
        imageView.removeListener(this)
    }

    /**
     * Repeats and frame updates leave visibility as it is.
     */
    override fun onAnimationRepeat(pagImageView: PAGImageView) {}
    override fun onAnimationStart(pagImageView: PAGImageView) {
        imageView.visibility = View.VISIBLE
    }
    override fun onAnimationUpdate(pagImageView: PAGImageView) {}
}
