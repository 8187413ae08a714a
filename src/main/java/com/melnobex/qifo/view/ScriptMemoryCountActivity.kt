/*
 * Shows the membership packages for one script, lets the user pick a package card and a pay type,
 * and starts payment. requestMemoryInfo asks the view model for packages. The observers in
 * observeViewModel then fill the tip text, the feature list, the pay-type grid and up to two
 * package cards. Card clicks and updateSelectedPackage keep selectedPackage in step with the
 * cards. The pay button stores the package and pay type on the view model and requests
 * unpaid-order info. The unPayInfo observer then either opens the pay popup or shows a dialog.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptMemoryCountBinding
import com.melnobex.qifo.model.FeatureBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptPackageBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.adapter.MemoryTipAdapter
import com.melnobex.qifo.view.adapter.PayTypeMemoryAdapter
import com.melnobex.qifo.viewmodel.ScriptMemoryCountViewModel
import com.melnobex.qifo.widget.MemoryCountCardView
import eventbus.EventBusHolder
import app.device.UiHelper
import events.EventKeys
import app.device.AppSettings
import ext.clickDebounce as clickThrottled
import dialog.SureCancelDialog
import dialog.SureTitleDialog

@Route(path = "/app/ScriptMemoryCountActivity")
class ScriptMemoryCountActivity : BaseAppBVMActivity<ActivityScriptMemoryCountBinding, ScriptMemoryCountViewModel>(
    ActivityScriptMemoryCountBinding::inflate
) {
    /**
     * Injected by the router. Its id keys the package request and the pay popup route; a null bean
     * passes a null id to both.
     */
    @JvmField @Autowired
    var scriptBean: ScriptBean? = null

    private var statusBarDarkFont = false
    var selectedPackage: ScriptPackageBean? = null
    /**
     * Only the mock button changes this value, and the value is sent to loadPurchaseOptions.
     */
    var mockState = 0 // 0:真实 1:已购买 2:未购单 3:未购双

    val payTypeAdapter: PayTypeMemoryAdapter by lazy {
        PayTypeMemoryAdapter(this)
    }

    val memoryTipAdapter: MemoryTipAdapter by lazy {
        MemoryTipAdapter(this)
    }

    /**
     * Also rerun whenever the memory_pay_refresh event fires, so the screen reloads after a
     * payment.
     */
    override fun requestMemoryInfo() {
        viewModel?.getMemoryPackageList(scriptBean?.id)
    }

    override fun observeViewModel() {
        viewModel?.needPay?.observe(this) {
            setBottomContentVisible(it)
        }
        // The pay-type grid is shown only when the purchase has not succeeded and exactly two pay
        // types came back; with zero, one or three it is hidden. After a successful purchase this
        // observer leaves the grid's visibility as it was.
        viewModel?.memoryTipResponseBean?.observe(this) {
            binding.tvFourth.text = it.what_title
            binding.btnSecond.text = it.desc_list?.joinToString("\n") ?: ""
            it.features?.let {
                memoryTipAdapter.setData(it as MutableList<FeatureBean>)
            }
            if (!it.buySuccess()) {
                val payTypes = it.pay_types
                if (payTypes != null && payTypes.size == 2) {
                    binding.shapeRecycler.visibility = View.VISIBLE
                    binding.shapeRecycler.apply {
                        layoutManager = GridLayoutManager(this@ScriptMemoryCountActivity, 2)
                        adapter = payTypeAdapter
                    }
                    payTypeAdapter.setData(payTypes as MutableList<PayTypeBean>)
                } else {
                    binding.shapeRecycler.visibility = View.GONE
                }
            }
        }
        viewModel?.unPayInfo?.observe(this) {
            // Code "40022" gets a title-only notice. Code "0" opens the pay popup with the package
            // id and pay type that setPayParams stored on the view model. Any other code gets a
            // confirm/cancel dialog wired to PayPopCallback.
            if (it.code == "40022") {
                SureTitleDialog(this).setTitle("温馨提示").setContent(it.msg).show()
            } else if (it.code == "0") {
                ARouterUtils.jumpToPayPop(viewModel?.payPackageId, false, viewModel?.payTypeBean, scriptBean?.id)
            } else {
                SureCancelDialog(this)
                    .setTitle("温馨提示")
                    .setContent(it.msg)
                    .setListener(PayPopCallback(this))
                    .show()
            }
        }
        EventBusHolder.typedChannel(EventKeys.pay_wechat_tip, String::class.java).observe(this) {
            SureTitleDialog(this).setTitle("温馨提示").setContent(it).show()
        }
        EventBusHolder.channel(EventKeys.memory_pay_refresh).observe(this) {
           requestMemoryInfo()
        }
        viewModel?.packageList?.observe(this) {
            // Reads the latest tip response; if it has not arrived yet the value is null, the
            // check fails and the cards are still bound.
            if (viewModel?.memoryTipResponseBean?.value?.buySuccess() == true) {
                return@observe
            }
            // An empty list matches neither branch, so the cards keep whatever they showed before.
            if (it.size == 1) { // 只有一个套餐时只显示左侧卡片，并保持选中
                binding.cardSecond.visibility = View.GONE
                binding.cardFirst.setSingleMode(true)
                bindCard(binding.cardFirst, it[0], true, true)
                selectedPackage = it[0]
            } else if (it.size >= 2) {
                binding.cardSecond.visibility = View.VISIBLE
                binding.cardFirst.setSingleMode(false)
                binding.cardSecond.setSingleMode(false)
                binding.cardFirst.setRuleMinLines(1)
                binding.cardSecond.setRuleMinLines(1)
                bindCard(binding.cardFirst, it[0], false, true)
                if (it.size >= 2) {
                    bindCard(binding.cardSecond, it[1], true, false)
                    // Set default selection AFTER both cards are bound
                    selectedPackage = it[0]

                    // Post to ensure layout is complete, then check rules
                    binding.cardFirst.post {
                        val card1TwoLines = binding.cardFirst.hasAnyRuleTwoLines()
                        val card2TwoLines = binding.cardSecond.hasAnyRuleTwoLines()

                        if (card1TwoLines || card2TwoLines) {
                            binding.cardFirst.setRuleMinLines(2)
                            binding.cardSecond.setRuleMinLines(2)
                        }
                    }
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Each card click marks that card selected and the other unselected before recomputing
        // selectedPackage, so only one card has selectedType 1 at a time.
        binding.cardFirst.clickThrottled {
            binding.cardFirst.selectedType = 1
            binding.cardSecond.selectedType = 0
            updateSelectedPackage()
        }
        binding.cardSecond.clickThrottled {
            binding.cardSecond.selectedType = 1
            binding.cardFirst.selectedType = 0
            updateSelectedPackage()
        }

        binding.rcvList?.apply {
            layoutManager = LinearLayoutManager(this@ScriptMemoryCountActivity)
            adapter = memoryTipAdapter
        }

        binding.btnFirst.clickThrottled {
            // May be null when no pay type is checked; it is passed on as is.
            val sure = payTypeAdapter.getCheckedItem()
            selectedPackage?.let {
                setPayParams(it.package_id, sure)
            } ?: run {
                UiHelper.logMessage("请选择会员套餐")
            }
        }

        // Mock button: click to cycle purchase states
        if (AppSettings.mockEnabled) {
            binding.tvThird.visibility = View.VISIBLE
            refreshMockLabel()
            binding.tvThird.clickThrottled {
                // Cycle: PURCHASED → NOT_PURCHASED → NOT_PURCHASED_DOUBLE → PURCHASED
                mockState = when (mockState) {
                    1 -> 2
                    2 -> 3
                    else -> 1
                }
                refreshMockLabel()
                viewModel?.loadPurchaseOptions(mockState)
            }
        } else {
            binding.tvThird.visibility = View.GONE
        }
    }

    override fun isStatusBarDarkFont(): Boolean {
        return statusBarDarkFont
    }

    override fun setStatusBarDarkFont(dark: Boolean) {
        statusBarDarkFont = dark
    }

    /**
     * A null price is shown as a single space. The tag shows only for a non-empty tag. selected
     * maps to selectedType 1, otherwise 0.
     */
    fun bindCard(card: MemoryCountCardView, bean: ScriptPackageBean, isAll: Boolean, selected: Boolean) {
        card.setRules(bean.tips)
        card.setPrice(bean.price ?: " ")
        card.setTagVisible(!bean.tag.isNullOrEmpty())
        card.setTitle(bean.getTitle())
        card.isAll = isAll
        if (selected) {
            card.selectedType = 1
        } else {
            card.selectedType = 0
        }
    }

    override fun createViewModel(): ScriptMemoryCountViewModel {
        return ScriptMemoryCountViewModel()
    }

    /**
     * Both values are written before getUnPayInfo2 so the unPayInfo observer later routes with the
     * same package and pay type.
     */
    private fun setPayParams(payPackageId: String?, payTypeBean: PayTypeBean?) {
        viewModel?.payPackageId = payPackageId
        viewModel?.payTypeBean = payTypeBean
        viewModel?.getUnPayInfo2()
    }

    fun refreshMockLabel() {
        binding.tvThird.text = when (mockState) {
            1 -> "Mock:已购买"
            2 -> "Mock:未购单"
            3 -> "Mock:未购双"
            else -> "Mock:真实"
        }
    }

    /**
     * First card selected picks index 0, second card picks index 1 only when two packages exist,
     * and anything else falls back to index 0. For example, with one package and the hidden second
     * card marked selected, the result is packages[0].
     */
    fun updateSelectedPackage() {
        val packages = viewModel?.packageList?.value ?: return
        if (packages.isEmpty()) return
        selectedPackage = when {
            binding.cardFirst.selectedType == 1 && packages.size >= 1 -> packages[0]
            binding.cardSecond.selectedType == 1 && packages.size >= 2 -> packages[1]
            else -> packages.getOrNull(0)
        }
    }

    /**
     * The cards, pay grid and pay button all follow show, while group does the opposite, so
     * exactly one of the two areas is visible.
     */
    fun setBottomContentVisible(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.cardFirst.visibility = visibility
        binding.cardSecond.visibility = visibility
        binding.shapeRecycler.visibility = visibility
        binding.btnFirst.visibility = visibility
        binding.group.visibility = if (show) View.GONE else View.VISIBLE
    }
}
