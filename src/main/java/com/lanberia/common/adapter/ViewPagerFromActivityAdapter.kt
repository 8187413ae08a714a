/*
 * Feeds a fixed list of fragments to a ViewPager2 through a FragmentStateAdapter tied to an
 * activity. Each page position is used directly as the list index.
 */
package com.lanberia.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFromActivityAdapter(activity: FragmentActivity, fragments: List<Fragment>) : FragmentStateAdapter(activity) {
    var fragments: List<*>? = fragments

    override fun createFragment(position: Int): Fragment {
        // The nullable list must still be set when the pager asks for a page. Each element is cast
        // back to Fragment.
        return fragments!![position] as Fragment
    }

    override fun getItemCount(): Int {
        return fragments!!.size
    }
}
