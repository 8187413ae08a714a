/*
 * Shows a carousel of scripts on the home screen, filling the title, intro, tags and cover for the
 * selected script and opening it in a detail screen on tap. Scripts come from a list cached on the
 * main activity's view model or from this fragment's view model. showScripts replaces the shared
 * scripts list that playPosition, preloadAround and currentScript all read. Package preloading
 * waits until the cover request calls back or 2500 ms pass, tracked through one pending position
 * shared by schedulePending, flushPending and firePending. Preloading pauses and resumes with the
 * fragment.
 */
package com.melnobex.qifo.view.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import com.lanberia.common.basic.BaseAppBVMFragment
import com.bumptech.glide.Glide
import com.chat.theater.download.TtDownloadManager
import com.chat.theater.preload.TheaterPreloadManager
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.databinding.FragmentHomeTheaterBinding
import com.melnobex.qifo.exts.addCallbacks
import com.melnobex.qifo.exts.collapseNewlines
import com.melnobex.qifo.exts.asRequestBuilder as loadUrl
import com.melnobex.qifo.model.TimeTravelScriptBean
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.WebDetailActivity
import com.melnobex.qifo.view.adapter.TheaterThumbAdapter
import com.melnobex.qifo.viewmodel.HomeTheaterViewModel
import com.melnobex.qifo.viewmodel.MainViewModel
import com.melnobex.qifo.widget.SimpleFlexHelper
import app.device.AppSettings
import logging.AppLogger
import app.device.UiHelper
import events.EventKeys
import eventbus.EventBusHolder
import ext.clickDebounce as setThrottledClick

class HomeTheaterFragment : BaseAppBVMFragment<MainActivity, FragmentHomeTheaterBinding, HomeTheaterViewModel>(
    FragmentHomeTheaterBinding::inflate
) {

    /**
     * Bound to the main looper, so the delayed preload runs on the same thread as the view code
     * that schedules it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Replaced as a whole by showScripts and cleared in onDestroyView; every position in this
     * fragment indexes into it.
     */
    private val scripts = mutableListOf<TimeTravelScriptBean>()
    private val flexHelper by lazy { SimpleFlexHelper(requireContext()) }

    private val thumbAdapter by lazy {
        TheaterThumbAdapter(
            requireContext()
        )
    }

    /**
     * Always a normalized index set by playPosition; currentScript reads it with getOrNull, so an
     * index past the end yields null.
     */
    private var currentIndex = 0

    /**
     * Debug toggle flipped after each tap, so taps alternate between the bundled JSON list (first)
     * and a real fetch.
     */
    internal var realRefresh = false

    companion object {
        fun newInstance(): HomeTheaterFragment = HomeTheaterFragment()
    }

    /**
     * The first load shows a loading state and tries the activity's cached list before the
     * network.
     */
    override fun loadData() {
        fetchScripts(showLoading = true, useCacheFirst = true)
    }

    override fun observeEvents() {
        // Both events skip the cache, so a changed base URL or script version always triggers a
        // fresh request.
        EventBusHolder.with(EventKeys.base_url_refresh).observe(this) {
            fetchScripts()
        }
        EventBusHolder.with(EventKeys.theater_script_version_changed, String::class.java).observe(this) { scriptId ->
            AppLogger.tagged("TheaterPerf").log("收到版本变更通知→刷新首页列表: scriptId=$scriptId")
            fetchScripts(showLoading = false, useCacheFirst = false)
        }
    }

    override fun initView() {
        binding?.ivTheater?.showMask = true
        hideViews()
        binding?.refreshLayout?.run {
            setRefreshHeader(ClassicsHeader(context))
            setEnableLoadMore(false)
            setOnRefreshListener { fetchScripts() }
        }
        binding?.indicatorTheater?.run {
            adapter = thumbAdapter
            // Swiping preloads only the newly selected script, unlike the first display, which
            // preloads all of them.
            addOnPositionChangeListener { pos -> playPosition(pos, preloadAll = false) }
        }
        setupRefreshToggle()
    }

    override fun createViewModel(): HomeTheaterViewModel = HomeTheaterViewModel()

    /**
     * A null list keeps the previous scripts and only finishes the refresh; the refresh layout is
     * made visible only if nothing is shown yet. An empty list clears the scripts.
     */
    internal fun showScripts(list: List<TimeTravelScriptBean>?) {
        if (list == null) {
            if (scripts.isEmpty()) binding?.refreshLayout?.visibility = View.VISIBLE
            binding?.refreshLayout?.finishRefresh()
            return
        }
        scripts.clear()
        scripts.addAll(list)
        if (scripts.isEmpty()) {
            binding?.refreshLayout?.visibility = View.VISIBLE
            binding?.refreshLayout?.finishRefresh()
            return
        }
        thumbAdapter.setData(scripts)
        binding?.indicatorTheater?.create(scripts.size)
        showViews()
        // The start position goes through the same modulo as swipes: with 5 scripts it shows index
        // 2, with 2 scripts 2 % 2 = 0.
        playPosition(2, preloadAll = true)
        // The refresh layout stays visible only as a fallback while there is no content.
        binding?.refreshLayout?.visibility = View.INVISIBLE
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * globalPos may be any Int, including negative values from the indicator, and is wrapped into
     * the list range.
     */
    internal fun playPosition(globalPos: Int, preloadAll: Boolean) {
        val b = binding ?: return
        if (scripts.isEmpty()) return
        // Double modulo keeps the result non-negative: -1 with 5 scripts gives ((-1 % 5) + 5) % 5
        // = 4, and 7 gives 2.
        val dataPos = ((globalPos % scripts.size) + scripts.size) % scripts.size
        val script = scripts[dataPos]
        currentIndex = dataPos

        b.tvTitle.text = script.title
        b.tvIntro.reset()
        b.tvIntro.setText(
            script.summary?.collapseNewlines() ?: "",
            b.toggleAnchor
        )
        flexHelper.setFlexItem(b.flexboxLayout, script)
        val coverUrl = script.getCoverUrl()

        // Listeners are set again on each call; enterScript's default argument reads currentScript
        // at click time, not at bind time.
        b.viewTop.setThrottledClick { enterScript() }
        b.tvTitle.setThrottledClick { enterScript() }
        b.tvTalk.setThrottledClick { enterScript() }

        b.tvIntro.bindScrollView(b.scrollView)
        b.toggleAnchor.setThrottledClick(block = PlayButtonClickAction(b))

        // The preload is scheduled before the Glide request starts, so a callback that arrives at
        // once still finds the pending position to flush.
        if (!coverUrl.isNullOrBlank()) {
            // 封面加载完成或超时后再预加载
            schedulePending(dataPos, preloadAll)
            Glide.with(b.ivTheater)
                .loadUrl(coverUrl)
                .centerCrop()
                .placeholder(android.R.color.transparent)
                .error(android.R.color.transparent)
                .addCallbacks(ApplyDrawableColor(coverUrl, this)) { flushPending() }
                .into(b.ivTheater)
        } else {
            // With no cover, the image is cleared to transparent and preloading starts at once
            // without the timer.
            Glide.with(b.ivTheater).load(android.R.color.transparent).centerCrop().into(b.ivTheater)
            preloadAround(dataPos, preloadAll)
        }
    }

    /**
     * The current script is preloaded first as current. With preloadAll, the earlier scripts
     * follow in descending order and then the later ones in ascending order: center 2 of 5 gives
     * 2, 1, 0, 3, 4.
     */
    private fun preloadAround(centerPos: Int, preloadAll: Boolean) {
        if (scripts.isEmpty()) return
        val center = scripts.getOrNull(centerPos) ?: return
        preloadScript(center, isCurrent = true)
        if (!preloadAll) return
        (centerPos - 1 downTo 0).forEach { pos -> scripts.getOrNull(pos)?.let { preloadScript(it, isCurrent = false) } }
        (centerPos + 1 until scripts.size).forEach { pos -> scripts.getOrNull(pos)?.let { preloadScript(it, isCurrent = false) } }
    }

    /**
     * A script without a template id or first package URL is skipped. A missing version or title
     * is sent as an empty string.
     */
    private fun preloadScript(item: TimeTravelScriptBean, isCurrent: Boolean) {
        val h5Id = item.h5_template_id ?: return
        val url1 = item.h5_package_url_list_1 ?: return
        TheaterPreloadManager.preload(
            requireContext().applicationContext,
            TheaterPreloadManager.PreloadRequest(
                h5Id,
                item.h5_version ?: "",
                item.h5_package_hash,
                url1,
                item.h5_package_url_list_2,
                item.title ?: "",
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            ),
            isCurrent
        )
    }

    private fun hideViews() {
        binding?.run {
            ivTheater.visibility = View.INVISIBLE
            scrollView.visibility = View.INVISIBLE
            tvTalk.visibility = View.INVISIBLE
            toggleAnchor.visibility = View.INVISIBLE
            indicatorTheater.visibility = View.INVISIBLE
        }
    }

    private fun showViews() {
        binding?.run {
            ivTheater.visibility = View.VISIBLE
            scrollView.visibility = View.VISIBLE
            tvTalk.visibility = View.VISIBLE
            toggleAnchor.visibility = View.VISIBLE
            indicatorTheater.visibility = View.VISIBLE
        }
    }


    /**
     * Null when the host is not a MainActivity; requireActivity throws if the fragment is
     * detached.
     */
    internal val mainViewModel: MainViewModel?
        get() = (requireActivity() as? MainActivity)?.viewModel

    private var pendingRunnable: Runnable? = null
    /**
     * -1 means nothing is pending; flushPending and firePending test for it.
     */
    private var pendingPosition = -1
    /**
     * Shares its name with the parameters of schedulePending, which is why that method writes
     * this.preloadAll.
     */
    private var preloadAll = false

    /**
     * Cancelling first means a quick swipe replaces the earlier target, so only the latest
     * position is preloaded.
     */
    private fun schedulePending(realPos: Int, preloadAll: Boolean) {
        cancelPending()
        pendingPosition = realPos
        this.preloadAll = preloadAll
        pendingRunnable = Runnable { firePending() }
        handler.postDelayed(pendingRunnable!!, 2500)
    }

    /**
     * Does nothing once the timer has fired or been cancelled, so a cover callback that arrives
     * after the timeout does not preload a second time.
     */
    internal fun flushPending() {
        if (pendingPosition >= 0) {
            firePending()
        }
    }

    private fun cancelPending() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
    }

    /**
     * State is reset before preloading, so whichever of the timer and the callback comes second
     * finds nothing left to do.
     */
    private fun firePending() {
        cancelPending()
        val pos = pendingPosition
        val all = preloadAll
        pendingPosition = -1
        preloadAll = false
        if (pos >= 0) preloadAround(pos, all)
    }

    /**
     * Shows the JSON button and wires the alternating refresh only when debug settings are
     * enabled.
     */
    private fun setupRefreshToggle() {
        val b = binding ?: return
        // 仅 debug 可见
        if (!AppSettings.debugEnabled()) {
            return
        }
        b.btnJson.visibility = View.VISIBLE
        b.btnJson.setThrottledClick {
            if (realRefresh) {
                UiHelper.logMessage(" 真实刷新列表")
                fetchScripts(showLoading = true, useCacheFirst = false)
            } else {
                val jsonList = viewModel?.defaultScriptList
                if (jsonList.isNullOrEmpty()) {
                    UiHelper.logMessage(
                        "默认剧本JSON解析失败，请检查 HomeTheaterViewModel.DEFAULT_SCRIPT_LIST_JSON"
                    )
                    return@setThrottledClick
                }
                UiHelper.logMessage("假刷新列表")
                AppLogger.tagged("TheaterPerf").log("传JSON: 假刷新列表 size=${jsonList.size}")
                showScripts(jsonList)
            }
            realRefresh = !realRefresh
        }
    }

    /**
     * Views are hidden only when nothing is shown yet, so a refresh keeps the current content
     * visible until the results arrive.
     */
    internal fun fetchScripts(showLoading: Boolean = false, useCacheFirst: Boolean = false) {
        if (scripts.isEmpty()) {
            hideViews()
        }
        // 优先复用 MainActivity 已缓存的剧本列表
        if (useCacheFirst) {
            val cachedList = mainViewModel?.timeTravelScriptsCache
            if (!cachedList.isNullOrEmpty()) {
                AppLogger.tagged("TheaterPerf").log("首屏复用MainActivity缓存列表: size=${cachedList.size}")
                showScripts(cachedList)
                // A non-empty cache is used as is, with no network request.
                return
            }
        }
        viewModel?.loadTimeTravelScriptPage(showLoading) { list ->
            if (!list.isNullOrEmpty()) {
                // Only non-empty results overwrite the shared cache, so a failed or empty fetch
                // keeps the last good list.
                mainViewModel?.timeTravelScriptsCache = list
            }
            showScripts(list = list)
        }
    }

    /**
     * The timestamp is taken before the launch and passed to the detail screen. A null script does
     * nothing.
     */
    private fun enterScript(script: TimeTravelScriptBean? = currentScript()) {
        val startWallElapsedMs = System.currentTimeMillis()
        if (script != null) {
            // The locally cached package version is looked up by template id, using an empty
            // string when the id is missing, and is only logged.
            val localZipVersion = TtDownloadManager.readCachedVersion(
                requireContext(),
                script.h5_template_id ?: ""
            )
            AppLogger.tagged("TheaterPerf")
                .log(
                    "点击进入: scriptId=${script.getScriptId()} 当前版本=${script.h5_version} 已有zip版本=$localZipVersion"
                )
            WebDetailActivity.launch(
                requireContext(),
                script.getScriptId(),
                script.getCoverUrl() ?: "",
                emptyList(),
                startWallElapsedMs,
                script.h5_version,
                script.h5_package_hash,
                script.h5_package_url_list_1,
                script.h5_package_url_list_2,
                script.h5_template_id
            )
        }
    }

    fun currentScript(): TimeTravelScriptBean? {
        return scripts.getOrNull(currentIndex)
    }

    /**
     * Preload work follows visibility: paused here and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        TheaterPreloadManager.pause()
    }

    override fun onResume() {
        super.onResume()
        TheaterPreloadManager.resume()
    }

    /**
     * Drops the pending preload and the list, so a recreated view starts with no scripts and
     * fetchScripts hides the views until data arrives.
     */
    override fun onDestroyView() {
        cancelPending()
        pendingPosition = -1
        scripts.clear()
        super.onDestroyView()
    }
}
