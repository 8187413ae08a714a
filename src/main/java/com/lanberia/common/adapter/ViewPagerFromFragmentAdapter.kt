package com.lanberia.common.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFromFragmentAdapter protected constructor() : FragmentStateAdapter(null as Fragment) {
    var fragments: List<*>? = null

    override fun createFragment(position: Int): Fragment {
        return fragments!![position] as Fragment
    }

    override fun getItemCount(): Int {
        return fragments!!.size
    }
}
