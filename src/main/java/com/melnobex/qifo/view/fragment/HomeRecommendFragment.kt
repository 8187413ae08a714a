/*
 * Shows a horizontally paged banner of script items on the home screen, loads the items in pages
 * through the view model, and tints the home page with a color taken from the current banner
 * image. On first load and on pull-to-refresh, getHomeIndexCategory probes the configured domains.
 * If the working domain differs from the stored request URL, it posts base_url_refresh, and the
 * observer reloads the first page. Each page change updates currentPosition, posts a cached color
 * if there is one, and asks for the next page near the end of the list. isLoadingMore and
 * hasLoadError are shared by onPageChanged and the list-result observer to control that paging.
 */
package com.melnobex.qifo.view.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import eventbus.EventBusHolder
import app.device.AppSettings
import device.DensityUtils as DeviceUtils
import com.lanberia.common.basic.BaseAppBVMFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.databinding.FragmentHomeRecommendBinding
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.ColorUtil
import com.melnobex.qifo.utils.DomainChecker
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.viewmodel.HomeRecommendViewModel
import com.melnobex.qifo.widget.banner.ScriptBannerAdapter
import events.EventKeys
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeRecommendFragment :
    BaseAppBVMFragment<MainActivity, FragmentHomeRecommendBinding, HomeRecommendViewModel>(
        FragmentHomeRecommendBinding::inflate
    ) {
    companion object {
        fun newInstance(): HomeRecommendFragment = HomeRecommendFragment()
    }

    private var isLoadingMore = false
    private var hasLoadError = false
    private var currentPosition = 0
    /**
     * This empty list seeds the banner's create call. Later data reaches the banner through
     * refreshData and addData, not through this list.
     */
    private var scriptList: List<ScriptBean> = mutableListOf()

    private val bannerAdapter: ScriptBannerAdapter by lazy { ScriptBannerAdapter() }

    private fun initBanner() {
        binding?.bannerView?.apply {
            setAdapter(bannerAdapter)
            setPageMargin(DeviceUtils.dpToPx(context, 12))
            setRevealWidth(DeviceUtils.dpToPx(context, 8), DeviceUtils.dpToPx(context, 8))
            setPageStyle(8, 0.85f)
            setIndicatorVisibility(View.INVISIBLE)
            setAutoPlay(false)
            setCanLoop(false)
            setScrollDuration(800)
            setInterval(5000)
            setOnPageClickListener { _, position ->
                onBannerItemClick(position)
            }
            // Both callbacks lead to onPageChanged. The idle check runs only when currentItem
            // differs from currentPosition, so a page already handled by onPageSelected is not
            // processed twice.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        val position = currentItem
                        if (position != currentPosition) {
                            onPageChanged(position)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    onPageChanged(position)
                }
            })
            create(scriptList)
        }
        bannerAdapter.onItemClickListener = {
            it?.let {
                activity?.let { activity ->
                    ARouterUtils.jumpToScriptDetail(
                        it.id,
                        it.img_url,
                        it
                    )
                }
            }
        }
        // Colors are cached by key so onPageChanged can reuse them when the user returns to a
        // page. A color is posted at once only for the page now shown, so a late extraction for
        // another page does not tint the home page.
        bannerAdapter.onImageColorExtracted = { position, rgb, key ->
            imageColorCache[key] = rgb
            if (position == currentPosition) {
                postHomeColor(rgb)
            }
        }
    }

    override fun loadData() {
        getHomeIndexCategory()
        viewModel?.loadHomeMaterialList(true)
    }

    override fun observeViewModel() {
        // After the domain switches, user info and the first page are reloaded against the new
        // URL.
        EventBusHolder.get(EventKeys.base_url_refresh)
            .observe(this) {
                viewModel?.getUserInfo()
                viewModel?.loadHomeMaterialList(true)
            }
        viewModel?.getHomeScriptListSuccess?.observe(this) {
            if (it) {
                binding?.emptyView?.visibility = View.INVISIBLE
                viewModel?.scriptBeanList?.value?.let { data ->
                    val distinctData = data.distinctBy { i -> i.id }
                    // The refresh flag decides whether the banner's data is replaced or appended
                    // to.
                    if (viewModel?.refresh == true) {
                        binding?.bannerView?.refreshData(distinctData)
                    } else {
                        binding?.bannerView?.addData(distinctData)
                    }
                }
                isLoadingMore = false
                hasLoadError = false
            } else {
                isLoadingMore = false
                hasLoadError = true
                // The empty view appears only if the banner holds nothing, so a failed next-page
                // load keeps the existing items visible.
                if (binding?.bannerView?.data?.isEmpty() == true) {
                    binding?.emptyView?.visibility = View.VISIBLE
                } else {
                    binding?.emptyView?.visibility = View.INVISIBLE
                }
            }
            // This stops the refresh header after both success and failure.
            binding?.refreshLayout?.finishRefresh()
        }
    }

    override fun initView() {
        initBanner()
        binding?.refreshLayout?.apply {
            setRefreshHeader(ClassicsHeader(context))
            // Paging comes from banner position through shouldLoadMore, not from the refresh
            // layout.
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel?.loadHomeMaterialList(true)
                getHomeIndexCategory()
            }
        }
    }


    override fun createViewModel(): HomeRecommendViewModel = HomeRecommendViewModel()

    private val imageColorCache: MutableMap<String, Int> = mutableMapOf()
    var needCheckUrl = true

    fun getHomeIndexCategory() {
        // The domain check runs only while the flag is set. If no domain succeeds, the flag stays
        // true and the next load or refresh tries again.
        if (needCheckUrl) {
            lifecycleScope.launch {
                val requestUrl = AppSettings.getRequestUrl()
                val domainList = AppSettings.getDomains()
                val check = DomainChecker.checkDomains(domainList, requestUrl)
                check.successDomain?.let { url ->
                    AppSettings.setRequestUrl(url)
                    delay(1000)
                    if (check.failedDomains.isNotEmpty()) {
                        viewModel?.postDomainFail(check.failedDomains)
                    }
                    needCheckUrl = false
                    if (requestUrl != url) {
                        EventBusHolder.get(EventKeys.base_url_refresh).post("")
                    }

                }
            }
        }
    }

    private fun onPageChanged(position: Int) {
        currentPosition = position
        binding?.bannerView?.data?.getOrNull(position)?.let { item ->
            val script = item as? ScriptBean ?: return@let
            val url = script.getBannerUrl(
                bannerAdapter.canWebPUrl
            )?.let { bannerUrl -> ColorUtil.hashUrl(bannerUrl) } ?: return@let
            imageColorCache[url]?.let { rgb ->
                postHomeColor(rgb)
            }
        }
        val totalSize = binding?.bannerView?.data?.size ?: 0
        if (shouldLoadMore(position, totalSize)) {
            isLoadingMore = true
            viewModel?.loadHomeMaterialList(false)
        }
    }

    private fun onBannerItemClick(position: Int) {
    }

    private fun postHomeColor(rgb: Int) {
        EventBusHolder.get(EventKeys.home_page_color_changed)
            .post(Pair(0, rgb))
    }


    private fun shouldLoadMore(position: Int, totalSize: Int): Boolean {
        // With 10 items, positions 7, 8 and 9 trigger a load.
        val loadTrigger = position == totalSize - 3 || position == totalSize - 2 || position == totalSize - 1
        // A load is requested when none is in flight, or when the last attempt failed.
        return loadTrigger && (!isLoadingMore || hasLoadError)
    }

}
