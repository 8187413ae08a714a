/*
 * Shows a two-column grid of simulator entries with pull-to-refresh and paging driven by
 * scrolling, with all data coming from the view model. initView sets up the refresh header,
 * adapter, grid, footer row and a scroll listener that asks for the next page near the end of the
 * list. Results arrive through getSimulatorSuccess: the first page replaces the adapter data and
 * switches the empty view, and later pages append items or mark the last page. The scroll listener
 * and the observer share loadingMore and hasMore, so a new page request is not sent while one is
 * pending or after the end is reached.
 */
package com.melnobex.qifo.view.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.whenStarted
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.common.R.color
import com.lanberia.common.basic.BaseAppBVMFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.FragmentHomeSimulatorBinding
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.adapter.SimulatorAdapter
import com.melnobex.qifo.viewmodel.HomeSimulatorViewModel

class HomeSimulatorFragment :
    BaseAppBVMFragment<MainActivity, FragmentHomeSimulatorBinding, HomeSimulatorViewModel>(
        FragmentHomeSimulatorBinding::inflate
    ) {

    companion object {
        // the home container asks for newInstance()
        fun newInstance() = createFragment()

        /**
         * Builds the fragment with no arguments, and newInstance delegates here.
         */
        fun createFragment(): HomeSimulatorFragment {
            return HomeSimulatorFragment()
        }
    }

    /**
     * Assigned in initView only when an activity is present, so every later use goes through a
     * safe call.
     */
    private var adapter: SimulatorAdapter? = null

    /** 是否正在请求下一页 */
    private var loadingMore = false

    /** 列表是否还有下一页 */
    private var hasMore = true

    /** 距底部剩余多少条时触发预加载 */
    private val preloadThreshold = 3

    /**
     * These stay null if initView found no activity or recycler view, and updateFooter then
     * returns without doing anything.
     */
    private var footerView: View? = null
    private var footerProgress: ProgressBar? = null
    private var footerText: TextView? = null

    /**
     * With visible false only the footer is hidden. With visible true, loading picks between the
     * spinner with loading text and the end-of-list text, for example (true, false) after an empty
     * page.
     */
    private fun updateFooter(visible: Boolean, loading: Boolean = true) {
        val f = footerView ?: return
        f.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            footerProgress?.visibility = if (loading) View.VISIBLE else View.GONE
            footerText?.text = if (loading) "加载中" else "没有更多了"
        }
    }

    /**
     * The first load passes true and also asks for the loading indicator, which the
     * pull-to-refresh call does not.
     */
    override fun loadData() {
        viewModel?.getSimulatorList(true, showLoading = true)
    }

    override fun observeViewModel() {
        // Opens the detail screen only while the fragment is attached to an activity, passing the
        // id as a string, the cover image and the whole bean.
        viewModel?.scriptBean?.observe(this) { scriptBean ->
            if (null != activity) {
                ARouterUtils.jumpToScriptDetailSimulator(scriptBean?.id?.toString(), scriptBean?.coverImage, scriptBean)
            }
        }

        viewModel?.getSimulatorSuccess?.observe(this) {
            // Cleared on every result, success or failure, so the scroll listener can request
            // again.
            loadingMore = false
            if (it) {
                if (viewModel?.nowPage == 1) {
                    updateFooter(visible = false)
                    // Posted so the scroll to the top runs after the new data has been laid out,
                    // and only when the view model marks this load as a refresh.
                    if (viewModel?.refresh == true) {
                        binding?.recyclerView?.post { binding?.recyclerView?.scrollToPosition(0) }
                    }
                    binding?.refreshLayout?.finishRefresh()
                    val newData: List<SimulatorBean> =
                        viewModel?.simulatorBeanList?.value ?: emptyList()
                    adapter?.setData(newData.toMutableList())
                    // whenStarted defers the visibility switch until the fragment is started. An
                    // empty first page sets hasMore to false, so no paging follows.
                    this@HomeSimulatorFragment.whenStarted {
                        val visibility = if (newData.isEmpty()) View.INVISIBLE else View.VISIBLE
                        binding?.recyclerView?.visibility = visibility
                        binding?.emptyScroll?.visibility = if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                        hasMore = newData.isNotEmpty()
                    }
                } else {
                    // On later pages an empty list marks the last page and shows the end text,
                    // while a non-empty list is appended and the footer is hidden.
                    adapter?.run {
                        val list = viewModel?.simulatorBeanList?.value
                        if (list != null) {
                            if (list.isEmpty()) {
                                setLastPage(true)
                                hasMore = false
                                updateFooter(visible = true, loading = false)
                            } else {
                                setLastPage(false)
                                hasMore = true
                                addData(list.toMutableList())
                                updateFooter(visible = false)
                            }
                        }
                    }
                }
            } else {
                // On failure the adapter's current items are kept and the empty view appears only
                // if it holds nothing. hasMore is left unchanged, so scrolling down can try again.
                updateFooter(visible = false)
                val adapterDatas = adapter?.getData() ?: emptyList()
                this@HomeSimulatorFragment.whenStarted {
                    val visibility = if (adapterDatas.isEmpty()) View.INVISIBLE else View.VISIBLE
                    binding?.recyclerView?.visibility = visibility
                    binding?.emptyScroll?.visibility = if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                }
                binding?.refreshLayout?.finishRefresh()
            }
        }
    }

    override fun initView() {
        binding?.refreshLayout?.let { refreshLayout ->
            val setPrimaryColorId = color.common_color_000000_00
            val setAccentColorId = color.common_color_000000
            val header = ClassicsHeader(refreshLayout.context)
                .setAccentColorId(setAccentColorId)
                .setPrimaryColorId(setPrimaryColorId)
            refreshLayout.setRefreshHeader(header)
            refreshLayout.setEnableRefresh(true)
            // Paging is triggered by the scroll listener below instead.
            refreshLayout.setEnableLoadMore(false) // 用 RecyclerView 滚动到底部做预加载
        }

        binding?.refreshLayout?.setOnRefreshListener {
            // Pull-to-refresh reloads with true but without the loading indicator.
            viewModel?.getSimulatorList(true)
        }
        activity?.let { context ->
            adapter = SimulatorAdapter(context)
            adapter?.onItemClickListener = { data: SimulatorBean? ->
                viewModel?.getSimulatorDetail(data?.id?.toString())
            }
            binding?.recyclerView?.let { recyclerView ->
                RecyclerViewHelper.getInstance()
                    .setupGrid(context, recyclerView, adapter!!, 2)
                recyclerView.adjustSpanSize()
                // 插入加载脚注
                footerView = recyclerView.addFooterView(R.layout.item_home_img_footer) as LinearLayout?
                footerProgress = footerView?.findViewById(R.id.footer_progress)
                footerText = footerView?.findViewById(R.id.footer_text)
                footerView?.visibility = View.GONE
            }
        }
        // 滚动到列表底部附近时提前请求下一页
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Layout managers other than GridLayoutManager skip preloading entirely.
                val lm = recyclerView.layoutManager as? GridLayoutManager ?: return
                val total = lm.itemCount
                if (total == 0) return
                val last = lm.findLastVisibleItemPosition()
                // With 20 items and a threshold of 3, a request fires once the last visible
                // position reaches 17. Because of dy > 0, scrolling up and layout passes with no
                // movement never trigger it.
                if (dy > 0 && hasMore && !loadingMore && last >= total - preloadThreshold) {
                    // Set before the request so the scroll events that follow do not send it
                    // again.
                    loadingMore = true
                    updateFooter(visible = true, loading = true)
                    viewModel?.getSimulatorList(false)
                }
            }
        })
    }

    override fun createViewModel(): HomeSimulatorViewModel {
        return HomeSimulatorViewModel()
    }
}
