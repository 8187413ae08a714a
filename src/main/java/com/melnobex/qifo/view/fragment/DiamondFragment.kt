/*
 * Shows diamond recharge packages in a two-column grid and payment methods in a vertical list, and
 * fills in the coin totals. The host sets the package list, totals, payment methods and two click
 * callbacks. The pay button reads the adapters' current selections and passes the package id and
 * payment type to the hosting activity's startPay.
 */
package com.melnobex.qifo.view.fragment

import ext.clickDebounce as setOnSingleClickListener
import app.device.UiHelper.logMessage
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberia.common.basic.BaseAppBindingFragment
import com.melnobex.qifo.databinding.FragmentDiamondBinding
import com.melnobex.qifo.model.DiamondTotal
import com.melnobex.qifo.model.MemberPackageBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.view.MemberCenterActivity
import com.melnobex.qifo.view.adapter.MemberCoinAdapter
import com.melnobex.qifo.view.adapter.PayTypeAdapter

// 钻石充值
class DiamondFragment :
    BaseAppBindingFragment<MemberCenterActivity, FragmentDiamondBinding>(FragmentDiamondBinding::inflate) {

    /**
     * Lazy because it needs a context, so first use must come after the fragment is attached.
     */
    val coinAdapter by lazy { MemberCoinAdapter(requireContext()) }
    private val payTypeAdapter by lazy { PayTypeAdapter(requireContext()) }

    private val memberCenterActivity: MemberCenterActivity?
        get() = (activity as? MemberCenterActivity)

    fun setCoinList(list: List<MemberPackageBean>?) {
        // Only a mutable copy is handed to the adapter; anything else is passed as null
        coinAdapter.setData(list?.toList() as? MutableList<MemberPackageBean>)
    }

    fun setDiamondTotal(bean: DiamondTotal?) {
        // Without a view binding the call returns early and these totals are dropped, not kept for
        // later.
        val binding = binding ?: return
        binding.tvCoinTotal.text = bean?.total_coin ?: ""
        binding.tvFreeCoin.text = bean?.limit_time_coin ?: ""
    }

    fun setPayWayList(list: List<PayTypeBean>?) {
        payTypeAdapter.setData(list?.toMutableList())
    }

    /**
     * Invoked from the click listeners wired in initView; a null callback makes the click do
     * nothing.
     */
    var onDiamondDetailClick: (() -> Unit)? = null
    var onCoinTipClick: (() -> Unit)? = null

    override fun initView() {
        val binding = binding ?: return

        binding.rcvCoin.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.rcvCoin.adapter = coinAdapter

        binding.llDiamondDetail.setOnClickListener {
            onDiamondDetailClick?.invoke()
        }

        binding.ivCoinTip.setOnClickListener {
            onCoinTipClick?.invoke()
        }

        // 钻石充值 - 支付方式
        binding.rcvPay.layoutManager =
            LinearLayoutManager(requireContext())
        binding.rcvPay.adapter = payTypeAdapter

        binding.tvPay.setOnSingleClickListener {
            // With no payment method checked the click silently does nothing; with no package
            // chosen it logs a prompt and stops.
            val payType = payTypeAdapter.checkedItem ?: return@setOnSingleClickListener
            val packageId = coinAdapter.getSelectedItem()?.id ?: run {
                logMessage("请选择钻石套餐")
                return@setOnSingleClickListener
            }

            // Skipped when the fragment is not hosted by a MemberCenterActivity.
            memberCenterActivity?.startPay(packageId, payType)
        }
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        // Cleared so the fragment stops holding the host's lambdas once its view is gone.
        onDiamondDetailClick = null
        onCoinTipClick = null
        super.onDestroyView()
    }
}
