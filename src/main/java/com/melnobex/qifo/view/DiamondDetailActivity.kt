/*
 * Shows a diamond balance with four paged lists of records below a collapsing header, inside a
 * panel with rounded corners. The view model's totals fill the two balance labels and end
 * pull-to-refresh. A refresh reloads the visible page's fragment and the totals. A page-change
 * callback keeps the tab bar, the refresh layout's nested list and lazy loading in step with the
 * pager.
 */
package com.melnobex.qifo.view

import android.graphics.Outline
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityDiamondDetailBinding
import com.melnobex.qifo.databinding.FragmentDiamondDetailBinding
import com.melnobex.qifo.view.fragment.DiamondDetailFragment
import com.melnobex.qifo.viewmodel.DiamondViewModel

@Route(path = "/app/DiamondDetailActivity")
class DiamondDetailActivity : BaseAppBVMActivity<ActivityDiamondDetailBinding, DiamondViewModel>(
    ActivityDiamondDetailBinding::inflate
) {
    /**
     * The order must match the type strings in createFragment, and the list's size sets both the
     * page count and the fragment array's length.
     */
    private val tabTitles = listOf("全部", "收入", "支出", "已过期")
    // Fragments created by the adapter, indexed by page position
    private val fragments: Array<DiamondDetailFragment?> = arrayOfNulls(tabTitles.size)
    private var currentPosition = 0
    private var adapter: FragmentStateAdapter? = null
    /**
     * The fragment for a page can still be null, in which case the refresh layout gets no nested
     * list and nothing is loaded.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosition = position
            binding.tabLayout.select(position)
            binding.refreshLayout.setChildRecyclerView((fragments[position]?.binding as FragmentDiamondDetailBinding?)?.recyclerView)
            fragments[position]?.loadIfNeeded()
        }
    }

    override fun createViewModel(): DiamondViewModel = DiamondViewModel()

    override fun loadData() {
        viewModel?.getTotalDiamond()
    }

    override fun observeViewModel() {
        viewModel?.diamondTotalBean?.observe(this) { data ->
            binding.tvCoinTotal.text = data?.total_coin
            binding.tvFreeCoin.text = data?.limit_time_coin
            // Pull-to-refresh ends when the totals arrive, whether or not the page's list has
            // finished loading.
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViewPager()
        initOutline()
        binding.refreshLayout.run {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                // getOrNull plus the safe call skip the list reload when the page's fragment is
                // not known yet.
                fragments.getOrNull(binding.viewPager.currentItem)?.loadData()
                viewModel?.getTotalDiamond()
            }
            setEnableLoadMore(false)
        }
    }

    private fun initViewPager() {
        adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTitles.size

            override fun createFragment(position: Int): DiamondDetailFragment = when (position) {
                0 -> DiamondDetailFragment.newInstance("all")
                1 -> DiamondDetailFragment.newInstance("add")
                2 -> DiamondDetailFragment.newInstance("sub")
                3 -> DiamondDetailFragment.newInstance("expired")
                else -> throw IllegalStateException("Invalid position $position")
            }.also { fragments[position] = it }
        }
        // After recreation the adapter restores fragments without calling createFragment, so the
        // array is refilled by looking up the adapter's "f"-plus-item-id tags, where the id equals
        // the position here.
        for (i in tabTitles.indices) {
            if (fragments[i] == null) {
                fragments[i] = supportFragmentManager.findFragmentByTag("f$i") as? DiamondDetailFragment
            }
        }
        binding.viewPager.apply {
            this.adapter = this@DiamondDetailActivity.adapter
            // From page 1 or 2 all four pages stay alive, and from page 0 pages 1 and 2 do.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(pageChangeCallback)
        }
        binding.tabLayout.apply {
            setTabs(tabTitles, currentPosition)
            setOnTabSelectedListener { pos, _ ->
                currentPosition = pos
                // The jump does not animate, and onPageSelected then selects the same tab again.
                binding.viewPager.setCurrentItem(pos, false)
            }
        }
        // Fragments are created during the pager's layout, so the callback runs again after layout
        // to bind and load the first page.
        binding.viewPager.post { pageChangeCallback.onPageSelected(binding.viewPager.currentItem) }
    }

    private fun initOutline() {
        // Converts 22dp to pixels, for example 66px at density 3.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, resources.displayMetrics)
        binding.clContent.apply {
            outlineProvider = RoundOutlineProvider(radius)
            clipToOutline = true
        }
        // The header's offset changes the panel's size, so the outline is rebuilt from the current
        // width and height.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ -> binding.clContent.invalidateOutline() })
    }

    override fun onDestroy() {
        // The callback is unregistered and the adapter is detached before super.onDestroy.
        binding.refreshLayout.setChildRecyclerView(null)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        adapter = null
        super.onDestroy()
    }

    private class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
