/*
 * Wires a TabLayout to a ViewPager2 in three steps. The mediator creates one tab per page, titled
 * from titles. The tab at currentIndex is then selected, and later selections are reported through
 * onSelected.
 */
package com.melnobex.qifo.utils

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Joins a tab row to its pager: one tab a title, the current page selected, each selection handed on. */
class TabRoleLayoutUtil {

    fun setup(
        activity: Activity?,
        tabLayout: TabLayout?,
        viewPager: ViewPager2?,
        titles: List<String>,
        currentIndex: Int,
        onSelected: (Int) -> Unit
    ) {
        // A null activity, tab row or pager makes the call do nothing, and the activity is not
        // used beyond this check.
        if (activity == null || tabLayout == null || viewPager == null) return
        // titles needs at least as many entries as the adapter has pages, because each position
        // indexes titles directly.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = titles[position] }.attach()
        // An out-of-range index gives a null tab and selects nothing.
        tabLayout.getTabAt(currentIndex)?.select()
        // The listener is added after the initial select, so that selection does not reach
        // onSelected.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
