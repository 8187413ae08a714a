/*
 * Shows a two-column staggered grid of ScriptBean items for one HomeTab, loading pages through
 * LibraryViewModel and appending more as the user scrolls near the end. initView builds the
 * adapter, footer and scroll listener. observeData reacts to the view model's success flag by
 * replacing the list on page 1 or appending on later pages, and opens the script screen when
 * scriptBean changes. Items reach the adapter in pairs: an odd trailing item is held in beans and
 * prepended to the next page. loadingMore and hasMoreDataFlag together gate the scroll-triggered
 * load, and updateFooter switches the footer between its loading and no-more states.
 */
package com.melnobex.qifo.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.lifecycle.whenStarted
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.common.basic.BaseAppBVMFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.FragmentLibraryImgBinding
import com.melnobex.qifo.model.HomeTab
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.adapter.HomeImgAdapter
import com.melnobex.qifo.viewmodel.LibraryViewModel

@Route(path = "/fragment/HomeImageFragment")
class LibraryImageFragment :
    BaseAppBVMFragment<MainActivity, FragmentLibraryImgBinding, LibraryViewModel>(
        FragmentLibraryImgBinding::inflate
    ) {

    companion object {
        /**
         * Stores the tab under the "homeTab" key, which onCreate reads back into homeTab.
         */
        fun newInstance(homeTab: HomeTab): LibraryImageFragment {
            return LibraryImageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("homeTab", homeTab)
                }
            }
        }
    }

    override fun createViewModel() = LibraryViewModel()

    var homeTab: HomeTab? = null

    private var imageAdapter: HomeImgAdapter? = null
    var myLayoutManager: StaggeredGridLayoutManager? = null

    /**
     * Number of items from the end at which the next page is requested; with 20 items, a downward
     * scroll that makes position 14 or later visible triggers a load.
     */
    private val preloadThreshold = 6
    private var viewPagerProvider: ViewPagerProvider? = null
    /**
     * Set when a scroll-triggered load starts and cleared on every success-flag emission, so
     * scrolling starts only one page request at a time.
     */
    private var loadingMore = false
    private var footerView: View? = null
    private var footerProgress: ProgressBar? = null
    private var footerText: TextView? = null

    var outerRefreshLayout: SmartRefreshLayout? = null
    var hasMoreDataFlag: Boolean = true
    /**
     * Image URL of the last clicked item, kept so the scriptBean observer can pass it to the
     * script screen.
     */
    private var imageUrl: String? = null
    val recyclerView: RecyclerView?
        get() = binding?.recyclerView

    /**
     * Holds at most one item: the odd one left over from the last page, waiting to be paired with
     * the next page's first item.
     */
    private val beans = ArrayList<ScriptBean>()

    override fun loadFirstPage() {
        viewModel?.loadHomeMaterialList(true)
    }

    override fun observeData() {
        // Navigation
        viewModel?.scriptBean?.observe(this, FunctionObserver { value -> val data = value as ScriptBean?
            activity?.let {
                ARouterUtils.jumpToScriptTalk(it, data?.id, data, imageUrl)
            }
        })

        viewModel?.getHomeScriptListSuccess?.observe(this, FunctionObserver { value -> val result = value as Boolean?
            loadingMore = false

            if (result!!) {
                // Page 1 means a fresh load, so the list is replaced rather than appended.
                if (viewModel?.nowPage == 1) {
                    updateFooter(false)

                    if (viewModel?.isRefresh() == true) {
                        binding?.recyclerView?.post {
                            binding?.recyclerView?.scrollToPosition(0)
                        }
                    }
                    binding?.refreshLayout?.finishRefresh()
                    outerRefreshLayout?.finishRefresh()

                    val newList = viewModel?.scriptBeanList?.value.orEmpty()

                    val combined = newList

                    // Any tail held from a previous load is dropped so it is not prepended to the
                    // new first page.
                    beans.clear()

                    // Example: a first page of 7 items puts 6 in the adapter and keeps the 7th in
                    // beans.
                    val (normalList, leftOver) = splitOddTail(combined)
                    leftOver?.let { beans.add(it) }

                    imageAdapter?.setData(normalList.toMutableList())

                    val data = imageAdapter?.getData()
                    whenStarted(ImageStateUpdater(data, this@LibraryImageFragment))
                } else {
                    // On later pages, an empty page marks the end; otherwise the page is appended.
                    imageAdapter?.let { adapter ->
                        val list = viewModel?.scriptBeanList?.value ?: return@let

                        // The adapter is put in its last-page state, hasMoreDataFlag is cleared so
                        // scrolling stops requesting, and the footer shows the no-more text
                        // without the spinner.
                        if (list.isEmpty()) {
                            adapter.setLastPage(true)
                            setNoMoreData(false)
                            updateFooter(true, false)
                        } else {
                            adapter.setLastPage(false)
                            setNoMoreData(true)

                            // Continuing the example, with 1 held item and a 4-item page, sublist
                            // has 5 items: the 5th is held and 4 are added.
                            var sublist = beans + list
                            beans.clear()
                            if (sublist.size % 2 == 1) {
                                beans.add(sublist.last())
                                sublist = sublist.take(sublist.size - 1)
                            }

                            if (sublist.isNotEmpty()) {
                                adapter.addData(sublist.toMutableList())
                            }
                            updateFooter(false)
                        }
                    }
                }
            } else {
                // On failure the footer is hidden and both refresh layouts are finished so their
                // spinners stop.
                updateFooter(false)

                val data = imageAdapter?.getData()
                whenStarted(ImageVisibilityUpdater(data, this@LibraryImageFragment))
                binding?.refreshLayout?.finishRefresh()
                outerRefreshLayout?.finishRefresh()
            }
        })
    }

    override fun initView() {

        viewModel?.homeTab = homeTab
        binding?.refreshLayout?.apply {
            // Both pulls are disabled on this layout, so loads otherwise come from loadFirstPage,
            // reloadData or scrolling.
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel?.loadHomeMaterialList(true)
        }
        activity?.let { fragmentActivity ->
            // Setup StaggeredGrid
            imageAdapter = HomeImgAdapter(fragmentActivity).apply {
                // The click stores the image URL first, because the detail result arrives later
                // through the scriptBean observer.
                onItemClickListener = {
                    imageUrl = it?.img_url
                    viewModel?.getScriptDetailInfo(it?.id)
                }
            }
            binding?.recyclerView?.let { rv ->
                RecyclerViewHelper.getInstance().setupStaggered(rv, imageAdapter, 2, 1)
                // The layout manager is cached only once, and only if setupStaggered installed a
                // StaggeredGridLayoutManager.
                if (myLayoutManager == null && rv.layoutManager is StaggeredGridLayoutManager) {
                    myLayoutManager = rv.layoutManager as StaggeredGridLayoutManager
                }

                // Footer
                val footerLayout =
                    rv.addFooterView(R.layout.item_home_img_footer) as LinearLayout?
                footerView = footerLayout
                footerProgress = footerLayout?.findViewById(R.id.footer_progress)
                footerText = footerLayout?.findViewById(R.id.footer_text)
                // Hidden until updateFooter shows it.
                footerLayout?.visibility = View.GONE
                // Made full-span so the footer stretches across both columns instead of taking one
                // cell; the safe cast skips this if the params are another type.
                rv.post {
                    (footerLayout?.layoutParams as? StaggeredGridLayoutManager.LayoutParams)
                        ?.isFullSpan = true
                }
            }
        }
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val lm = rv.layoutManager as? StaggeredGridLayoutManager ?: return
                val totalCount = lm.itemCount
                if (totalCount == 0) return
                // One position per span is returned, so the largest is the furthest item shown in
                // either column.
                val lastPositions = lm.findLastVisibleItemPositions(null)
                val lastVisible = lastPositions.maxOrNull() ?: 0
                // Loads only on downward scrolls, when more data is expected and no scroll load is
                // pending.
                if (dy > 0 && hasMoreDataFlag && !loadingMore && lastVisible >= totalCount - preloadThreshold) {
                    loadingMore = true
                    updateFooter(true, true)
                    viewModel?.loadHomeMaterialList(false)
                }
            }
        })

        // Posted so the wrapper is bound to the parent pager after layout; nothing happens unless
        // setViewPagerProvider was called before then.
        binding?.directionLayoutWrapper?.post {
            viewPagerProvider?.viewPager?.let { pager ->
                binding?.directionLayoutWrapper?.bindParentViewPager(pager)
            }
        }


    }

    // Splits off the last item when the list has an odd size, so the grid keeps pairs.
    private fun splitOddTail(list: List<ScriptBean>): Pair<List<ScriptBean>, ScriptBean?> {
        // A size of 5 gives the first 4 items plus the 5th as the tail; an even or empty list
        // returns itself with a null tail.
        return if (list.size % 2 == 1) {
            val normal = list.take(list.size - 1)
            val tail = list.last()
            normal to tail
        } else {
            list to null
        }
    }

    /**
     * Copies the current tab into the view model before asking for page 1, so a changed homeTab
     * takes effect.
     */
    fun reloadData() {
        viewModel?.homeTab = homeTab
        viewModel?.loadHomeMaterialList(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeTab = arguments?.getParcelable("homeTab")
    }

    /**
     * The parameter says whether more data exists; false stops the scroll listener from requesting
     * further pages.
     */
    fun setNoMoreData(hasMoreDataFlag: Boolean) {
        this.hasMoreDataFlag = hasMoreDataFlag
    }

    fun setViewPagerProvider(provider: ViewPagerProvider) {
        viewPagerProvider = provider
    }

    /**
     * Passing show as false hides the footer. When it is shown, loading picks either the spinner
     * with the loading text or no spinner with the no-more text.
     */
    private fun updateFooter(show: Boolean, loading: Boolean = true) {
        val v = footerView ?: return
        v.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            footerProgress?.visibility = if (loading) View.VISIBLE else View.GONE
            footerText?.text = if (loading) "加载中" else "没有更多了"
        }
    }

}
