/*
 * Shows a paged list of liked scripts and opens a chat screen for whichever item is tapped.
 * Pull-to-refresh, load-more, the refresh_member_action event and the view created in initView all
 * feed requests to LikeScriptViewModel. The list arrives through its scriptLikeList LiveData: a
 * first page replaces the adapter contents, and later pages are appended. A tap stores the item's
 * name and role type, then asks the view model for details. The scriptBean observer reads those
 * stored values to pick the single or multi chat route. The script_script_like_refresh event only
 * sets needRefresh, and onResume consumes that flag.
 */
package com.melnobex.qifo.view.fragment

import util.ListUtils as CollectionUtils
import eventbus.EventBusHolder
import app.device.UiHelper
import app.lifecycle.whenStarted
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.common.basic.BaseAppBVMFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.FragmentMsgChildBinding
import com.melnobex.qifo.model.ScriptBean as LikeScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.adapter.LikeScriptAdapter
import com.melnobex.qifo.viewmodel.LikeScriptViewModel
import events.EventKeys

@Route(path = "/fragment/ScriptLikeFragment")
class MsgScriptLikeFragment : BaseAppBVMFragment<MainActivity, FragmentMsgChildBinding, LikeScriptViewModel>(
    FragmentMsgChildBinding::inflate) {

    private var selectedPosition = -1
    private var scriptName: String? = null
    /**
     * Written by the item click handler and read later by the scriptBean observer, so it always
     * reflects the most recent tap.
     */
    private var manyRole = false
    private var viewPagerProvider: ViewPagerProvider? = null
    private var scriptAdapter: LikeScriptAdapter? = null

    /**
     * Set by the script_script_like_refresh event and cleared in onResume after a first-page
     * reload, so any number of events before resuming cause one reload.
     */
    var needRefresh = false

    override fun createViewModel(): LikeScriptViewModel {
        return LikeScriptViewModel()
    }

    private fun markNeedRefresh(t: Any?) {
        needRefresh = true
    }

    override fun loadData() {
        //获取数据
        viewModel?.loadLikeScriptList(true, false)
        // Bound to this fragment's lifecycle, so events only mark the flag while the fragment is
        // active.
        EventBusHolder.event(EventKeys.script_script_like_refresh)
            .observe(this, Observer { t -> markNeedRefresh(t) })
    }


    override fun initObservers() {
        binding?.refreshLayout?.apply {
            setRefreshFooter(ClassicsFooter(context))
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener { refreshLayout -> onRefreshRequested(refreshLayout) }
            setOnLoadMoreListener { onLoadMoreRequested(it) }
        }
        // Navigates only when the fragment is attached to an activity; scriptName and manyRole
        // come from the last click, not from the delivered bean.
        viewModel?.scriptBean?.observe(this, Observer { scriptDetailBean ->
            activity?.let { currentActivity ->
                if (manyRole) {
                    ARouterUtils.jumpToScriptTalkMulti(
                        currentActivity, scriptDetailBean?.id, scriptDetailBean, scriptName
                    )
                } else {
                    ARouterUtils.jumpToScriptTalk(currentActivity, scriptDetailBean?.id, scriptDetailBean, scriptName)
                }
            }
        })

        EventBusHolder.event(EventKeys.refresh_member_action)
            .observe(this, Observer { t -> onMemberActionRefresh(t) })
        // Every list delivery, whether refresh or load-more, comes through this single observer.
        viewModel?.scriptLikeList?.observe(this, Observer { menberFollowIdolsBenas ->
            updateScriptList(menberFollowIdolsBenas)
        })
    }

    private fun updateScriptList(menberFollowIdolsBenas: List<LikeScriptBean>?) {
        // The view model's nowPage decides replace versus append; with nowPage 1 a null or empty
        // result shows the empty view instead of the list.
        if (viewModel?.nowPage == 1) {
            // First page replaces the whole list
            whenStarted(this) {
                scriptAdapter?.setData(menberFollowIdolsBenas as MutableList<LikeScriptBean>?)
                if (CollectionUtils.isEmpty(menberFollowIdolsBenas)) {
                    binding?.rcv?.visibility = View.INVISIBLE
                    binding?.llEmpty?.visibility = View.VISIBLE
                } else {
                    binding?.rcv?.visibility = View.VISIBLE
                    binding?.llEmpty?.visibility = View.INVISIBLE
                }
                binding?.rcv?.smoothScrollToPosition(0)
            }
        } else {
            binding?.refreshLayout?.finishLoadMore()
            if (scriptAdapter != null) {
                // An empty later page only logs a message; a null page matches neither check and
                // leaves the list unchanged.
                if (menberFollowIdolsBenas?.size == 0) {
                    UiHelper.logMessage("没有更多数据了")
                }
                if ((menberFollowIdolsBenas?.size ?: 0) > 0) {
                    scriptAdapter?.addData(menberFollowIdolsBenas as MutableList<LikeScriptBean>?)
                }
            }
        }
        // Both indicators are stopped here whichever request produced the data, so a refresh and a
        // load-more never stay spinning.
        binding?.refreshLayout?.finishLoadMore()
        binding?.refreshLayout?.finishRefresh()
    }

    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        viewModel?.loadLikeScriptList(true, false)
    }

    private fun onLoadMoreRequested(it: RefreshLayout) {
        viewModel?.loadLikeScriptList(false, false)
    }

    private fun onMemberActionRefresh(t: Any?) {
        viewModel?.loadLikeScriptList(true, false)

    }

    override fun initView() {
        activity?.let {
            if (scriptAdapter == null) {
                scriptAdapter = LikeScriptAdapter(requireContext()).apply {
                    // A targetType of exactly "roleMany" routes to group role details; any other
                    // value, including null, uses script details.
                    onItemClick = { position, targetId, name, targetType ->
                        selectedPosition = position
                        scriptName = name
                        manyRole = targetType == "roleMany"
                        if (manyRole) {
                            viewModel?.loadGroupRoleDetail(targetId)
                        } else {
                            viewModel?.loadScriptDetail(targetId)
                        }
                    }
                }
            }
            binding?.rcv?.let { recyclerView ->
                RecyclerViewHelper.getInstance().setupLinear(it, recyclerView, scriptAdapter)
                recyclerView.addFooterView<View>(R.layout.item_msg_bottom_main)
            }
            // Posted so it runs after the current layout pass; if setViewPagerProvider has not
            // been called by then, bindParentViewPager returns without binding.
            binding?.layoutWrapper?.post { bindParentViewPager() }
            binding?.tvEmpty?.setCompoundDrawablesWithIntrinsicBounds(0, com.lanberia.resource.R.mipmap.attention_pic_null, 0, 0)
            binding?.tvEmpty?.text = "您暂时还未关注任何人哦～"
        }
    }

    private fun bindParentViewPager() {
        val viewPager = viewPagerProvider?.getViewPager() ?: return
        binding?.layoutWrapper?.bindParentViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // Reloads from the first page, then clears the flag so later resumes do not reload
            // again.
            viewModel?.loadLikeScriptList(true, true)
            needRefresh = false
        }
    }

    fun setViewPagerProvider(provider: ViewPagerProvider) {
        viewPagerProvider = provider
    }

    companion object Factory {
        fun createFragment(): MsgScriptLikeFragment {
            return MsgScriptLikeFragment()
        }
    }
}
