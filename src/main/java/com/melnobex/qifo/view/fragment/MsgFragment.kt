/*
 * Builds a two-page message screen: a ViewPager2 holds a messages child and a follow child, and
 * two image buttons switch between them. The child fragments are created in initView, then the
 * adapter, page callback and tab buttons are wired in a posted step once the pager view is ready.
 * Every page change updates currentPage and swaps the tab icons and indicators. While resumed in a
 * non-debug build, the host window is marked secure against screenshots.
 */
package com.melnobex.qifo.view.fragment

import ext.clickDebounce as setDebounceClick
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.device.AppSettings
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseAppBVMFragment
import com.lanberia.common.adapter.ViewPagerFromFragmentAdapter as TabFragmentStateAdapter
import com.lanberia.resource.R
import com.melnobex.qifo.databinding.FragmentMsgBinding
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.viewmodel.MsgViewModel

/**
 * 消息
 */
@Route(path = "/fragment/MsgFragment")
class MsgFragment :
    BaseAppBVMFragment<MainActivity, FragmentMsgBinding, MsgViewModel>(FragmentMsgBinding::inflate),
    ViewPagerProvider {

    /**
     * Both factories return a new instance whose lists are empty and whose currentPage is 0.
     */
    companion object {
        // the main shell asks each tab for create()
        fun create() = createFragment()

        fun createFragment(): MsgFragment {
            return MsgFragment()
        }
    }

    /**
     * Cleared before refilling so a repeated initView does not keep old titles.
     */
    private val tabTitles = mutableListOf<String>()
    /**
     * List order sets the page index: 0 is the messages child and 1 is the follow child.
     */
    private  val fragments = mutableListOf<Fragment>()

    /**
     * Last selected page, kept by the page callback and used to restore the selection when the
     * adapter is wired.
     */
    private var currentPage = 0
    override fun initView() {
        activity?.let {
            tabTitles.clear()
            tabTitles.add("消息")
            tabTitles.add("关注")
            setupChildFragments()
        }
        binding?.ivVipEntry?.setDebounceClick {
            ARouterUtils.instance.jumpToHelp()
        }
    }
    override fun createViewModel(): MsgViewModel {
        return MsgViewModel()
    }

    /**
     * Clearing the flag on pause limits it to the time this fragment is resumed, because the
     * window belongs to the shared activity.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
        // 截屏保护：仅在 isDebug 为 false 时开启
        if (!AppSettings.isDebug) {
           // Passing FLAG_SECURE as both value and mask sets only that bit and leaves other window
           // flags unchanged.
           activity?.window?.setFlags(
               WindowManager.LayoutParams.FLAG_SECURE,
               WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * Children reach the pager through this, since each was given this fragment as its provider.
     */
    override fun getViewPager(): ViewPager2? {
        return binding?.viewPager
    }

    override fun onPageRefresh() {

    }

    override fun onPageReset() {

    }


    /**
     * 设置子Fragment
     */
    private fun setupChildFragments() {
        if (!isAdded || isDetached) return
        // 消息
        fragments.add(MsgChildFragment.createFragment().apply {
            setViewPagerProvider(this@MsgFragment)
        })
        // 关注
        fragments.add(MsgScriptLikeFragment.createFragment().apply {
            setViewPagerProvider(this@MsgFragment)
        })
        // 设置ViewPager适配器
        binding?.viewPager?.post {
            // The posted step can run after the fragment is detached, so setupViewPagerAndTabs
            // checks its state again.
            setupViewPagerAndTabs(this@MsgFragment)
        }
    }

    private fun setupViewPagerAndTabs(fragment : MsgFragment) {
        // The activity null check comes first, so requireActivity cannot throw here.
        if (!fragment.isAdded || fragment.isDetached || fragment.activity == null || fragment.requireActivity().isFinishing) return
        // With only two pages, a limit of 1 keeps both children created.
        fragment.binding?.viewPager?.offscreenPageLimit = 1
        try {
            fragment.activity?.let {
                val adapter = TabFragmentStateAdapter(fragment, fragment.fragments,
                )
                fragment.binding?.viewPager?.adapter = adapter
            }

            // Fires for swipes and for setCurrentItem, so the icons follow both.
            fragment.binding?.viewPager?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    fragment.currentPage = position
                    fragment.updateTabIcons(position)
                }
            })

            // 4. 设置按钮点击事件
            fragment.binding?.ivTabMsg?.setOnClickListener { fragment.setChildPage(0) }
            fragment.binding?.ivTabFollow?.setOnClickListener { fragment.setChildPage(1) }

            // 5. 设置初始选中状态
            fragment.updateTabIcons(fragment.currentPage)

            // On the first run currentPage is 0, so the messages page is shown.
            fragment.setChildPage(fragment.currentPage)
        } catch (e: IllegalStateException) {
            // 添加异常处理以避免崩溃
            e.printStackTrace()
        }
    }


    /**
     * Skipping the smooth scroll jumps straight to the page without passing through the ones in
     * between.
     */
    fun setChildPage(index: Int){
        binding?.viewPager?.setCurrentItem(index, false)
    }

    private fun updateTabIcons(position : Int) {
        // 1. 更新Tab1按钮状态
        binding?.ivTabMsg?.setImageResource(
            if (position == 0) R.mipmap.chat_ico_msg1 else R.mipmap.chat_ico_msg2
        )

        // 2. 更新Tab2按钮状态
        binding?.ivTabFollow?.setImageResource(
            if (position == 1) R.mipmap.chat_ico_follow1 else R.mipmap.chat_ico_follow2
        )

        // INVISIBLE keeps the hidden indicator's space, so the layout does not shift when tabs
        // change.
        binding?.indicatorMsg?.visibility = if(position == 0) View.VISIBLE else View.INVISIBLE
        binding?.indicatorFollow?.visibility = if(position == 1) View.VISIBLE else View.INVISIBLE
    }

}
