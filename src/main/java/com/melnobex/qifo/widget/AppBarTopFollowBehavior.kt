/*
 * Ties a sibling view's top margin to how far the AppBarLayout has moved, and lays it out again on
 * each AppBar change.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

/**
 * 监听 AppBar 的 y 偏移量，每次 dependency 变化就把 child 的 top margin 设为负的偏移量，
 * 让 child 跟随 AppBar 向上移动。
 */
class AppBarTopFollowBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency is AppBarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // abs turns the offset into a distance; e.g. y = -120 sets topMargin to -120, and y = 0
        // restores 0.
        val collapseDelta = kotlin.math.abs((dependency as AppBarLayout).y).toInt()

        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        lp.topMargin = -collapseDelta
        // Assigning the params back requests a new layout so the margin takes effect; returning
        // true reports that the child changed.
        child.layoutParams = lp
        return true
    }
}
