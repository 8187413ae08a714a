/*
 * Shows a pull-to-refresh list of invited friends that is fed by the view model. Loading starts in
 * loadData and again on each pull, and both call getInviteList. The getInviteSuccess observer then
 * switches between the list and the empty view, gives the adapter a copy of inviteList and ends
 * the refresh spinner. The title bar's right button opens a dialog about member users.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ActivityInviteFriendsBinding
import com.melnobex.qifo.view.adapter.InviteFriendAdapter
import com.melnobex.qifo.viewmodel.InviteFriendsViewModel
import dialog.SureTitleDialog

/**
 * Registers the screen under this route path so it can be opened by path instead of by class.
 */
@Route(path = "/app/InviteFriendsActivity")
class InviteFriendsActivity : BaseAppBVMActivity<ActivityInviteFriendsBinding, InviteFriendsViewModel>(ActivityInviteFriendsBinding::inflate) {
    private val adapter by lazy {
        InviteFriendAdapter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.refreshLayout.run {
            setRefreshHeader(ClassicsHeader(context))
            // Only pull-to-refresh is offered, and paging is switched off.
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel?.getInviteList()
            }
        }
        binding?.rcv?.run {
            RecyclerViewHelper.getInstance().setupLinear(this@InviteFriendsActivity, this, this@InviteFriendsActivity.adapter)
        }
        binding.titleBar.setRightClick {
            // The app name is put into the dialog text twice.
            val brand = getString(R.string.app_name)
            SureTitleDialog(this)
                .setTitle("关于会员用户")
                .setSaveText("我知道了")
                .setContent("会员用户指的是在${brand}有购买${brand}会员记录的用户。")
                .show()
        }
    }

    override fun loadData() {
        viewModel?.getInviteList()
    }

    override fun createViewModel(): InviteFriendsViewModel = InviteFriendsViewModel()

    override fun observeViewModel() {
        viewModel?.getInviteSuccess?.observe(this) {
            // Show the list when it has entries, otherwise the empty view
            if (viewModel?.inviteList?.value?.isNotEmpty() == true) {
                binding?.rcv?.visibility = View.VISIBLE
                binding?.llEmpty?.visibility = View.INVISIBLE
            } else {
                binding?.rcv?.visibility = View.INVISIBLE
                binding?.llEmpty?.visibility = View.VISIBLE
            }
            // toMutableList gives the adapter its own list, and a null value passes null through.
            adapter.setData(viewModel?.inviteList?.value?.toMutableList())
            // Stops the spinner on every success signal, whether a pull or loadData started the
            // request.
            binding?.refreshLayout?.finishRefresh()
        }
    }

}
