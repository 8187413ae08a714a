/*
 * Shows a pull-to-refresh list of group roles that loads the first page on entry and appends
 * further pages as the user scrolls near the bottom. initView sets up the refresh header, the
 * adapter, a footer row and a scroll listener that asks the view model for the next page.
 * observeViewModel handles each load result, using the view model's nowPage, isRefresh and
 * scriptBeanList to choose between replacing the list and appending to it. The isLoading and
 * hasMore flags are shared: the scroll listener sets isLoading before a request, the observer
 * clears it on every result, and hasMore stops further requests after an empty page.
 */
package com.melnobex.qifo.view.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.common.R.color
import com.lanberia.common.basic.BaseAppBVMFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.FragmentHomeChatBinding
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.adapter.GroupRoleAdapter
import com.melnobex.qifo.viewmodel.HomeChatViewModel
import app.lifecycle.whenStarted as runSafely

/**
 *   des : 首页
 *
 */
class HomeChatFragment : BaseAppBVMFragment<MainActivity, FragmentHomeChatBinding, HomeChatViewModel>(FragmentHomeChatBinding::inflate) {
    private var roleAdapter: GroupRoleAdapter? = null // 适配器
    /**
     * Set to true only by the scroll listener and cleared by every result the observer receives,
     * whether success or failure, so at most one load-more request is in flight at a time.
     */
    private var isLoading = false //  加载状态标志，防止重复加载
    private var footerView: View? = null // 脚标
    private var footerProgress: ProgressBar? = null // 脚标加载
    private var footerText: TextView? = null  // 文字
    /**
     * With an item count of 20, a load starts once the last visible position reaches 17, because
     * 20 - 3 = 17.
     */
    private val preloadThreshold = 3 // 提前加载阈值：还有3个item时开始加载
    /**
     * Set to false by any empty page, and set back to true by a non-empty first page or a
     * non-empty later page.
     */
    private var hasMore = true //  是否还有更多数据

    /**
     * 脚标UI
     */
    private fun updateFooterView(show: Boolean, loading: Boolean = true) {
        // apply returns footerView itself, so the also block runs only when a footer exists.
        // Hiding the footer leaves the spinner and text as they were. Showing it with
        // loading=false hides the spinner and shows the end-of-list text.
        footerView?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }?.also {
            if (show){
                footerProgress?.visibility = if (loading) View.VISIBLE else View.GONE
                footerText?.text = if (loading) "加载中" else  "没有更多了"
            }
        }
    }


    companion object {
        fun newInstance() = HomeChatFragment()
    }

    override fun createViewModel(): HomeChatViewModel = HomeChatViewModel()

    /**
     * 初始化加载
     */
    override fun loadInitialData() {
        viewModel?.loadGroupRoles(isRefresh = true, showLoading = true) // 第一次进来，弹窗
    }


    override fun observeViewModel() {
        viewModel?.getGroupRoleSuccess?.observe(this) { isSuccess ->
            isLoading  = false
            if (isSuccess){ // 成功
                // A nowPage of 1 covers both the first load and a pull-to-refresh. Any other page
                // is treated as a load-more result.
                if (viewModel?.nowPage == 1){ //  第一页，无刷新加载，刷新
                    updateFooterView(false) // 隐藏脚标
                    if (viewModel?.isRefresh == true){
                        // 刷新时回到顶部
                        binding?.recyclerView?.post {
                            binding?.recyclerView?.scrollToPosition(0)
                        }
                    }
                    binding?.refreshLayout?.finishRefresh() // 隐藏顶部刷新加载
                    val scripts = viewModel?.scriptBeanList?.value ?: emptyList()
                    roleAdapter?.setData(scripts.toMutableList())
                    runSafely(this) {
                        // An empty first page shows the empty view and sets hasMore to false,
                        // which stops scroll-triggered loads until a refresh returns items.
                        if (scripts.isNullOrEmpty()){
                            binding?.recyclerView?.visibility = View.INVISIBLE
                            binding?.emptyScroll?.visibility = View.VISIBLE
                        }else{
                            binding?.recyclerView?.visibility = View.VISIBLE
                            binding?.emptyScroll?.visibility = View.INVISIBLE
                        }
                        hasMore = scripts.isEmpty().not()  //  更新是否有更多数据的标志
                    }
                }else{ //  加载更多
                    roleAdapter?.apply {
                        // When the list value is null, nothing here runs, so the footer keeps
                        // showing its loading state.
                        viewModel?.scriptBeanList?.value?.let { scripts ->
                            // 判断是否还有下一页
                            when {
                                // 已经是最后一页了（继续加载会返回空数据）
                                scripts.isEmpty() -> {
                                    setLastPage(true)
                                    hasMore = false
                                    updateFooterView(true,false) // 显示没有更多
                                }
                                // 不是最后一页，正常加载
                                else -> {
                                    setLastPage(false)
                                    hasMore = true
                                    // Only the newly returned page is appended here, so on this
                                    // path scriptBeanList holds just that page.
                                    addData(scripts.toMutableList()) // 静默加载
                                    updateFooterView(false) // 隐藏脚标
                                }
                            }
                        }
                    }
                }
            }else{
                updateFooterView(false) // 隐藏脚标
                // A failed load keeps whatever the adapter already shows. The empty view appears
                // only if nothing had been loaded before.
                val list = roleAdapter?.getData()
                runSafely(this) {
                    if (list.isNullOrEmpty()){// 没有出图片列表才显示空白页面
                        binding?.recyclerView?.visibility = View.INVISIBLE
                        binding?.emptyScroll?.visibility = View.VISIBLE
                    }else{
                        binding?.recyclerView?.visibility = View.VISIBLE
                        binding?.emptyScroll?.visibility = View.INVISIBLE
                    }
                }
                // This also stops the header spinner when a pull-to-refresh fails.
                binding?.refreshLayout?.finishRefresh()
            }
        }
    }


    /**
     *     UI事件
     */
    override fun initView() {
        binding?.refreshLayout?.apply {
            setRefreshHeader(
                ClassicsHeader(context)
                    .setAccentColorId(color.common_color_000000)
                    .setPrimaryColorId(color.common_color_000000_00)
            )
            setEnableRefresh(true) // 下拉刷新
            // Paging comes from the scroll listener below, not from the refresh layout.
            setEnableLoadMore(false) // 禁用SmartRefreshLayout的加载更多
        }

        //SmartRefreshLayout的刷新监听
        binding?.refreshLayout?.setOnRefreshListener { viewModel?.loadGroupRoles(true) }
        activity?.let { activity ->
            roleAdapter = GroupRoleAdapter(activity)
            roleAdapter!!.onItemClickListener = {scriptBean ->
                ARouterUtils.jumpToScriptTalkMulti(activity,scriptBean?.id, scriptBean,scriptBean?.img_url)
            }
            binding?.recyclerView?.let { recyclerView ->
                RecyclerViewHelper.getInstance().setupLinear(
                    activity,
                    recyclerView,
                    roleAdapter!!,
                )

                // 添加脚标
                footerView = recyclerView.addFooterView(R.layout.item_home_img_footer) as LinearLayout?
                footerProgress = footerView?.findViewById(R.id.footer_progress)
                // The footer views are looked up once here. If the footer is null, these fields
                // stay null and updateFooterView does nothing.
                footerText = footerView?.findViewById(R.id.footer_text)
                // 默认隐藏脚标
                footerView?.visibility = View.GONE
            }
        }

        // This listener is attached outside the activity check, so it is registered even if the
        // adapter was not created.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 获取布局管理器
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?:return

                val totalItemCount = layoutManager.itemCount  // 总Item数量
                // Without this guard, an empty list would trigger a load: the last visible
                // position of -1 is not below 0 - 3 = -3.
                if (totalItemCount == 0) return

                // 可见的最后一个位置
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // 判断是否需要加载更多
                val shouldLoadMore = when {
                    // Only downward scrolls count, so layout passes with a dy of 0 never start a
                    // load.
                    dy > 0 && // 向下滚动
                            hasMore && // 还有更多数据
                            isLoading.not() && // 不在加载中
                            lastVisiblePosition >=  totalItemCount - preloadThreshold -> true // 接近底部
                    else -> false
                }

                if (shouldLoadMore) {
                    // The flag is set before the request, so later onScrolled calls in the same
                    // fling do not request the page again.
                    isLoading = true
                    updateFooterView(true,true)
                    viewModel?.loadGroupRoles(false)
                }
            }
        })
    }




}
