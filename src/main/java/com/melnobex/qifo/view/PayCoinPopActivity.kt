/*
 * A bottom popup for buying coin packages: it lists packages in a two-column grid, shows the pay
 * types, and lets the user pay. Tapping pay asks the view model for unpaid-order info first, and
 * the unPayInfo observer then creates the third-party order from the selected package and checked
 * pay type. When showPayView is not true the panel stays hidden and an order is created at once
 * from the routed fields. In that mode any error shows a toast and closes the screen. Returning
 * from the third-party payment triggers an order-status check, and any paySuccess value closes the
 * popup.
 */
package com.melnobex.qifo.view

import device.DensityUtils as DipPx
import app.device.UiHelper
import app.device.AppSettings
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityPayCoinPopBinding
import com.melnobex.qifo.exts.observeRefreshUserInfoNoResume
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.MemberPackageBean
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.adapter.MemberCoinAdapter
import com.melnobex.qifo.view.adapter.PayTypePopAdapter
import com.melnobex.qifo.viewmodel.PayCoinPopViewModel
import dialog.SureCancelDialog
import events.EventKeys
import eventbus.EventBusHolder
import toast.ToastUtils
import ext.clickDebounce as singleClick
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import kotlinx.coroutines.launch

@Route(path = "/app/PayCoinPopActivity")
class PayCoinPopActivity : BaseAppBVMActivity<ActivityPayCoinPopBinding, PayCoinPopViewModel>(ActivityPayCoinPopBinding::inflate) {

    /**
     * Read only when the panel is hidden, where initData passes it to createThirdOrder.
     */
    @JvmField
    @Autowired
    var payTypeBean: PayTypeBean? = null //支付方式

    /**
     * Like obj_id below, this is used only in the hidden-panel path of initData.
     */
    @JvmField
    @Autowired
    var payPackageId: String = ""

    @JvmField
    @Autowired
    var obj_id: String = ""

    /**
     * Only an explicit true shows the panel and loads the lists; both null and false take the
     * direct-order path.
     */
    @JvmField
    @Autowired
    var showPayView: Boolean? = true

    private val memberCoinAdapter: MemberCoinAdapter by lazy {
        MemberCoinAdapter(this)
    }

    internal val payTypePopAdapter: PayTypePopAdapter by lazy {
        PayTypePopAdapter(this)
    }

    /**
     * May return null when no package is selected; that null is passed on to createThirdOrder.
     */
    internal fun getSelectedPackage(): MemberPackageBean? {
        return memberCoinAdapter.getSelectedItem()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setDialogStyle(true)
        val layoutParams = binding.clMainBottom.layoutParams
        // Bottom gravity plus full screen width makes the panel span the bottom edge.
        window.setGravity(Gravity.BOTTOM)
        layoutParams.width = DipPx.screenWidth(this)
        // Tapping the area outside the panel dismisses the popup.
        binding.rootLayout.singleClick {
            finish()
        }
        // consume clicks on the panel itself
        binding.clMainBottom.setOnClickListener { }
        binding.llToMemberCenter.singleClick {
            ARouterUtils.navigate()
            lifecycleScope.launch(block = PayCoinPopActivityInitViewClosure(this@PayCoinPopActivity))
        }
        binding.tvPay.singleClick {
            // This does not create the order; the unPayInfo observer decides what happens next.
            viewModel?.getUnPayInfo()
        }

        if (showPayView == true) {
            binding.clMainBottom.visibility = View.VISIBLE
        } else {
            // In the hidden mode a light dim is used, and INVISIBLE keeps the panel's layout
            // space.
            window.setDimAmount(0.1f)
            binding.clMainBottom.visibility = View.INVISIBLE
        }
        binding.coinRecyclerView.apply {
            layoutManager = GridLayoutManager(this@PayCoinPopActivity, 2)
            adapter = memberCoinAdapter
        }
        memberCoinAdapter.itemClick = {
        }
        // When a package countdown ends, the list is reloaded.
        memberCoinAdapter.onCountDownFinish = {
            viewModel?.getMemberPackageList()
        }

        // The button starts hidden; the coinPackageList observer shows it only in debug builds
        // when some package has a positive over_time.
        binding.tvTestCountdown.visibility = View.GONE
        if (AppSettings.isTest) {
            binding.tvTestCountdown.singleClick {
                viewModel?.mockCountdown5s = true
                viewModel?.getMemberPackageList()
                UiHelper.logMessage("测试：已压 5s 倒计时")
            }
        }

        afterInit()
    }

    private fun afterInit() {

    }

    override fun initData() {
        if (showPayView == true) {
            viewModel?.getMemberPackageList()
            viewModel?.getPayWay()
        } else {
            viewModel?.createThirdOrder(payPackageId, payTypeBean, obj_id)
        }
        // Requested in both modes; the callback is empty.
        viewModel?.getWechatPayControl { }
    }

    override fun createViewModel(): PayCoinPopViewModel {
        return PayCoinPopViewModel()
    }

    override fun initObserve() {
        viewModel?.paySuccess?.observe(
            this,
            PayCoinPopFunctionObserver { success: Boolean ->
                if (success) {
                    UiHelper.logMessage("支付成功")
                }
                // The popup closes on every paySuccess value, including false.
                finish()
            })
        observeRefreshUserInfoNoResume {
            binding.tvUserCoinNumber.text = it?.coin?.toPlainNumberString()
        }
        viewModel?.coinPackageList?.observe(this, PayCoinPopFunctionObserver { list: List<MemberPackageBean>? ->
            memberCoinAdapter.setData(list as MutableList<MemberPackageBean>?)
            binding.tvTestCountdown.visibility =
                if (AppSettings.isDebug && list?.any { bean -> (bean.over_time ?: 0L) > 0L } == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        })
        viewModel?.phoneRequestTime?.observe(this, PayCoinPopFunctionObserver { time: Long? ->
            memberCoinAdapter.phoneRequestTime = time
            // The new time applies to every item, so the whole list is redrawn.
            memberCoinAdapter.notifyDataSetChanged()
        })
        viewModel?.showError?.observe(this, PayCoinPopFunctionObserver { message: String? ->
            when {
                message == null -> return@PayCoinPopFunctionObserver
                // In the hidden mode there is no visible panel to retry from, so the error also
                // closes the screen.
                showPayView != true -> {
                    ToastUtils.show(message)
                    finish()
                }
                else -> ToastUtils.show(message)
            }
        })
        viewModel?.unPayInfo?.observe(this, PayCoinPopFunctionObserver { info: OrdersInfoBean? ->
            info?.let {
                // Code "0" creates the order, "40022" reports msg as an error, and any other code
                // shows a confirmation dialog with msg.
                when (it.code) {
                    "0" -> {
                        val payTypeBean = payTypePopAdapter.getCheckedItem()
                        val memberWeekBean = getSelectedPackage()
                        viewModel?.createThirdOrder(memberWeekBean?.id, payTypeBean)
                    }
                    "40022" -> {
                        // The message goes through the showError observer, so in the hidden mode
                        // the screen also closes.
                        viewModel?.showError?.postValue(it.msg)
                    }
                    else -> {
                        SureCancelDialog(this)
                            .setTitle("温馨提示")
                            .setContent(it.msg)
                            .setListener(PayCoinPopConfirmListener(this)).show()
                    }
                }
            }
        })
        viewModel?.payWayList?.observe(this, PayCoinPopFunctionObserver { list: List<PayTypeBean>? ->
            if (list?.size == 1) {
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(this@PayCoinPopActivity)
                    adapter = payTypePopAdapter
                }
            } else {
                binding.recyclerView.apply {
                    layoutManager = GridLayoutManager(this@PayCoinPopActivity, 2)
                    adapter = payTypePopAdapter
                }
            }
            payTypePopAdapter.setData(list as MutableList<PayTypeBean>?)
        })
    }

    override fun finish() {
        super.finish()
        // Every exit path, including the observers' finish calls, plays the slide-out animation.
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit)
    }

    override fun onResume() {
        super.onResume()
        // The check runs only if toThirdPay was set, and the flag is cleared on every resume, so
        // it happens once per return.
        viewModel?.takeIf { it.toThirdPay }?.let {
            EventBusHolder.get(EventKeys.pay_destroy).post(true)
            viewModel?.getOrderStatus()
        }
        viewModel?.toThirdPay = false
    }
}
