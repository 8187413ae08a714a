/*
 * Shows a non-cancelable VIP purchase dialog with a dimmed background, a package's prices and
 * tips, a payment-type list and an optional countdown. bindPackage fills the views from a
 * VipPackageBean and the payment list, and records whether the countdown is active. When the
 * dialog is shown, playEntryAnimation runs a scale-and-flip entrance and only then reveals the buy
 * button and, if active, the countdown. Taps are routed through onClick to the PayTypeListener
 * given by setListener. Call bindPackage before showing so the countdown flag is set when the
 * animation ends.
 */
package com.melnobex.qifo.view.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import member.PayTypeListener
import device.DensityUtils as DeviceUtil
import com.lanberia.base.AppContextHolder
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R
import com.melnobex.qifo.model.PackageTip
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.VipPackageBean
import com.melnobex.qifo.utils.TextHighlighter
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.view.adapter.PayTypeHorAdapter
import com.melnobex.qifo.widget.CountdownTextView
import org.libpag.PAGImageView

class MemberCenterExitDialog {

    class Builder(context: Context) : BaseDialog.Builder(context) {

        private var listener: PayTypeListener? = null

        /**
         * Total horizontal gap between the two grid columns, computed once from the application
         * context and split half on each side by the item decoration.
         */
        val spacing14: Int = DeviceUtil.dp2px(AppContextHolder.context, 14)

        /**
         * Lazy lookups resolve on first access, which happens after init has set the content view;
         * each is nullable in case the id is missing from the layout.
         */
        private val llBuy: View? by lazy { findViewById(R.id.ll_buy) }
        private val tvPrice: TextView? by lazy { findViewById(R.id.tv_price) }
        private val tvPriceUnit: TextView? by lazy { findViewById(R.id.tv_price_unit) }
        private val tvTip1: TextView? by lazy { findViewById(R.id.tv_tip1) }
        private val tvTip2: TextView? by lazy { findViewById(R.id.tv_tip2) }
        private val llPriceTotal: LinearLayout? by lazy { findViewById(R.id.ll_price_total) }
        private val tvPriceTotal: TextView? by lazy { findViewById(R.id.tv_price_total) }
        val tvCardTitle: TextView? by lazy { findViewById(R.id.tv_card_title) }
        private val tvCardName: TextView? by lazy { findViewById(R.id.tv_card_name) }

        private val countDownView: CountdownTextView? by lazy { findViewById(R.id.tv_count_down) }

        private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rcv) }
        private val payTypeAdapter: PayTypeHorAdapter by lazy { PayTypeHorAdapter(context) }

        private val clPop: View? by lazy { findViewById(R.id.cl_pop) }
        private val pagPopBottom: PAGImageView? by lazy { findViewById(R.id.pag_pop_bottom) }

        /**
         * Written by bindPackage and read when the entry animation ends; it stays false if
         * bindPackage is never called, so the countdown is then never made visible here.
         */
        private var countDownActive: Boolean = false

        init {
            setContentView(R.layout.dialog_member_center_exit)
            setAnimStyle(0)
            setCancelable(false)
            setBackgroundDimAmount(0.8f)
            //按钮监听事件
            setOnClickListener(R.id.ll_buy, R.id.iv_cancel)

            //初始化状态
            clPop?.apply {
                // Starts fully hidden: transparent, zero scale and turned -180° around Y; the
                // large camera distance limits perspective distortion during the 3D flip.
                alpha = 0f
                scaleX = 0f
                scaleY = 0f
                rotationY = -180f
                cameraDistance = 100000f
            }
            // INVISIBLE rather than GONE keeps the button's space in the layout until the
            // animation reveals it.
            llBuy?.visibility = View.INVISIBLE
            pagPopBottom?.apply {
                // Caches every frame and renders at half resolution.
                setCacheAllFramesInMemory(true)
                setRenderScale(0.5f)
            }
            // The entrance animation starts only once the dialog is actually on screen.
            addOnShowListener(object : BaseDialog.OnShowListener {
                override fun onShow(dialog: BaseDialog?) {
                    //播放弹出动画
                    playEntryAnimation()
                }
            })
        }

        fun bindPackage(vipPackageBean: VipPackageBean, list: List<PayTypeBean>?, startDate: Long?
        ):Builder {
            // Exactly one payment type gets a single-column list; null, empty or two or more get a
            // two-column grid.
            if ((list?.size ?: 0) == 1) {
                recyclerView?.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = payTypeAdapter
                }
            } else {
                recyclerView?.apply {
                    layoutManager = GridLayoutManager(context, 2)
                    adapter = payTypeAdapter
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            val position = parent.getChildAdapterPosition(view)
                            val spacing = spacing14

                            // Even positions are the left column and odd positions the right, so
                            // the two halves meet as one gap; e.g. 14dp is 7dp per side, and an
                            // odd pixel count loses one pixel to integer division.
                            if (position % 2 == 0) {
                                outRect.right = spacing / 2
                            } else {
                                outRect.left = spacing / 2
                            }
                        }
                    })
                }
            }
            payTypeAdapter.apply {
                // A null list is passed through as null.
                @Suppress("UNCHECKED_CAST")
                setData(list as MutableList<PayTypeBean>?)
            }


            val r = vipPackageBean.getPopResString()
            tvCardTitle?.text = r
            // For isTyVip packages the total-price row is removed and the unit is hidden but keeps
            // its space; other packages show both and take the unit text from price_text2.
            if (vipPackageBean.isTyVip()) {
                llPriceTotal?.visibility = View.GONE
                tvPriceUnit?.visibility = View.INVISIBLE
            } else {
                llPriceTotal?.visibility = View.VISIBLE
                tvPriceUnit?.visibility = View.VISIBLE
                tvPriceUnit?.text = vipPackageBean.price_text2
            }
            tvPriceTotal?.text = vipPackageBean.price
            tvPrice?.text = vipPackageBean.price_text1
            tvCardName?.text = vipPackageBean.getPopTitle()

            val coinTip1: PackageTip? = vipPackageBean.coin_tip
            // When a tip is null the view keeps its layout text; null parts become empty strings
            // before highlighting.
            if (coinTip1 != null) {
                val span = TextHighlighter.highlightText(
                    coinTip1.normal ?: "",
                    coinTip1.height ?: ""
                )
                tvTip1?.text = span
            }
            val coinTip2: PackageTip? = vipPackageBean.model_tip
            if (coinTip2 != null) {
                val span = TextHighlighter.highlightText(
                    coinTip2.normal ?: "",
                    coinTip2.height ?: ""
                )
                tvTip2?.text = span
            }

            //检查倒计时开关
            countDownActive = vipPackageBean.hasCountDown(startDate)
            if (countDownActive) {
                val now = System.currentTimeMillis()

                //剩余倒计时时间(单位秒)
                val leftSeconds = (vipPackageBean.over_time ?: 0L) - (now - (startDate ?: 0L)) / 1000

                //处理已经过期的
                val countdownMillis = leftSeconds.coerceAtLeast(0) * 1000


                countDownView?.startCountdown(
                    countdownMillis,
                    autoDismiss = false
                ) {
                    // When the countdown finishes, the dialog closes itself.
                    dismiss()
                }

            } else {
                countDownView?.stopCountdown()
            }
            return this

        }

        /**
         * 设置点击监听器
         *
         * @param listener          监听器对象
         */
        fun setListener(listener: PayTypeListener): Builder {
            this.listener = listener
            return this
        }


        /**
         * 弹窗进入动画（带rotationY翻转效果）
         */
        private fun playEntryAnimation() {
            // Without the popup view nothing animates, including the bottom PAG view.
            val pop = clPop ?: return

            // The bottom view fades and scales in over 500 ms with no start delay, and its PAG
            // asset plays only after that.
            pagPopBottom?.let {
                it.alpha = 0f
                it.scaleX = 0f
                it.scaleY = 0f
                val animSet = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f).setDuration(500),
                        ObjectAnimator.ofFloat(it, View.SCALE_X, 0f, 1f).setDuration(500),
                        ObjectAnimator.ofFloat(it, View.SCALE_Y, 0f, 1f).setDuration(500)
                    )
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            it.playAsset( "exit_dialog_buy_bg.pag")

                        }
                    })
                }
                animSet.start()

            }



            // 重置Y轴旋转角度
            pop.apply {
                // Resets to the hidden state on every show, so a repeated show replays from the
                // beginning and the popup is made VISIBLE.
                alpha = 0f
                scaleX = 0f
                scaleY = 0f
                rotationY = -180f
                cameraDistance = 100000f
                visibility = View.VISIBLE
            }
            llBuy?.visibility = View.INVISIBLE

            pagPopBottom?.apply {
                setCacheAllFramesInMemory(true)
                setRenderScale(0.5f)
            }


            // 阶段1: 从透明到70%尺寸
            val fadeIn = ObjectAnimator.ofFloat(pop, View.ALPHA, 0f, 1f).apply {
                // Timeline: a 300 ms delay, then stage 1 (400 ms fade-in with scale 0→0.7), then
                // stage 2 (600 ms scale 0.7→1 while flipping −180°→0°), about 1300 ms after show
                // in total.
                duration = 400
            }

            val scaleUpX = ObjectAnimator.ofFloat(pop, View.SCALE_X, 0f, 0.7f).apply {
                duration = 400
            }
            val scaleUpY = ObjectAnimator.ofFloat(pop, View.SCALE_Y, 0f, 0.7f).apply {
                duration = 400
            }

            // 阶段2: 从70%到100%
            val scaleFullX = ObjectAnimator.ofFloat(pop, View.SCALE_X, 0.7f, 1f).apply {
                duration = 600
            }
            val scaleFullY = ObjectAnimator.ofFloat(pop, View.SCALE_Y, 0.7f, 1f).apply {
                duration = 600
            }

            // Y轴旋转（从-180°到0°）
            val flipIn = ObjectAnimator.ofFloat(pop, View.ROTATION_Y, -180f, 0f).apply {
                duration = 600
                // The flip turns at constant speed, while the scale animators keep the default
                // interpolator.
                interpolator = LinearInterpolator()
            }

            // 组合阶段1的动画
            val stage1 = AnimatorSet().apply {
                playTogether(fadeIn, scaleUpX, scaleUpY)
            }

            // 组合阶段2的动画（缩放+旋转同时进行）
            val stage2 = AnimatorSet().apply {
                playTogether(scaleFullX, scaleFullY, flipIn)
            }

            // 构建完整动画序列
            AnimatorSet().apply {
                // 先播放阶段1，再同时播放阶段2
                play(stage2).after(stage1)

                // 整个动画序列延迟开始
                setStartDelay(300)

                // 在动画结束时显示其他元素
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The buy button appears only after the whole sequence ends; the countdown
                        // is shown only when bindPackage activated it.
                        llBuy?.visibility = View.VISIBLE
                        if (countDownActive) {
                            countDownView?.visibility = View.VISIBLE
                        }
                    }
                })
            }.start()

        }

        /**
         * [BaseDialog.OnClickListener]
         */
        override fun onClick(view: View) {
            when(view.id){
                R.id.ll_buy -> {
                    // With no listener set, the buy tap does nothing; otherwise the dialog is
                    // dismissed first and the adapter's checked payment type is passed to
                    // onConfirm.
                    listener?.let {
                        dismiss()
                        it.onConfirm(payTypeAdapter.checkedItem)
                    }
                }
                R.id.iv_cancel -> {
                    // Cancel always dismisses; the listener is notified only if one was set.
                    dismiss()
                    listener?.cancel()
                }
            }

        }
    }

}
