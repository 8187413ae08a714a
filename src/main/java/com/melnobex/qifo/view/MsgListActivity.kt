/*
 * Lists messages in a pull-to-refresh RecyclerView. The first load and every pull both call the
 * view model's getDetailMsgList. When msgListSuccess emits, the adapter is reset from the view
 * model's msgDetailList and the refresh indicator is stopped. Load-more is disabled, so the whole
 * list is replaced each time.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.common.layout.WrapRecyclerView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityMsgListBinding
import com.melnobex.qifo.view.adapter.MsgAdapter
import com.melnobex.qifo.viewmodel.MsgViewModel

@Route(path = "/app/MsgListActivity")
class MsgListActivity : BaseAppBVMActivity<ActivityMsgListBinding, MsgViewModel>(MsgListInflater) {
    /**
     * Created in initView. The observer reaches it through a safe call, so an emission before
     * setup is skipped.
     */
    internal var adapter: MsgAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        adapter = MsgAdapter(this)
        val refreshLayout: SmartRefreshLayout = binding.refreshLayout
        refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel?.getDetailMsgList()
            }
        })
        refreshLayout.setEnableLoadMore(false)

        val recyclerView: WrapRecyclerView = binding.recyclerView
        RecyclerViewHelper.getInstance().setupLinear(this, recyclerView, adapter)
    }

    override fun observeViewModel() {
        viewModel?.msgListSuccess?.observe(this) {
            // The list comes from the view model field rather than from the emitted value. The
            // nullable cast passes a null list through.
            adapter?.setData(viewModel?.msgDetailList as MutableList?)
            // This runs on every emission, including the initial loadData when no pull is in
            // progress.
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun loadData() {
        viewModel?.getDetailMsgList()
    }

    override fun createViewModel(): MsgViewModel {
        return MsgViewModel()
    }
}
