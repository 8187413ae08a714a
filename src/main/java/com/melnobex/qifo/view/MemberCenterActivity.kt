/*
 * Hosts a VIP tab and a diamond tab as two fragments in one container, showing one and hiding the
 * other. loadData requests cached pay ways, packages, coins and powers, then fetches pay ways and
 * packages again. Each observer pushes its result into the fragments. The power list reaches the
 * VIP fragment only after the package list and the pay-way list have both arrived. Payment goes
 * through startPay, and the result code of the unpaid-info check picks a dialog or a jump to the
 * pay result page.
 */
package com.melnobex.qifo.view

import app.device.SessionManager
import dialog.SureCancelDialog
import dialog.SureTitleDialog
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ActivityMemberCenterBinding
import com.melnobex.qifo.exts.observeRefreshUserInfoNoResume
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.VipPowerBean as VipPower
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.dialog.MemberCenterExitDialog
import com.melnobex.qifo.view.fragment.DiamondFragment
import com.melnobex.qifo.view.fragment.VipFragment
import com.melnobex.qifo.viewmodel.MemberCenterDebugHelper
import com.melnobex.qifo.viewmodel.MemberCenterViewModel
import events.EventKeys
import eventbus.EventBusHolder

@Route(path = "/app/MemberCenterActivity")
class MemberCenterActivity : BaseAppBVMActivity<ActivityMemberCenterBinding, MemberCenterViewModel>(ActivityMemberCenterBinding::inflate) {

    /**
     * Set when the fragments are first created, or found again by tag after recreation, and
     * cleared in onDestroy.
     */
    internal var vipFragment: VipFragment? = null
    internal var diamondFragment: DiamondFragment? = null

    /**
     * Holds the latest powers until applyPowerList's two flags allow them through.
     */
    internal var powerList: List<VipPower>? = null
    internal var packageListLoaded = false
    internal var payWayLoaded = false

    /**
     * Tab to show first, injected by ARouter: 0 is VIP and 1 is diamond. selectTab keeps it
     * current, and it is rebuilt from fragment visibility after recreation.
     */
    @JvmField
    @Autowired
    var showIndex = 0

    private var darkStatusBarFont = true

    override fun createViewModel(): MemberCenterViewModel = MemberCenterViewModel()

    override fun loadData() {
        viewModel?.loadPayWayCache()
        viewModel?.loadPackageCache()
        viewModel?.loadCoinCache()
        viewModel?.loadVipPowerCache()
        viewModel?.getPayWay()
        viewModel?.getMemberPackageList2()
    }

    override fun observeViewModel() {
        // When user info refreshes, the total diamond count and the package list are requested
        // again.
        observeRefreshUserInfoNoResume {

                viewModel?.getTotalDiamond()

                viewModel?.getMemberPackageList2()

        }

        viewModel?.vipPowerList?.observe(this) {
            powerList = it
            applyPowerList()
        }

        viewModel?.packageList?.observe(this) {
            vipFragment?.setPackageList(it!!)
            // Marks packages as ready, then retries applying powers, which still waits for pay
            // ways.
            packageListLoaded = true
            applyPowerList()
        }

        viewModel?.phoneRequestTime?.observe(this) {
            vipFragment?.setPhoneRequestTime(it!!)
            diamondFragment?.coinAdapter?.phoneRequestTime = it
        }

        viewModel?.diamondTotalBean?.observe(this) {
            diamondFragment?.setDiamondTotal(it)
        }

        viewModel?.coinPackageList?.observe(this) { list ->
            val mutableList = list?.toMutableList() ?: mutableListOf()
            viewModel?.middleBannerBean?.let { bannerData ->
                if (mutableList.none { it.id == bannerData.id }) {
                    mutableList.add(bannerData)
                }
            }
            diamondFragment?.setCoinList(mutableList)
        }

        viewModel?.payWayList?.observe(this) {
            // Both fragments receive this same copied list.
            val payWayList = it?.toMutableList()
            vipFragment?.setPayWayList(payWayList)
            diamondFragment?.setPayWayList(payWayList)
            payWayLoaded = true
            applyPowerList()
        }

        viewModel?.unPayInfo?.observe(this) {
            // "40022" shows a notice. "0" opens the pay result page with the package id and pay
            // type stored by startPay. Any other code, null included, shows a confirm dialog
            // handled by MemberPayListener.
            when (it?.code) {
                "40022" -> {
                    SureTitleDialog(this).setTitle("温馨提示").setContent(it?.msg).show()
                }
                "0" -> {
                    ARouterUtils.jumpToPayResult(viewModel?.payPackageId, false, viewModel?.payTypeBean)
                }
                else -> {
                    SureCancelDialog(this)
                        .setTitle("温馨提示")
                        .setContent(it?.msg)
                        .setListener(MemberPayListener(this))
                        .show()
                }
            }
        }

        EventBusHolder.liveEvent(EventKeys.pay_wechat_tip, String::class.java)
            .observe(this){
                SureTitleDialog(this).setTitle("温馨提示").setContent(it).show()

            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // VIP users simply leave, and so do non-VIP users when the view model offers no pop
        // package. Otherwise an exit dialog offers that package with the current pay ways and
        // request time.
        onBackPressedDispatcher.addCallback(this) {
            if (SessionManager.isVip()) {
                finish()
                return@addCallback
            }
            val showPackage = viewModel?.getShowPopPackageBean() ?: run {
                finish()
                return@addCallback
            }
            MemberCenterExitDialog.Builder(this@MemberCenterActivity)
                .bindPackage(showPackage, viewModel?.payWayList?.value, viewModel?.phoneRequestTime?.value)
                .setListener(PayTypeCallback(this@MemberCenterActivity, showPackage))
                .show()
        }

        binding.tabLayout.setTabs(listOf("开通VIP", "钻石充值"))
        binding.tabLayout.setOnTabSelectedListener { index, _ ->
            selectTab(index)
        }

        if (savedInstanceState != null) {
            // The restored tab comes from the diamond fragment's visibility and replaces the
            // injected value: visible gives 1, hidden gives 0.
            supportFragmentManager.findFragmentByTag("diamond")?.let { showIndex = if (it.isHidden) 0 else 1 }
        }
        binding.tabLayout.select(showIndex)

        if (savedInstanceState == null) {
            // commitNow attaches both fragments before the show/hide step and initFragments run.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, VipFragment().also { vipFragment = it }, "vip")
                .add(R.id.fragment_container, DiamondFragment().also { diamondFragment = it }, "diamond")
                .hide(diamondFragment!!)
                .commitNow()

            if (showIndex == 0) {
                supportFragmentManager.beginTransaction().show(vipFragment!!).commitNow()
            } else {
                supportFragmentManager.beginTransaction().hide(vipFragment!!).show(diamondFragment!!).commitNow()
            }
            initFragments()
        } else {
            // After recreation the framework restores the fragments itself, so only the references
            // are looked up. A missing one stays null and is skipped by the safe calls.
            vipFragment = supportFragmentManager.findFragmentByTag("vip") as? VipFragment
            diamondFragment = supportFragmentManager.findFragmentByTag("diamond") as? DiamondFragment
            initFragments()
        }

        updateBackground(showIndex)
        // Wires the view model's debug helper to the test buttons.
        viewModel?.let {
            MemberCenterDebugHelper(it).bindTestButtons(
                binding.tvTestScenario,
                binding.tvTestCountdown,
                binding.tvTestAlipay,
                binding.llTestEntry
            )
        }
    }

    override fun isStatusBarDarkFont(): Boolean = darkStatusBarFont

    override fun setStatusBarDarkFont(darkFont: Boolean) {
        darkStatusBarFont = darkFont
    }

    private fun initFragments() {
        // When a countdown ends in either fragment, the package list is fetched again.
        vipFragment?.setOnCountDownFinish {
            viewModel?.getMemberPackageList2()
        }

        diamondFragment?.let { diamond ->
            diamond.coinAdapter.onCountDownFinish = {
                viewModel?.getMemberPackageList2()
            }
            diamond.onDiamondDetailClick = {
                ARouterUtils.jumpToDiamondDetail()
            }
            diamond.onCoinTipClick = {
                SureTitleDialog(this)
                    .setTitle("限时钻石规则说明")
                    .setContent("充值的钻石永久有效，非充值的钻石有效期为3个月，使用钻石时会优先消耗非充值钻石。")
                    .show()
            }
        }
    }

    // 套餐列表和支付方式都加载完成后再设置权益列表
    internal fun applyPowerList() {
        // If powers arrive first, they wait here and are applied when the last of packages and pay
        // ways lands.
        if (!packageListLoaded || !payWayLoaded) return
        val list = powerList ?: return
        vipFragment?.setPowerList(list)
    }

    fun startPay(payPackageId: String?, payTypeBean: PayTypeBean) {
        // Both values must be set before the request, because the "0" result reads them back from
        // the view model.
        viewModel?.payPackageId = payPackageId
        viewModel?.payTypeBean = payTypeBean
        viewModel?.getUnPayInfo2()
    }

    internal fun selectTab(index: Int) {
        // Reselecting the current tab does nothing. Otherwise both fragments are hidden and only
        // the chosen one is shown; any index other than 0 or 1 leaves both hidden.
        if (showIndex == index) return
        showIndex = index
        supportFragmentManager.beginTransaction().apply {
            vipFragment?.let { hide(it) }
            diamondFragment?.let { hide(it) }
            when (index) {
                0 -> vipFragment?.let { show(it) }
                1 -> diamondFragment?.let { show(it) }
            }
        }.commitNowAllowingStateLoss()
        updateBackground(index)
    }

    private fun updateBackground(index: Int) {
        // Index 0 gets the VIP gradient, and any other index gets the diamond gradient.
        binding.rootLayout.background = ContextCompat.getDrawable(
            this,
            if (index == 0) R.drawable.bg_vip_page_gradient else R.drawable.bg_diamond_page_gradient
        )
    }

    override fun onDestroy() {
        // The fragment references are dropped before the activity is torn down.
        vipFragment = null
        diamondFragment = null
        super.onDestroy()
    }

    companion object
}
