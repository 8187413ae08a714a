/*
 * Runs a four-tab home screen by building four child fragments and placing them in a ViewPager2
 * with swiping turned off, so only taps on the tab images change the page. Each page can report a
 * top color through an event bus; the color is stored by position and, while that page is
 * selected, painted as a top-to-bottom gradient behind the tab bar. The color's brightness sets
 * isDarkColor, which picks white or black tab icons and the status bar font color. initViews fills
 * the fragment list and then posts the pager setup, so the adapter always receives a populated
 * list.
 */
package com.melnobex.qifo.view.fragment

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ext.clickDebounce as setDebouncedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R as CommonR
import com.lanberia.common.basic.BaseAppBVMFragment
import com.lanberia.common.adapter.ViewPagerFromFragmentAdapter as TabFragmentStateAdapter
import com.lanberia.resource.R as ResourceR
import com.gyf.immersionbar.ImmersionBar
import com.melnobex.qifo.databinding.FragmentHomeBinding
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.viewmodel.HomeViewModel
import events.EventKeys
import eventbus.EventBusHolder

@Route(path = "/fragment/HomeFragment")
class HomeFragment : BaseAppBVMFragment<MainActivity, FragmentHomeBinding, HomeViewModel>(FragmentHomeBinding::inflate), ViewPagerProvider {

    /**
     * 懒加载初始化数据
     */
    override fun onLazyLoad() {
    }

    /**
     * 当前选中的tab
     */
    private var selectedPosition = 0

    /**
     * 是否深色背景
     */
    private var isDarkColor = false
    
    /**
     * Fragment列表
     */
    private val tabFragments = mutableListOf<Fragment>()

    /**
     * Holds the last color each page reported, keyed by page position; a position with no entry
     * falls back to the plain white top when it is selected.
     */
    private val tabColors: MutableMap<Int, Int> = mutableMapOf()

    /**
     * 浅色背景时使用的黑色底图
     */
    private val blackTabIcons = listOf(
        ResourceR.mipmap.home_tittle_black01 to ResourceR.mipmap.home_tittle_black05,
        ResourceR.mipmap.home_tittle_black02 to ResourceR.mipmap.home_tittle_black06,
        ResourceR.mipmap.home_tittle_black03 to ResourceR.mipmap.home_tittle_black07,
        ResourceR.mipmap.home_tittle_black04 to ResourceR.mipmap.home_tittle_black08
    )

    /**
     * 深色背景下使用的白色底图
     */
    private val whiteTabIcons = listOf(
        ResourceR.mipmap.home_tittle_white01 to ResourceR.mipmap.home_tittle_white05,
        ResourceR.mipmap.home_tittle_white02 to ResourceR.mipmap.home_tittle_white06,
        ResourceR.mipmap.home_tittle_white03 to ResourceR.mipmap.home_tittle_white07,
        ResourceR.mipmap.home_tittle_white04 to ResourceR.mipmap.home_tittle_white08
    )

    /**
     * Returns null once the binding has been released, so callers must handle a missing pager.
     */
    override fun getViewPager(): ViewPager2? = binding?.viewPager

    override fun observeHomePageColor() {
        // 监听页面颜色变化事件
        EventBusHolder
            .create(EventKeys.home_page_color_changed)
            .observe(this) { data ->
                val (position, color) = data as Pair<Int, Int>
                // The color is stored even for pages that are not selected, so selecting that page
                // later can apply it.
                putPageColor(position, color)
            }
    }

    override fun initViews() {
        // 点击通过ARouter跳转
        binding?.ivVipEntry?.setDebouncedClickListener {
            ARouterUtils.jumpToDefault()
        }
        setupTabFragments()
    }
    
    private fun setupViewPagerAndTabs() {
        // The setup runs from a posted runnable, so the fragment may have been removed or its
        // activity lost before it executes.
        if (!isAdded || isDetached || activity == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        // Keeps one neighbouring page alive on each side, and disabling user input means page
        // changes come only from setChildPage.
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.viewPager?.isUserInputEnabled = false
        try {
            // The adapter shares the tabFragments list itself, so that list must already hold all
            // four fragments.
            val adapter = activity?.let {
                TabFragmentStateAdapter(
                    this, tabFragments
                )
            }
            adapter?.let { binding?.viewPager?.adapter = it }
            // All selection changes go through this callback, which updates selectedPosition, then
            // the icons, then the top bar.
            binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectedPosition = position
                    updateTabIcons(selectedPosition)
                    updateTopBarForPage(position)
                }
            })
            binding?.ivTabRecommend?.setOnClickListener { onFirstTabClick(it) }
            binding?.ivTabChat?.setOnClickListener { onSecondTabClick(it) }
            binding?.ivTabSimulator?.setOnClickListener { onThirdTabClick(it) }
            binding?.ivTabTheater?.setOnClickListener { onFourthTabClick(it) }
            // Draws the icons for the stored position at once instead of waiting for a page change
            // to trigger the callback.
            updateTabIcons(selectedPosition)
            setChildPage(selectedPosition)
        } catch (e: IllegalStateException) {
            // Fragment状态异常，忽略错误
            e.printStackTrace()
        }
    }

    /**
     * 设置页面对应颜色
     * @param position 当前页面
     * @param color 设置颜色
     */
    private fun putPageColor(position: Int, color: Int) {
        // If the page is not the current one, only the map changes and nothing is redrawn.
        tabColors[position] = color
        if (position == selectedPosition) {
            applyTopColor(color)
        }
    }

    /**
     * 当前选中页卡
     * @param position 页面
     */
    private fun updateTopBarForPage(position: Int) {
        // Pages 1 and 2 always get the white top and ignore any color they report, because
        // updateTopBarForPage never reads tabColors for them.
        when (position) {
            1, 2 -> {
                // 第二（聊天）、三（模拟）页面使用默认白色背景
                isDarkColor = false
                binding?.shapeRecommendBg?.visibility = View.GONE
                refreshTabIcons()
                setStatusBarDarkFont(false) // 默认白色背景，黑色字体
            }
            else -> {
                // 其他页面根据颜色设置
                val color = tabColors[position]
                // For pages 0 and 3, applyTopColor is used only if a color has already arrived; a
                // color that arrives later is applied through putPageColor.
                if (color != null) {
                    applyTopColor(color)
                } else {
                    // 如果没有颜色信息，使用默认白色背景
                    isDarkColor = false
                    binding?.shapeRecommendBg?.visibility = View.GONE
                    refreshTabIcons()
                    setStatusBarDarkFont(false)
                }
            }
        }
    }

    /**
     * 手动调用设置可见fragment页卡
     */
    private fun onFirstTabClick(view: View) = setChildPage(0)
    private fun onSecondTabClick(view: View) = setChildPage(1)
    private fun onThirdTabClick(view: View) = setChildPage(2)
    private fun onFourthTabClick(view: View) = setChildPage(3)

    /**
     * 设置当前Fragment
     */
    private fun setChildPage(index: Int) {
        // Passing false switches pages with no scroll animation; the page-change callback then
        // updates the tabs and the top bar.
        binding?.viewPager?.setCurrentItem(index, false)
    }

    /**
     * 根据不同Fragment设置不同的状态栏颜色
     * @param color 背景颜色
     */
    private fun applyTopColor(color: Int) {
        // The gradient fades from the page color at the top to the common f9f9f9 color at the
        // bottom.
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, ContextCompat.getColor(requireContext(), CommonR.color.common_color_f9f9f9))
        )
        binding?.shapeRecommendBg?.let {
            it.background = gradient
            it.visibility = View.VISIBLE
        }
        // The brightness check must run before refreshTabIcons, because that call reads
        // isDarkColor to choose the icon set.
        isDarkColor = isColorDark(color)
        // 刷新Tab图标颜色
        refreshTabIcons()

        //根据是否深色背景，动态设置状态栏文字颜色
        setStatusBarDarkFont(isDarkColor)
    }


    /**
     * 动态设置状态栏字体颜色
     * @param isDarkColor 是否深色背景：true-浅色字体，false-深色字体
     */
    private fun setStatusBarDarkFont(isDarkColor: Boolean) {
        // Nothing happens unless the host is MainActivity; a dark background gets light status bar
        // text, so the flag is inverted.
        val activity = activity as? MainActivity ?: return
        ImmersionBar.with(activity)
            .statusBarDarkFont(!isDarkColor)
            .init()
    }

    /**
     * 刷新所有Tab图标颜色
     */
    private fun refreshTabIcons() {
        // 根据当前isDarkColor状态选择图标并刷新显示
        updateTabIcons(selectedPosition)
    }

    override fun createViewModel(): HomeViewModel = HomeViewModel()

    /**
     * 判断颜色是否为深色
     * @param color 背景颜色
     */
    private fun isColorDark(color: Int): Boolean {
        // Takes the red, green and blue bytes of an ARGB color and ignores alpha.
        val r = (color shr 16) and 0xFF
        val g = (color shr 8) and 0xFF
        val b = color and 0xFF
        // Uses weighted brightness; for 0xFF3366CC, r=51, g=102, b=204 gives 98379/1000 = 98,
        // which counts as dark, while mid-gray 0x808080 gives exactly 128 and counts as light.
        val brightness = (r * 299 + g * 587 + b * 114) / 1000
        return brightness < 128
    }
    
    /**
     * 初始化Fragment列表
     */
    private fun setupTabFragments() {
        if (!isAdded || isDetached) {
            return
        }

        // Clearing the list keeps a second call from adding duplicate fragments to the list the
        // adapter shares.
        tabFragments.clear()

        // 创建四个Fragment
        val recommendFragment: Fragment = HomeRecommendFragment.newInstance()
        val chatFragment: Fragment = HomeChatFragment.newInstance()
        val simulatorFragment: Fragment = HomeSimulatorFragment.newInstance()
        val exploreFragment: Fragment = HomeTheaterFragment.newInstance()

        tabFragments.add(recommendFragment)   // 推荐
        tabFragments.add(chatFragment)        // 聊天
        tabFragments.add(simulatorFragment)   // 模拟
        tabFragments.add(exploreFragment)     // 剧场

        // 延迟初始化ViewPager
        binding?.viewPager?.post {
            setupViewPagerAndTabs()
        }
    }

    /**
     * 根据当前页面和背景，更新四个Tab图标
     */
    private fun updateTabIcons(select: Int) {
        val iconPairs = if (isDarkColor) whiteTabIcons else blackTabIcons

        val tabList = listOf(
            binding?.ivTabRecommend to binding?.indicatorRecommend,
            binding?.ivTabChat to binding?.indicatorChat,
            binding?.ivTabSimulator to binding?.indicatorSimulator,
            binding?.ivTabTheater to binding?.indicatorTheater
        )

        // Walks the four tabs in order, so each tab index selects its own icon pair, and only the
        // selected tab shows its indicator.
        tabList.forEachIndexed { index, (tabIcon, tabIndicator) ->
            val icons = iconPairs[index]
            tabIcon?.apply {
                setImageResource( if (index == select) icons.first else icons.second)
                alpha = 1f // 保证亮度不变
            }
            // INVISIBLE hides the indicator but keeps its layout space, so the tab row does not
            // shift.
            tabIndicator?.visibility = if (index == select) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        // the main shell asks each tab for create()
        fun create() = newInstance()

        /**
         * Returns a fresh instance with no arguments.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
