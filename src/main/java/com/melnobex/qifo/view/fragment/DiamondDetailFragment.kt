/*
 * Shows a paged list of materials of one file type and grows it as the user scrolls. The first
 * page is requested through onLazyLoad, loadIfNeeded and loadData; further pages are requested
 * from the scroll listener. Each time the view model's loadToken fires, renderData reads the view
 * model's page, list and success flag and updates the adapter, the empty view and the footer. The
 * loading, loaded and loadingMore flags keep requests from overlapping, and hasMoreDataFlag stops
 * paging once a short page arrives.
 */
package com.melnobex.qifo.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseAppBVMFragment
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.FragmentDiamondDetailBinding
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.adapter.DiamondDetailAdapter
import com.melnobex.qifo.viewmodel.DiamondViewModel
import logging.AppLogger

@Route(path = "/fragment/DiamondDetailFragment")
class DiamondDetailFragment :
    BaseAppBVMFragment<MainActivity, FragmentDiamondDetailBinding, DiamondViewModel>(FragmentDiamondDetailBinding::inflate) {

    companion object {
        /**
         * Stores fileType in the arguments under the same "fileType" key that initView reads back.
         */
        fun newInstance(fileType: String): DiamondDetailFragment {
            return DiamondDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("fileType", fileType)
                }
            }
        }
    }

    private var adapter: DiamondDetailAdapter? = null
    /**
     * Cleared by setNoMoreData(false) after a short or empty page; while false, scrolling never
     * requests another page.
     */
    var hasMoreDataFlag = true
    /**
     * Set while the first-page request is pending; loaded becomes true only after a successful
     * first page, so a failed load is retried on the next lazy load.
     */
    private var loading = false
    private var loaded = false
    private var loadingMore = false
    /**
     * How close the last visible item must be to the end before the next page is requested.
     */
    private val prefetchCount = 1
    private var fileType: String = "all"
    private var footerView: View? = null
    private var footerProgress: ProgressBar? = null
    private var footerText: TextView? = null

    override fun createViewModel(): DiamondViewModel = DiamondViewModel()

    override fun initView() {
        // A missing argument falls back to "image", not to the field's initial "all".
        fileType = arguments?.getString("fileType") ?: "image"
        // Pull-to-refresh and the layout's own load-more are turned off; paging is driven only by
        // the scroll listener below.
        binding?.refreshLayout?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        activity?.let { ctx ->
            adapter = DiamondDetailAdapter(ctx)
            binding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(ctx)
                adapter = this@DiamondDetailFragment.adapter
                footerView = addFooterView(R.layout.item_home_img_footer) as LinearLayout?
                footerProgress = footerView?.findViewById(R.id.footer_progress)
                footerText = footerView?.findViewById(R.id.footer_text)
                // Hidden until showFooter or setNoMoreData reveals it.
                footerView?.visibility = View.GONE
            }
        }
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val totalCount = lm.itemCount
                if (totalCount == 0) return
                val lastVisible = lm.findLastVisibleItemPosition()
                // Only downward scrolls trigger paging, and loadingMore blocks a second request
                // until renderData clears it.
                if (dy > 0 && hasMoreDataFlag && !loadingMore) {
                    // With itemCount 20 and prefetchCount 1, the threshold is 19, so the request
                    // starts once position 19 becomes visible.
                    val threshold = totalCount - prefetchCount
                    if (lastVisible >= threshold) {
                        loadingMore = true
                        showFooter(show = true, load = true)
                        viewModel?.loadMaterialList(
                            isRefresh = false,
                            type = fileType,
                            list = adapter?.getCount() ?: 0
                        )
                    }
                }
            }
        })
    }

    override fun observeViewModel() {
        // renderData relies on the view model's state at that moment, not on the emitted value.
        viewModel?.loadToken?.observe(this) { renderData() }
    }

    override fun onLazyLoad() {
        loadIfNeeded()
    }

    fun loadIfNeeded() {
        if (loaded || loading) return
        loadData()
    }

    override fun loadData() {
        loading = true
        AppLogger.d("tag ----------DiamondTab  load start fileType=$fileType")
        viewModel?.loadMaterialList(isRefresh = true, type = fileType)
    }

    private fun renderData() {
        val vm = viewModel ?: return
        // A result for page 1 counts as a refresh and replaces the data; any later page is
        // appended.
        val isRefresh = vm.nowPage == 1
        val data = vm.materialList.value ?: mutableListOf()
        val success = vm.lastLoadSuccess
        AppLogger.d("tag ----------DiamondTab render fileType=$fileType size=${data.size} success=$success isRefresh=$isRefresh")

        if (isRefresh) {
            // Resets hasMoreDataFlag to true and hides the footer before the first page is shown.
            setNoMoreData(true)
            adapter?.setData(data)
            if (!success) {
                // The count is checked after setData, so a failed refresh shows the empty view
                // only if no items remain.
                if (adapter?.getCount() == 0) {
                    showEmptyView()
                } else {
                    showContent()
                }
            } else if (data.isEmpty()) {
                showEmptyView()
            } else {
                showContent()
            }
            loading = false
            if (success) {
                loaded = true
            }
        } else {
            if (success) {
                if (data.isNotEmpty()) {
                    adapter?.addData(data)
                    // For example, with pageSize 20 a page of 7 items marks the last page, and the
                    // footer then shows the "no more" text.
                    val isLastPage = data.size < vm.pageSize
                    adapter?.setLastPage(isLastPage)
                    setNoMoreData(!isLastPage)
                } else {
                    adapter?.setLastPage(true)
                    setNoMoreData(false)
                }
            } else {
                // A failed page only hides the footer; hasMoreDataFlag stays true, so scrolling
                // again retries.
                showFooter(show = false)
            }
            loading = false
        }
        // Cleared on every result, success or failure, so the scroll listener can request again.
        loadingMore = false
        binding?.refreshLayout?.finishRefresh()
    }

    private fun showEmptyView() {
        binding?.recyclerView?.visibility = View.INVISIBLE
        binding?.llEmpty?.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.llEmpty?.visibility = View.INVISIBLE
    }

    // hasMore hides the footer; otherwise the footer shows the "no more" text
    fun setNoMoreData(hasMore: Boolean) {
        hasMoreDataFlag = hasMore
        if (hasMore) showFooter(show = false) else showFooter(show = true, load = false)
    }

    private fun showFooter(show: Boolean, load: Boolean = true) {
        // Does nothing until initView has added the footer.
        val fv = footerView ?: return
        fv.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        footerProgress?.visibility = if (load) View.VISIBLE else View.GONE
        footerText?.text = if (load) "加载中" else "没有更多了"
    }
}
