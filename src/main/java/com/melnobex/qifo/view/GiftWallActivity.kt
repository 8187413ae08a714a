/*
 * Shows a bottom-sheet gift picker for one script role: a three-column grid of cached gifts, the
 * role's image and name, and the user's coin count. Tapping pay sends the selected gift through
 * GiftViewModel with scriptId. A true sendGiftSuccess posts the sent gift on the gift_send_success
 * bus and closes the page. A pay_coin_pop_show event also closes it, one second later. Every close
 * plays the bottom exit animation.
 */
package com.melnobex.qifo.view

import ext.clickDebounce as applySingleDebouncing
import com.bumptech.glide.Glide
import eventbus.EventBusHolder
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityGiftWallBinding
import com.melnobex.qifo.exts.observeRefreshUserInfo
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.GiftCache
import com.melnobex.qifo.view.adapter.GiftAdapter
import com.melnobex.qifo.viewmodel.GiftViewModel
import events.EventKeys
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/GiftWallActivity")
class GiftWallActivity :
    BaseAppBVMActivity<ActivityGiftWallBinding, GiftViewModel>(ActivityGiftWallBinding::inflate) {
    /**
     * Created on first access, whether that is setData in initObserve or the binding in initView.
     */
    private val giftAdapter: GiftAdapter by lazy { GiftAdapter(this) }

    @Autowired
    @JvmField
    var scriptBean: ScriptBean? = null

    @Autowired
    @JvmField
    var scriptId: String? = null

    override fun initParams() {

    }


    override fun initObserve() {
        // Only a true value reacts; false or null leaves the page open. The gift is posted before
        // finish so that listeners receive sendGiftBean.
        viewModel?.sendGiftSuccess?.observe(this) {
            if (it == true) {
                EventBusHolder.get(EventKeys.gift_send_success)
                    .post(viewModel?.sendGiftBean)

                finish()
            }
        }
        EventBusHolder.get(EventKeys.pay_coin_pop_show)
            .observe(this) {
                // The one-second wait runs in lifecycleScope, so it is cancelled if the activity
                // is destroyed first.
                lifecycleScope.launch {
                    delay(1000L)
                    this@GiftWallActivity.finish()
                }
            }

        // If the cache is null the grid stays empty, because nothing is fetched here.
        GiftCache.giftList?.let { giftList ->
            giftAdapter.setData(giftList)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Taps on the background close the page. clMainBottom has its own empty listener, so taps
        // on the content area stop there.
        applySingleDebouncing(binding.rootLayout) {
            finish()
        }

        applySingleDebouncing(binding.clMainBottom) {
            // 拦截内容区点击，避免落到背景上关闭页面
        }

        applySingleDebouncing(binding.ivClose) {
            finish()
        }

        // When scriptBean is null, a null URL is passed to the loader and the name is cleared.
        Glide.with(binding.ivRole)
            .resolveRequestBuilder(this@GiftWallActivity, scriptBean?.smallUrl)
            .into(binding.ivRole)
        binding.tvRoleName.text = scriptBean?.name

        val recyclerView = binding.rcvGift
        // Three columns: for example, seven gifts fill three rows.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = giftAdapter

        applySingleDebouncing(binding.tvPay) {
            // With no gift selected, the tap does nothing.
            val selectedItem = giftAdapter.getSelectedItem() ?: return@applySingleDebouncing
            viewModel?.sendGift(selectedItem, scriptId)
        }
        applySingleDebouncing(binding.tvUserCoinNumber) {
            ARouterUtils.jumpToMemberCenter(1)
        }

        observeRefreshUserInfo { userInfoBean ->
            binding.tvUserCoinNumber.text = userInfoBean?.coin?.toPlainNumberString()
        }
    }


    override fun createViewModel(): GiftViewModel {
        return GiftViewModel()
    }

    /**
     * The exit animation follows every close, including the success and delayed paths.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter animation is applied after super.onCreate has set up the page.
        overridePendingTransition(
            R.anim.bottomview_anim_enter,
            R.anim.bottomview_anim_exit
        )

    }
}
