/*
 * Runs the membership purchase screen inside MemberCenterActivity, showing three lists: member
 * powers, purchasable packages and payment types. The host pushes data in through the setter
 * methods, and setPackageList quietly does nothing while the view binding is null. The pay button
 * reads the checked pay type and the selected package from their adapters and passes both to the
 * activity's startPay. A countdown-finish callback from the host is stored on the package adapter
 * and cleared when the view is destroyed.
 */
package com.melnobex.qifo.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import device.DensityUtils
import app.device.UiHelper
import com.lanberia.base.AppContextHolder
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.common.basic.BaseAppBindingFragment
import com.melnobex.qifo.databinding.FragmentVipBinding
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.VipPackageBean
import com.melnobex.qifo.model.VipPowerBean
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.view.MemberCenterActivity
import com.melnobex.qifo.view.adapter.MemberPackageAdapter
import com.melnobex.qifo.view.adapter.MemberPowerAdapter
import com.melnobex.qifo.view.adapter.PayTypeAdapter
import com.melnobex.qifo.view.itemdecoration.GridHorizontalDecoration
import com.melnobex.qifo.view.itemdecoration.HorizontalStartSpaceDecoration
import ext.clickDebounce as clickWithDebounce

class VipFragment :
    BaseAppBindingFragment<MemberCenterActivity, FragmentVipBinding>(
        bindingInflater = FragmentVipBinding::inflate,
    ) {
    val powerAdapter by lazy { MemberPowerAdapter(requireContext()) }
    val packageAdapter by lazy { MemberPackageAdapter(requireContext()) }
    private val payTypeAdapter by lazy { PayTypeAdapter(requireContext()) }
    /**
     * Pixel sizes are computed once, from the application context, when the fragment is
     * constructed, so they do not depend on the fragment being attached.
     */
    val p12 = DensityUtils.dp(AppContextHolder.getContext(), 12)
    val p15 = DensityUtils.dp(AppContextHolder.getContext(), 15)
    val p8 = DensityUtils.dp(AppContextHolder.getContext(), 8)

    override fun initViews() {
        val binding = binding ?: return

        binding.rcvPower.run {
            RecyclerViewHelper.getInstance().setupLinear(requireActivity(), this, powerAdapter)
        }

        // RecyclerView 设置
        binding.rcvPay.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = payTypeAdapter
        }

        binding.tvPay.clickWithDebounce {
            // With no checked pay type the click is dropped silently, while a missing package
            // shows a message instead.
            val selectedPayType = payTypeAdapter.checkedItem ?: return@clickWithDebounce

            val packageId = packageAdapter.getSelectedBean()?.id ?: run {
                UiHelper.logMessage("请选择会员套餐")
                return@clickWithDebounce
            }
            // startPay is skipped if the fragment is not attached to a MemberCenterActivity.
            getHostActivity()?.startPay(packageId, selectedPayType)
        }
        // 设置 PAG 按钮动画
        binding.pagPay?.apply {
            setScaleMode(1)
            setCacheAllFramesInMemory(true)
        }?.playAsset("exit_dialog_buy_button.pag")
    }

    override fun onDestroyView() {
        // Swapping in a no-op means a countdown that finishes after the view is gone no longer
        // runs the host's action.
        packageAdapter.onCountDownFinish = { }
        super.onDestroyView()
    }

    fun onShow() {
    }

    fun onHide() {
    }

    fun setOnCountDownFinish(action: () -> Unit) {
        packageAdapter.onCountDownFinish = action
    }

    fun setPackageList(list: List<VipPackageBean>) {
        val binding = binding ?: return

        // An empty list leaves both the adapter data and the current layout unchanged.
        if (list.isEmpty()) return

        packageAdapter.setPackages(list)

        val rv = binding.rcvPackage
        // Up to three packages share the width equally in a grid, and four or more scroll
        // horizontally.
        val needScroll = list.size > 3

        // 需要切换布局模式：滚动 <-> 网格
        val layoutManager = rv.layoutManager
        val needSwitchLayout = if (needScroll) {
            // The GridLayoutManager check is needed because it extends LinearLayoutManager, so a
            // grid would otherwise pass as scroll mode.
            layoutManager !is LinearLayoutManager || layoutManager is GridLayoutManager
        } else {
            // A grid is rebuilt when the count changes. For example, going from 3 to 2 packages
            // gives spanCount 3 != 2, which switches to a 2-column grid.
            layoutManager !is GridLayoutManager || layoutManager.spanCount != list.size
        }

        if (needSwitchLayout) {
            // 移除旧的 ItemDecoration
            while (rv.itemDecorationCount > 0) {
                // Clearing every decoration first keeps spacing from the previous mode from
                // stacking onto the new one.
                rv.removeItemDecorationAt(0)
            }

            if (needScroll) {
                // 滚动模式
                rv.setPadding(0, 0, p8, 0)
                rv.clipToPadding = true
                rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
                rv.addItemDecoration(HorizontalStartSpaceDecoration(15, 8))
            } else {
                // 网格等分模式
                rv.setPadding(p12, 0, p15, 0)
                rv.clipToPadding = false
                rv.layoutManager = GridLayoutManager(rv.context, list.size)
                rv.addItemDecoration(GridHorizontalDecoration(list.size, p8))
            }
        }

        // 确保 adapter 已设置
        if (rv.adapter !== packageAdapter) {
            // The identity check avoids re-setting the same adapter on every call, which would
            // make the list drop and rebind its views.
            rv.adapter = packageAdapter
        }
    }

    /**
     * 更新支付方式列表
     */
    fun setPayWayList(payTypeList: List<PayTypeBean>?) {
        // A null list is passed to the adapter as null.
        payTypeAdapter.setData(payTypeList?.toMutableList())
    }

    fun setPhoneRequestTime(time: Long) {
        packageAdapter.phoneRequestTime = time
    }

    fun setPowerList(powerList: List<VipPowerBean>?) {
        powerAdapter.setData(powerList?.toMutableList())
    }

// ==================== 私有方法 ====================

    private fun getHostActivity(): MemberCenterActivity? {
        return activity as? MemberCenterActivity
    }
}
