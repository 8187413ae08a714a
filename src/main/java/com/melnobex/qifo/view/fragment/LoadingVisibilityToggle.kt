/*
 * Captures a list and a fragment, and when invoked later, switches the fragment's empty and
 * content views to match that list.
 */
package com.melnobex.qifo.view.fragment

import android.view.View
import com.melnobex.qifo.databinding.FragmentMineBinding
import util.ListUtils

// Shows the content view when the list has items, the placeholder otherwise
class LoadingVisibilityToggle(
    private val list: List<*>?,
    private val fragment: MineFragment) :
    () -> Unit {
    override fun invoke() {
        if (ListUtils.isNotEmpty(list)) {
            // INVISIBLE keeps the hidden view's layout space; with a null binding, neither view
            // changes.
            fragment.binding?.emptyView?.visibility = View.INVISIBLE
            fragment.binding?.contentView?.visibility = View.VISIBLE
        } else {
            fragment.binding?.emptyView?.visibility = View.VISIBLE
            fragment.binding?.contentView?.visibility = View.INVISIBLE
        }
    }
}
