/*
 * Shows a list of MemberPackageBean packages as selectable rows with price, coin count, image,
 * tags and, for members, a countdown. A single selectedPosition is shared by the adapter and its
 * holders. onBind draws the check mark from it, and setSelectedPosition changes it and toggles
 * only the old and new rows that are on screen, through the RecyclerView kept while attached. A
 * row click selects that row and then fires itemClick. The countdown runs only when
 * phoneRequestTime has been set before binding.
 */
package com.melnobex.qifo.view.adapter

import ext.clickDebounce as singleClick
import com.bumptech.glide.Glide
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.common.adapter.AppAdapter
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.melnobex.qifo.R
import com.melnobex.qifo.model.MemberPackageBean
import com.melnobex.qifo.widget.CountdownTextView

class MemberCoinAdapter(context: Context) : AppAdapter<MemberPackageBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    // 跟踪当前选中位置
    private var selectedPosition = 0
    /**
     * Held only between attach and detach so selection changes can reach bound holders directly
     * instead of rebinding rows; null means nothing is redrawn and only the stored position
     * changes.
     */
    private var recyclerView: RecyclerView? = null

    var itemClick: (() -> Unit)? = null

    var onCountDownFinish: (() -> Unit)? = null

    // 获取当前选中的项目
    fun getSelectedItem(): MemberPackageBean? {
        // Returns null when the list is empty or the stored index is past the end, for example
        // after the data shrinks, since selectedPosition starts at 0 and is not reset here.
        return if (selectedPosition in 0 until itemCount) {
            getItem(selectedPosition)
        } else null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    // 设置选中位置，只更新相关项目
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        val newPosition = position

        // 检查位置有效性
        if (newPosition !in 0 until itemCount) return

        // 如果位置没有变化，不需要刷新
        if (oldPosition == newPosition) return

        // 更新选中位置
        selectedPosition = newPosition

        // 通知ViewHolder更新状态
        recyclerView?.let { rv ->
            (rv.findViewHolderForLayoutPosition(oldPosition) as? ViewHolder)?.setChecked(false)
            (rv.findViewHolderForLayoutPosition(newPosition) as? ViewHolder)?.setChecked(true)
        }

    }

    /**
     * Millisecond timestamp compared with System.currentTimeMillis in onBind; while it is null
     * every countdown is stopped.
     */
    var phoneRequestTime: Long? = null

    inner class ViewHolder : AppViewHolder(R.layout.item_member_coin) {
        val mainLayout: ConstraintLayout? by lazy {
            findViewById(R.id.cl_main)
        }

        val checkView: ShapeView? by lazy {
            findViewById(R.id.iv_check)
        }

        val coinImage: ImageView? by lazy {
            findViewById(R.id.iv_coin_number)
        }

        val tagView: ShapeTextView? by lazy {
            findViewById(R.id.iv_tag)
        }

        val tagLayout: ShapeLinearLayout? by lazy {
            findViewById(R.id.layout_tag)
        }

        val bannerTagView: ShapeTextView? by lazy {
            findViewById(R.id.tv_banner_tag)
        }

        val countDownView: CountdownTextView? by lazy {
            findViewById(R.id.tv_countdown)
        }

        val normalCoinView: ShapeTextView? by lazy {
            findViewById(R.id.tv_coin_normal)
        }

        val coinView: TextView? by lazy {
            findViewById(R.id.tv_coin)
        }

        val discountTagView: TextView? by lazy {
            findViewById(R.id.tv_discount_tag)
        }

        override fun onBind(position: Int) {
            val item = getItem(position)
            // 判断是否成为会员
            val isMember = (item.over_time ?: 0L) > 0L
            if (isMember) {
                tagLayout?.visibility = View.INVISIBLE
                bannerTagView?.visibility = View.VISIBLE
                bannerTagView?.text = "1折特惠，超高性价比"
            } else {
                bannerTagView?.visibility = View.INVISIBLE
                // 判断 赠送币数
                val sendCoin = item.sc_desc
                // A null or empty sc_desc hides the gift tag row instead of showing a bare prefix.
                if (!sendCoin.isNullOrEmpty()) {
                    tagLayout?.visibility = View.VISIBLE
                    tagView?.text = "最多赠送${item.sc_desc.toString()}"
                } else {
                    tagLayout?.visibility = View.INVISIBLE
                }
            }

            // 充值金额
            normalCoinView?.text = "¥ ${item.price.toString()}"

            // 币数量
            coinView?.text = item.coin

            // 金额图标（优先取服务端的)
            if (!item.image_url.isNullOrEmpty()) {
                coinImage?.visibility = View.VISIBLE
                coinImage?.let { Glide.with(it).load(item.image_url).into(it) }
            } else {
                val itemImgRes = item.coinImg
                if (itemImgRes != null) {
                    coinImage?.let { Glide.with(it).load(itemImgRes).into(it) }
                    coinImage?.visibility = View.VISIBLE
                } else {
                    coinImage?.visibility = View.INVISIBLE
                }
            }

            // 显示 折扣标签
            if (!isMember && !item.desc1.isNullOrEmpty()) {
                discountTagView?.text = item.desc1
                discountTagView?.visibility = View.VISIBLE
            } else {
                discountTagView?.visibility = View.INVISIBLE
            }

            // 显示 checkbox
            checkView?.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE

            // 会员时间倒计时
            val requestTime = phoneRequestTime
            if (!isMember || requestTime == null || item.over_time == null) {
                countDownView?.stopCountdown()
            } else {
                // Elapsed time is cut down to whole seconds. If the request was 12,500 ms ago,
                // this gives 12,000. With over_time 60, the countdown gets 60,000 − 12,000 =
                // 48,000 ms.
                val timeEpasedMs = 1000L * (((System.currentTimeMillis() - requestTime) / 1000L))
                // over_time is multiplied by 1000, so it is read as seconds. A package whose time
                // has already passed gets 0 rather than a negative delay.
                val targetDelay = ((1000L * item.over_time!!) - timeEpasedMs).coerceAtLeast(0L)
                countDownView?.startCountdown(
                    mills = targetDelay,
                    onFinish = {
                        onCountDownFinish?.invoke()
                    }
                )
            }

            mainLayout?.singleClick {
                // The position is captured at bind time. If rows are inserted or removed without a
                // rebind, a click can select a stale index.
                if (selectedPosition != position) {
                    setSelectedPosition(position)
                }
                itemClick?.invoke()
            }
        }

        fun setChecked(checked: Boolean) {
            // Only the check mark changes, so the rest of the row is not redrawn when the
            // selection moves.
            checkView?.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        }
    }
}
