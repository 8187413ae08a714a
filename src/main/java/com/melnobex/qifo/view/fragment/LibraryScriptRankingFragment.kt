/*
 * Shows a script ranking list for one file type, which is passed through newInstance's arguments
 * and read in initViews; initViews also sets up the footer, adapter, recycler view and parent
 * pager. loadData and refreshData request the list from the view model, and observeViewModel fills
 * the adapter on success and ends the load-more and outer refresh animations.
 */
package com.melnobex.qifo.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseAppBVMFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melnobex.qifo.databinding.FragmentLibraryScriptRankingBinding
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.adapter.ScriptRankingAdapter
import com.melnobex.qifo.viewmodel.ScriptRankingViewModel

@Route(path = "/fragment/ScriptRankingFragment")
class LibraryScriptRankingFragment : BaseAppBVMFragment<MainActivity, FragmentLibraryScriptRankingBinding, ScriptRankingViewModel>(
    FragmentLibraryScriptRankingBinding::inflate
) {

    private var adapter: ScriptRankingAdapter? = null
    /**
     * Stays empty until initViews reads the argument, and a missing argument leaves it empty.
     */
    private var fileType: String = ""
    var hasMoreDataFlag = true
    /**
     * Set by the owner, and its refresh is finished after each result from the view model.
     */
    var outerRefreshLayout: SmartRefreshLayout? = null
    /**
     * Must be set before the task posted by bindViewPager runs, or no parent pager is bound.
     */
    private var viewPagerProvider: ViewPagerProvider? = null

    val recyclerView: RecyclerView?
        get() = getBinding()?.recyclerView

    companion object {
        fun newInstance(type: String): LibraryScriptRankingFragment {
            return LibraryScriptRankingFragment().apply {
                arguments = Bundle().apply {
                    putString("fileType", type)
                }
            }
        }
    }

    override fun createViewModel() = ScriptRankingViewModel()

    override fun initViews() {
        fileType = arguments?.getString("fileType") ?: ""

        setupRefreshLayout()
        // setupAdapter runs before setupRecyclerView, which attaches whatever adapter exists at
        // that moment.
        setupAdapter()
        setupRecyclerView()
        bindViewPager()
    }

    override fun observeViewModel() {
        getViewModel()?.scriptListSuccess?.observe(this) { success ->
            if (success) {
                val dataList = getViewModel()?.scriptList?.value
                bindDataToList(dataList)
                setNoMoreData(true)
                adapter?.setData(getViewModel()?.scriptList?.value?.toMutableList())
            }

            // These two calls run whether or not the request succeeded.
            getBinding()?.refreshLayoutRanking?.finishLoadMore()
            outerRefreshLayout?.finishRefresh()
        }
    }


    /**
     * 绑定数据到列表
     */
    private fun bindDataToList(dataList: List<*>?) {
        // INVISIBLE rather than GONE keeps the recycler view's layout space.
        if (dataList.isNullOrEmpty()) {
            getBinding()?.recyclerView?.visibility = View.INVISIBLE
            getBinding()?.llEmpty?.visibility = View.VISIBLE
        } else {
            getBinding()?.recyclerView?.visibility = View.VISIBLE
            getBinding()?.llEmpty?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置是否还有更多数据
     */
    fun setNoMoreData(hasMoreDataFlag: Boolean) {
        this.hasMoreDataFlag = hasMoreDataFlag
        getBinding()?.refreshLayoutRanking?.setNoMoreData(hasMoreDataFlag)
    }

    fun setViewPagerProvider(provider: ViewPagerProvider) {
        viewPagerProvider = provider
    }

    override fun loadData() {
        getViewModel()?.getScriptRankingList(fileType, null)
    }

    /**
     * 配置适配器
     */
    private fun setupAdapter() {
        // Without an attached activity the adapter stays null and the recycler view gets no
        // adapter.
        val context = activity ?: return

        adapter = ScriptRankingAdapter(context)
    }

    /**
     * 手动触发数据刷新
     */
    fun refreshData() {
        // Same request as loadData, using the stored fileType and a null second argument.
        getViewModel()?.getScriptRankingList(fileType, null)
    }

    /**
     * 配置刷新布局
     */
    private fun setupRefreshLayout() {
        getBinding()?.refreshLayoutRanking?.apply {
            // Pull-to-refresh is turned off here, so only loading more through the footer is used,
            // and refresh is left to outerRefreshLayout.
            setEnableRefresh(false)
            setRefreshFooter(ClassicsFooter(getContext()))
        }
    }

    private fun setupRecyclerView() {
        activity?.also {
            getBinding()?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(it)
                adapter = this@LibraryScriptRankingFragment.adapter
            }
        }
    }

    private fun bindViewPager() {
        // Posted to the view's message queue, so the provider is queried after initViews returns,
        // not during it.
        getBinding()?.directionLayoutWrapper?.post {
            viewPagerProvider?.getViewPager()?.let { viewPager ->
                getBinding()?.directionLayoutWrapper?.bindParentViewPager(viewPager)
            }
        }
    }
}
