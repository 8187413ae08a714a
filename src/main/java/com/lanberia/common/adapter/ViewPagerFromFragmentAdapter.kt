/*
 * Uses the same index-to-fragment mapping as the activity-hosted adapter. Here the pages are tied
 * to a parent fragment's lifecycle and its child fragment manager.
 */
package com.lanberia.common.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFromFragmentAdapter(fragment: Fragment, fragments: List<Fragment>) : FragmentStateAdapter(fragment) {
    var fragments: List<*>? = fragments

    override fun createFragment(position: Int): Fragment {
        return fragments!![position] as Fragment
    }

    override fun getItemCount(): Int {
        // This throws once fragments has been set to null.
        return fragments!!.size
    }
}
