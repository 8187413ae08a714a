/*
 * Runs a library screen with two modes that share one pull-to-refresh layout: category image pages
 * in one ViewPager2 and ranking pages in another, switched by a two-tab pill control.
 * loadInitialData starts the view-model requests, and the observers store the results in
 * categoryGroups and rankLabels before rebuilding the child fragments and their adapters.
 * showImageMode and showRankingMode set isRankingMode and swap which views are visible. The page
 * callbacks and the restore paths hand the visible page's RecyclerView to the refresh layout. The
 * flags rankingConfigLoaded, rankingInitialized and rankingTabsInitialized decide when the
 * visibility logic runs and when the ranking pages must be rebuilt.
 */
package com.melnobex.qifo.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseAppBVMFragment
import com.lanberia.common.adapter.ViewPagerFromFragmentAdapter as TabFragmentStateAdapter2
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.databinding.FragmentLibraryBinding
import com.melnobex.qifo.model.HomeTab
import com.melnobex.qifo.model.RoleRankLabelBean
import com.melnobex.qifo.utils.TabRoleLayoutUtil
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.viewmodel.LibraryViewModel
import ext.clickDebounce

@Route(path = "/fragment/LibraryFragment")
class LibraryFragment :
    BaseAppBVMFragment<MainActivity, FragmentLibraryBinding, LibraryViewModel>(LibraryBindingInflater),
    ViewPagerProvider {

    /**
     * Static entry points that forward to instance methods. setCurrentRankingPage jumps without
     * smooth scrolling and does nothing once the binding is null.
     */
    companion object {
        fun create() = LibraryFragment()

        fun switchToImageMode(fragment: LibraryFragment) = fragment.showImageMode()

        fun switchToRankingMode(fragment: LibraryFragment) = fragment.showRankingMode()

        fun setCurrentPage(fragment: LibraryFragment, page: Int) = fragment.setChildPage(page)

        fun setCurrentRankingPage(fragment: LibraryFragment, page: Int) {
            fragment.binding?.rankingViewPager?.setCurrentItem(page, false)
        }
    }

    private var tabAdapter: TabFragmentStateAdapter2? = null
    /**
     * Holds the last category list that was applied, so each new emission can be compared with it
     * and an unchanged list skips the rebuild.
     */
    internal var categoryGroups: List<HomeTab> = emptyList()
    /**
     * Written by imagePageCallback and reused when the adapter is rebuilt, so the selected page
     * survives a rebuild.
     */
    internal var currentPage = 0
    /**
     * getViewPager and the refresh listener both branch on this flag to pick the active pager.
     */
    internal var isRankingMode = false
    /**
     * Becomes true on the first showRanking value. Until then updateTabVisibility returns early,
     * so the empty state is not judged before the pill switch's visibility is known.
     */
    internal var rankingConfigLoaded = false
    
    /**
     * Holds one page per category in categoryGroups order, so a list index equals a pager
     * position. Emptying this list makes showImageMode rebuild the pages.
     */
    internal val imageFragments = mutableListOf<Fragment>()
    private val tabNames = mutableListOf<String>()
    
    internal var rankLabels: List<RoleRankLabelBean> = emptyList()
    internal val rankingFragments = mutableListOf<Fragment>()
    private val rankingTabNames = mutableListOf<String>()
    internal var currentRankingPage = 0
    /**
     * Becomes true only inside the posted block after the ranking adapter is set. While it is
     * false, showRankingMode rebuilds the ranking pages.
     */
    internal var rankingInitialized = false
    /**
     * Stops repeated true showRanking values from re-adding the tabs and the listener. It is reset
     * when the switch is hidden, so the tabs are set again, with index 0 selected, when the switch
     * reappears.
     */
    internal var rankingTabsInitialized = false

    /**
     * Saves the selected position, then in a posted block gives that page's RecyclerView to the
     * refresh layout. The tag records which path did this and for which position.
     */
    private val imagePageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPage = position
            binding?.viewPager?.post {
                val recyclerView = (imageFragments.getOrNull(position) as? LibraryImageFragment)?.recyclerView
                recyclerView?.tag = "热门标签-翻页-position$position"
                binding?.refreshLayout?.setChildRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Mirrors imagePageCallback for the ranking pager and rankingFragments.
     */
    private val rankingPageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentRankingPage = position
            binding?.rankingViewPager?.post {
                val recyclerView = (rankingFragments.getOrNull(position) as? LibraryScriptRankingFragment)?.recyclerView
                recyclerView?.tag = "排行榜-$position"
                binding?.refreshLayout?.setChildRecyclerView(recyclerView)
            }
        }
    }

    override fun createViewModel(): LibraryViewModel {
        return LibraryViewModel()
    }

    /**
     * Starts three requests whose results arrive through the observers. The category and label
     * observers wait for rankingConfigLoaded before deciding the empty state.
     */
    override fun loadInitialData() {
        getHomeIndexCategory()
        viewModel?.getRoleConfig()
        viewModel?.getScriptRankingLabel()
    }

    override fun observeViewModel() {
        // finishRefresh runs on every emission, even an unchanged one, so a category reload always
        // ends the refresh animation.
        viewModel?.categoryGroups?.observe(viewLifecycleOwner) { list ->
            binding?.refreshLayout?.finishRefresh()
            val oldList = categoryGroups
            // An identical list returns before anything is cleared, so the existing pages stay in
            // place.
            if (isSameList(oldList, list)) {
                return@observe
            }
            categoryGroups = list
            // The pages are cleared before the mode check. In ranking mode the new list is stored
            // and the next showImageMode rebuilds from it.
            imageFragments.clear()
            
            if (isRankingMode) return@observe
            
            if (categoryGroups.isNotEmpty()) {
                showImageMode()
            } else if (rankingConfigLoaded) {
                updateTabVisibility()
            }
        }
        
        // Labels are always stored, but they are rebuilt only in ranking mode when they changed.
        // For example, old [A,B] and new [B,A] count as the same, so the order change causes no
        // rebuild. An empty old list always counts as changed.
        viewModel?.rankLabelList?.observe(viewLifecycleOwner) { labels ->
            val oldList = rankLabels
            // Unchanged when every incoming label matches an existing one by type and name
            val isSame = oldList.isNotEmpty() && 
                oldList.size == labels.size && 
                labels.all { l -> oldList.any { it.type == l.type && it.name == l.name } }
            
            rankLabels = labels
            if (isRankingMode && labels.isNotEmpty() && !isSame) {
                rankingInitialized = false
                buildRankingFragments()
            }
        }

        viewModel?.showRanking?.observe(viewLifecycleOwner) { showRanking ->
            rankingConfigLoaded = true
            if (showRanking) {
                binding?.pillTabSwitch?.visibility = View.VISIBLE
                if (!rankingTabsInitialized) {
                    // Index 0 marks the first tab as selected, which matches image mode.
                    binding?.pillTabSwitch?.setTabs(listOf("热门标签", "排行榜"), 0)
                    binding?.pillTabSwitch?.setOnTabSelectedListener(LibraryMenuListener(this))
                    rankingTabsInitialized = true
                }
            } else {
                binding?.pillTabSwitch?.visibility = View.GONE
                rankingTabsInitialized = false
            }
            // This runs after the pill visibility is set, because updateTabVisibility reads that
            // visibility.
            updateTabVisibility()
        }
        
        // The banner visibility is set before updateTabVisibility, which reads it.
        viewModel?.showBanner?.observe(viewLifecycleOwner) { showBanner ->
            binding?.ivBanner?.visibility = if (showBanner) View.VISIBLE else View.GONE
            updateTabVisibility()
        }

        binding?.ivSearch?.clickDebounce(block = ScriptSearchClickAction)
    }

    override fun setupViews() {
        binding?.ivVipEntry?.clickDebounce(block = LibraryNavigateClickAction)

        binding?.refreshLayout?.let { refreshLayout ->
            refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
            // Role config is always refetched. Ranking mode also reloads the labels and the
            // current ranking page. Image mode reloads the current image page and the category
            // list, whose observer ends the refresh.
            refreshLayout.setOnRefreshListener {
                viewModel?.getRoleConfig()
                if (isRankingMode) {
                    viewModel?.getScriptRankingLabel()
                    (rankingFragments.getOrNull(currentRankingPage) as? LibraryScriptRankingFragment)?.refreshData()
                } else {
                    (imageFragments.getOrNull(currentPage) as? LibraryImageFragment)?.reloadData()
                    viewModel?.getHomeIndexCategory()
                }
            }
            // Only pull-to-refresh is enabled; load-more is turned off.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setAppBarLayout(binding?.appBarLayout)
        }

        binding?.viewPager?.registerOnPageChangeCallback(imagePageCallback)
        binding?.rankingViewPager?.registerOnPageChangeCallback(rankingPageCallback)
    }

    /**
     * Does nothing when there are no categories. Both posts use the same viewPager queue, so the
     * adapter set in buildImageFragments is in place before this block picks the child list for
     * currentPage.
     */
    fun loadImageTabs() {
        if (categoryGroups.isNotEmpty()) {
            buildImageFragments()
            binding?.llEmpty?.visibility = View.INVISIBLE
            binding?.viewPager?.post {
                val recyclerView = (imageFragments.getOrNull(currentPage) as? LibraryImageFragment)?.recyclerView
                recyclerView?.tag = "热门标签-初始化-position$currentPage"
                binding?.refreshLayout?.setChildRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Creates the fragments at once but defers the adapter and tab setup to a posted block. It
     * returns early when the fragment is not attached.
     */
    private fun buildImageFragments() {
        if (!isAdded || isDetached) return
        
        tabNames.clear()
        imageFragments.clear()
        categoryGroups.forEach { tab ->
            tabNames.add(tab.name)
            val fragment = LibraryImageFragment.newInstance(tab).apply {
                homeTab = tab
                outerRefreshLayout = binding?.refreshLayout
                setViewPagerProvider(this@LibraryFragment)
            }
            imageFragments.add(fragment)
        }
        
        binding?.viewPager?.post {
            // The checks are repeated because the fragment or activity may have gone away between
            // posting and running.
            if (!isAdded || isDetached || activity == null || requireActivity().isFinishing) {
                return@post
            }
            // Keeps one neighbouring page on each side alive.
            binding?.viewPager?.offscreenPageLimit = 1
            // An IllegalStateException is printed and swallowed, and the remaining steps in the
            // block are skipped.
            try {
                activity?.let {
                    binding?.viewPager?.adapter = TabFragmentStateAdapter2(this, imageFragments)
                }
                activity?.let {
                    TabRoleLayoutUtil().setup(
                        it,
                        binding?.tabLayout,
                        binding?.viewPager,
                        tabNames,
                        currentPage,
                        LibraryPageRefresher(this)
                    )
                }
                // Restores the saved selection without animation.
                setChildPage(currentPage)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns when there are no labels. A null label name or type becomes an empty string.
     */
    internal fun buildRankingFragments() {
        if (!isAdded || isDetached) return
        
        if (rankLabels.isEmpty()) return
        
        rankingTabNames.clear()
        rankingFragments.clear()
        val refreshLayout = binding?.refreshLayout
        rankLabels.forEach { label ->
            rankingTabNames.add(label.name ?: "")
            val rankType = label.type ?: ""
            val fragment = LibraryScriptRankingFragment.newInstance(rankType).apply {
                outerRefreshLayout = refreshLayout
                setViewPagerProvider(this@LibraryFragment)
            }
            rankingFragments.add(fragment)
        }
        
        binding?.rankingViewPager?.post {
            if (!isAdded || isDetached || activity == null || requireActivity().isFinishing) {
                return@post
            }

            try {
                activity?.let {
                    val adapter = TabFragmentStateAdapter2(this, rankingFragments)
                    binding?.rankingViewPager?.adapter = adapter
                }
                
                TabRoleLayoutUtil().setup(
                    activity,
                    binding?.rankingTabLayout,
                    binding?.rankingViewPager,
                    rankingTabNames,
                    currentRankingPage,
                    LibraryPageSelector(this)
                )
                
                // rankingInitialized is set only after setup succeeds. After an exception it stays
                // false, so the next showRankingMode tries again.
                applyRankingChildRecycler(currentRankingPage)
                rankingInitialized = true
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the empty state only when the banner, the categories and the switch are all absent.
     * For example, with the banner hidden, no categories and the switch visible, nothing changes.
     * When categories exist in image mode, it calls showImageMode.
     */
    internal fun updateTabVisibility() {
        if (!rankingConfigLoaded) return
        
        val bannerVisible = binding?.ivBanner?.visibility == View.VISIBLE
        val isEmpty = categoryGroups.isEmpty()
        val tabVisible = binding?.pillTabSwitch?.visibility == View.VISIBLE
        
        if (!bannerVisible && isEmpty && !tabVisible) {
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.tabLayout?.visibility = View.GONE
            binding?.viewPager?.visibility = View.GONE
        } else if (!isEmpty && !isRankingMode) {
            showImageMode()
        }
    }

    /**
     * Compares the HomeTab elements in order using their equals.
     */
    internal fun isSameList(oldList: List<HomeTab>, newList: List<HomeTab>): Boolean {
        if (oldList.size != newList.size) return false
        return oldList == newList
    }

    /**
     * Called after a ranking rebuild and when ranking mode is restored, so nested scrolling
     * follows the current ranking list.
     */
    fun applyRankingChildRecycler(position: Int) {
        val recyclerView = (rankingFragments.getOrNull(position) as? LibraryScriptRankingFragment)?.recyclerView
        recyclerView?.tag = "排行榜-$position"
        binding?.refreshLayout?.setChildRecyclerView(recyclerView)
    }

    /**
     * Hides the ranking views. Image pages are built when the list is empty; otherwise only the
     * current page's RecyclerView is reattached.
     */
    internal fun showImageMode() {
        isRankingMode = false
        binding?.refreshLayout?.finishRefresh()
        binding?.rankingTabLayout?.visibility = View.GONE
        binding?.rankingViewPager?.visibility = View.GONE
        
        if (categoryGroups.isNotEmpty()) {
            binding?.tabLayout?.visibility = View.VISIBLE
            binding?.viewPager?.visibility = View.VISIBLE
            binding?.llEmpty?.visibility = View.INVISIBLE
            
            if (imageFragments.isEmpty()) {
                loadImageTabs()
            } else {
                val recyclerView = (imageFragments.getOrNull(currentPage) as? LibraryImageFragment)?.recyclerView
                recyclerView?.tag = "热门标签-恢复-position$currentPage"
                binding?.refreshLayout?.setChildRecyclerView(recyclerView)
            }
        } else {
            binding?.tabLayout?.visibility = View.GONE
            binding?.viewPager?.visibility = View.GONE
        }
    }

    /**
     * There are three cases: with no labels, it fetches them; with labels but not yet initialized,
     * it builds; otherwise it reattaches the current page's list.
     */
    internal fun showRankingMode() {
        isRankingMode = true
        binding?.refreshLayout?.finishRefresh()
        binding?.tabLayout?.visibility = View.GONE
        binding?.viewPager?.visibility = View.GONE
        binding?.rankingTabLayout?.visibility = View.VISIBLE
        binding?.rankingViewPager?.visibility = View.VISIBLE
        
        if (rankLabels.isEmpty()) {
            // isRankingMode is already true, so when the labels arrive the label observer builds
            // the ranking pages.
            viewModel?.getScriptRankingLabel()
        } else if (!rankingInitialized) {
            buildRankingFragments()
        } else {
            applyRankingChildRecycler(currentRankingPage)
        }
    }

    fun getHomeIndexCategory() {
        viewModel?.getHomeIndexCategory()
    }

    /**
     * Returns the pager for whichever mode is active.
     */
    override fun getViewPager(): ViewPager2? {
        return if (isRankingMode) binding?.rankingViewPager else binding?.viewPager
    }

    /**
     * Detaches the refresh layout's links and both adapters before super. It empties the fragment
     * lists and resets rankingInitialized so a new view builds fresh pages.
     */
    override fun onDestroyView() {
        binding?.refreshLayout?.setChildRecyclerView(null)
        binding?.refreshLayout?.setAppBarLayout(null)
        binding?.viewPager?.adapter = null
        binding?.rankingViewPager?.unregisterOnPageChangeCallback(rankingPageCallback)
        binding?.rankingViewPager?.adapter = null
        tabAdapter = null
        imageFragments.clear()
        tabNames.clear()
        rankingFragments.clear()
        rankingTabNames.clear()
        rankingInitialized = false
        super.onDestroyView()
    }

    /**
     * Switches the image pager without smooth scrolling. It does nothing when the binding is null.
     */
    fun setChildPage(index: Int) {
        binding?.viewPager?.setCurrentItem(index, false)
    }
}
