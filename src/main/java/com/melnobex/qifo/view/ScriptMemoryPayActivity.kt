/*
 * Shows a bottom-anchored payment panel where the user picks a membership plan and a pay type for
 * the routed script, then routes on to payment. initView wires clicks and lists, loadData asks the
 * view model for plans and pay types, and observeViewModel fills the views from the results.
 * submitPayChoice stores the chosen package id and pay type on the view model before requesting
 * unpaid-order info. The unPayInfo observer then reads those values back when jumping to the
 * payment popup.
 */
package com.melnobex.qifo.view

import ext.clickDebounce as clickDelay
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import eventbus.EventBusHolder
import device.DensityUtils as ScreenUtils
import app.device.UiHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptMemoryPayBinding
import com.melnobex.qifo.model.MemoryPayPlanBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.adapter.MemoryPayPlanAdapter
import com.melnobex.qifo.view.adapter.PayTypeMemoryAdapter
import com.melnobex.qifo.viewmodel.ScriptMemoryPayViewModel
import dialog.ConfirmListener
import dialog.SureCancelDialog
import dialog.SureTitleDialog
import events.EventKeys

@Route(path = "/app/ScriptMemoryPayActivity")
class ScriptMemoryPayActivity : BaseAppBVMActivity<ActivityScriptMemoryPayBinding, ScriptMemoryPayViewModel>(ActivityScriptMemoryPayBinding::inflate) {
    @JvmField
    @Autowired
    var scriptId:String? = null
    private val planAdapter: MemoryPayPlanAdapter by lazy { MemoryPayPlanAdapter(this) }
    private val payTypeAdapter: PayTypeMemoryAdapter by lazy { PayTypeMemoryAdapter(this) }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersive(true)
        // Bottom gravity plus full screen width makes the panel span the bottom edge.
        val p = binding.rootLayout.layoutParams
        window?.setGravity(Gravity.BOTTOM)
        p.width = ScreenUtils.screenWidth(this)
        // A tap on the dimmed area outside the panel closes the screen.
        binding.rootLayout.clickDelay { finish() }
        // consumes taps on the panel itself
        binding.clBottom.clickDelay { }
        binding.ivClose.clickDelay {
            finish()
        }
        binding.rcvPlan.apply {
            layoutManager = LinearLayoutManager(this@ScriptMemoryPayActivity, LinearLayoutManager.VERTICAL, false)
            adapter = planAdapter
        }

        // A memory_pay_refresh event from elsewhere closes this screen.
        EventBusHolder.channel(EventKeys.memory_pay_refresh).observe(this) {
            finish()
        }
        binding.tvBuy.clickDelay{
            // A checked plan is required, but the pay type may be null and is passed on unchanged.
            val item = planAdapter.getCheckedItem()
            val typeBean = payTypeAdapter.getCheckedItem()
            if (item != null) {
                submitPayChoice(item.package_id, typeBean)
            } else {
                UiHelper.logMessage("请选择会员套餐")
            }
        }
    }

    override fun loadData(){
        viewModel?.loadPayData(scriptId)
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        viewModel?.payResponse?.observe(this){
            it?.buy_btn_text?.let {text ->
                binding.tvBuy.text = text
            }
        }
        viewModel?.planList?.observe(this){
            planAdapter.setData(it as MutableList<MemoryPayPlanBean>)
        }
        viewModel?.payTypeList?.observe(this){
            // The pay-type grid appears only when exactly two types arrive; null, one or three or
            // more types hide it.
            if (it?.size == 2){
                binding.rcvPayType.visibility = View.VISIBLE
                binding.rcvPayType.layoutManager = GridLayoutManager(this, 2)
                binding.rcvPayType.adapter = payTypeAdapter
                payTypeAdapter.setData(it as MutableList<PayTypeBean>)
            }else{
                binding.rcvPayType.visibility = View.GONE
            }
        }
        viewModel?.unPayInfo?.observe(this){
            // Code 40022 only shows an info dialog and stops there. Code 0 goes straight to
            // payment. Any other code lets the user confirm and still proceed, or cancel and stay.
            if (it.code == "40022") {
                SureTitleDialog(this).setTitle("温馨提示").setContent(it.msg).show()
            } else if (it.code == "0") {
                ARouterUtils.jumpToPayPop(viewModel?.payPackageId, false, viewModel?.payTypeBean,scriptId)
            } else {
                SureCancelDialog(this).setTitle("温馨提示").setContent(it.msg).setListener(object :
                    ConfirmListener {
                    override fun onClickConfirm() {
                        ARouterUtils.jumpToPayPop(viewModel?.payPackageId, false, viewModel?.payTypeBean,scriptId)
                    }

                    override fun onClickCancel() {

                    }

                }).show()
            }
        }
    }

    /**
     * The view model must hold the package id and pay type before getUnPayInfo2 runs, because the
     * unPayInfo observer reads them from it.
     */
    private fun submitPayChoice(str: String?, bean: PayTypeBean?) {
        viewModel?.payPackageId = str
        viewModel?.payTypeBean = bean
        viewModel?.getUnPayInfo2()
    }

    override fun createViewModel(): ScriptMemoryPayViewModel = ScriptMemoryPayViewModel()

    /**
     * The exit animation is set after super.finish so the panel slides away; 0 leaves the screen
     * underneath without an enter animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plays the slide-in animation when the panel opens.
        overridePendingTransition(R.anim.bottomview_anim_enter,R.anim.bottomview_anim_exit)
    }
}
