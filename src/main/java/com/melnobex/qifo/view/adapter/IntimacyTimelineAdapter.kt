/*
 * Renders an intimacy-level timeline as a RecyclerView list with four row kinds (past, current,
 * future and a trailing "more" row), each backed by a TimelineItem subtype. getItemViewType maps
 * each subtype to a number, onCreateViewHolder inflates the layout for that number, and
 * onBindViewHolder casts the holder back to the matching class, so those three when-blocks must
 * stay in step. Past and current rows take their line color, tag background and icons from the
 * item's IntimacyLevelUI, while future and more rows use a fixed gray. Only the current row is
 * interactive: it shows progress and a countdown that hides the buy button while the remaining
 * time is positive. It also forwards taps to the onBuyClick and onSendGiftClick callbacks passed
 * to the constructor.
 */
package com.melnobex.qifo.view.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import device.DensityUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.model.IntimacyLevelUI
import com.melnobex.qifo.model.TimelineItem
import com.melnobex.qifo.widget.CountdownTextView
import com.melnobex.qifo.widget.DashedVerticalLine
import com.melnobex.qifo.widget.ProgressArcView

/**
 * 亲密度等级展示RecyclerView适配器
 */
class IntimacyTimelineAdapter(
    private val onBuyClick: () -> Unit,
    private val onSendGiftClick: () -> Unit,
    /** 等级标签背景 drawable Map (tagColorHex -> drawable resId) */
    private val levelTagDrawables: Map<String, Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 数据列表，设置后刷新全部 */
    var items: List<TimelineItem> = emptyList()
        set(value) {
            // The list reference is replaced rather than diffed, so a caller who mutates the old
            // list afterwards does not change what is shown.
            field = value
            // notifyDataSetChanged rebinds every row, so each assignment redraws the whole
            // timeline, even when only one level changed.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * Past maps to 0, Current to 1, Future to 2 and More to 3. These numbers must match
     * onCreateViewHolder, or the casts in onBindViewHolder fail at runtime.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TimelineItem.Past -> 0
            is TimelineItem.Current -> 1
            is TimelineItem.Future -> 2
            is TimelineItem.More -> 3
        }
    }

    /**
     * For example, a Current item reports view type 1, which inflates
     * item_intimacy_timeline_current into a CurrentVH. A number outside 0 to 3 can only come from
     * a changed getItemViewType, and it throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> PastVH(inflater.inflate(R.layout.item_intimacy_timeline_past, parent, false))
            1 -> CurrentVH(inflater.inflate(R.layout.item_intimacy_timeline_current, parent, false))
            2 -> FutureVH(inflater.inflate(R.layout.item_intimacy_timeline_future, parent, false))
            3 -> MoreVH(inflater.inflate(R.layout.item_intimacy_timeline_more, parent, false))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts rely on RecyclerView handing back a holder created for this position's view type,
     * so the holder class always matches the item subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TimelineItem.Past -> (holder as PastVH).bind(item.levelUI)
            is TimelineItem.Current -> (holder as CurrentVH).bind(item)
            is TimelineItem.Future -> (holder as FutureVH).bind(item.levelUI)
            is TimelineItem.More -> (holder as MoreVH).bind()
        }
    }

    /** 已过级别布局类 */
    inner class PastVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * View lookups happen once per holder, and later binds only update these cached views.
         */
        private val dottedLine: DashedVerticalLine = view.findViewById(R.id.view_dotted_line)
        private val tagBg: View = view.findViewById(R.id.view_tag_bg)
        private val tagTitle: TextView = view.findViewById(R.id.tv_tag_title)
        private val descText: TextView = view.findViewById(R.id.tv_desc)
        private val point: ImageView = view.findViewById(R.id.iv_point)

        @SuppressLint("DiscouragedApi")
        fun bind(levelUI: IntimacyLevelUI) {
            val ctx = itemView.context
            val res = ctx.resources
            val pkg = ctx.packageName

            // 1. 虚线背景先设置线条的颜色
            dottedLine.setLineColor(levelUI.tagColor)
            // 2. 标签
            val tagDrawableId = levelTagDrawables[levelUI.tagColorHex] ?: R.drawable.bg_intimacy_tag_cyan
            // A tagColorHex with no entry in levelTagDrawables falls back to the cyan tag
            // background instead of leaving the previous row's background.
            tagBg.setBackgroundResource(tagDrawableId)
            // 3. 标题
            tagTitle.text = levelUI.tagTitle
            // 4. 描述文案
            descText.text = levelUI.desc
            // 5. 点
            val pointId = res.getIdentifier(levelUI.tittleResName, "mipmap", pkg)
            // getIdentifier returns 0 when no mipmap has that name. In that case the image is left
            // as it was: the layout default, or whatever a recycled row last showed.
            if (pointId != 0) {
                point.setImageResource(pointId)
            }
        }
    }

    /** 当前角色所在级别布局类 */
    @SuppressLint("DiscouragedApi")
    inner class CurrentVH(view: View) : RecyclerView.ViewHolder(view) {
        private val dottedLine: DashedVerticalLine = view.findViewById(R.id.view_dotted_line)
        private val tagBg: View = view.findViewById(R.id.view_tag_bg)
        private val tagTitle: TextView = view.findViewById(R.id.tv_tag_title)
        private val descText: TextView = view.findViewById(R.id.tv_tag_desc)
        private val point: ImageView = view.findViewById(R.id.iv_point)

        private val giftIcon: ImageView = view.findViewById(R.id.iv_gift_icon)

        // 当前进度
        private val progressTitle: TextView = view.findViewById(R.id.tv_progress_title)
        private val progressArc: ProgressArcView = view.findViewById(R.id.view_progress_arc)
        private val intimacyNextTip: TextView = view.findViewById(R.id.tv_intimacy_next_tip)

        // 底部文案布局
        private val giftRow: View = view.findViewById(R.id.ll_gift_row)
        private val changesRow: View = view.findViewById(R.id.ll_changes)
        private val descRow: View = view.findViewById(R.id.ll_desc)
        private val msg1: TextView = view.findViewById(R.id.tv_msg1)
        private val msg2: TextView = view.findViewById(R.id.tv_msg2)
        private val msg3: TextView = view.findViewById(R.id.tv_msg3)
        private val descText2: TextView = view.findViewById(R.id.tv_desc)

        // 按钮
        private val buyText: TextView = view.findViewById(R.id.tv_buy)
        private val sendGiftButton: TextView = view.findViewById(R.id.btn_send_gift)

        // 带背景包装器和倒计时
        private val buyWrapper: ShapeLinearLayout = view.findViewById(R.id.ll_buy_wrapper)
        /**
         * buyEndTime and buyText share one slot: bind shows exactly one of them, depending on
         * whether a countdown is running.
         */
        private val buyEndTime: CountdownTextView = view.findViewById(R.id.tv_buy_end_time)

        /** 绑定当前级别数据 */
        fun bind(item: TimelineItem.Current) {
            val ctx = itemView.context
            val res = ctx.resources
            val pkg = ctx.packageName

            val levelUI = item.levelUI
            val roleContact = item.roleContact

            // 1. 虚线背景先设置线条的颜色
            dottedLine.setLineColor(levelUI.tagColor)
            // 2. 标签
            val tagDrawableId = levelTagDrawables[levelUI.tagColorHex] ?: R.drawable.bg_intimacy_tag_cyan
            tagBg.setBackgroundResource(tagDrawableId)
            // 3. 标题
            tagTitle.text = levelUI.tagTitle
            // 4. 描述文案
            descText.text = levelUI.desc
            // 5. 点
            val titleIconId = res.getIdentifier(levelUI.tittleResName, "mipmap", pkg)
            // Unlike the past row, the current row resolves two mipmaps. tittleResName drives the
            // point image here, and pointResName below supplies the small icon placed before each
            // message line.
            if (titleIconId != 0) {
                point.setImageResource(titleIconId)
            }
            // 文案前的小图标
            val pointId = res.getIdentifier(levelUI.pointResName, "mipmap", pkg)
            // 6. 当前进度
            progressTitle.text = "当前进度" + item.progressPercent + "%"
            // The same progressPercent feeds both the "当前进度N%" label and the arc, so the text and
            // the drawing always agree.
            progressArc.setProgressAndGradient(
                item.progressPercent,
                levelUI.progressArcStartColor,
                levelUI.progressArcEndColor
            )
            // A positive remainTime means the doubled-intimacy period is active. Zero or less goes
            // to the plain progress branch.
            val remainTime = roleContact.getRemainTime()
            if (remainTime > 0) {
                intimacyNextTip.text = "亲密度${item.intimacy}，x2倍暴击中"

                // 倒计时中隐藏购买按钮
                buyText.visibility = View.GONE
                // While the countdown runs, the tip reads "x2倍暴击中" and the buy button is GONE. The
                // completion lambda below restores the normal tip, the button, its gradient and
                // its click listener.
                buyEndTime.visibility = View.VISIBLE

                // 倒计时结束后恢复购买按钮
                buyEndTime.startCountdown(remainTime) {
                    intimacyNextTip.text = "亲密度${item.intimacy}，还差${item.needIntimacy}可升级"

                    buyEndTime.visibility = View.GONE
                    buyText.visibility = View.VISIBLE
                    applyGradient(buyWrapper, levelUI.btnStartColor, levelUI.btnEndColor)
                    buyText.setOnClickListener { onBuyClick() }
                }
            } else {
                // needIntimacy equal to 0 is treated as nothing left to reach, so only the current
                // value is shown. Otherwise the tip states how much is missing; for example,
                // intimacy 120 with needIntimacy 30 reads "亲密度120，还差30可升级".
                if (item.needIntimacy == 0) {
                    intimacyNextTip.text = "(亲密值 ${item.intimacy})"
                } else {
                    intimacyNextTip.text = "亲密度${item.intimacy}，还差${item.needIntimacy}可升级"
                }
                // 无倒计时时显示购买按钮
                buyEndTime.visibility = View.GONE
                buyText.visibility = View.VISIBLE
            }

            // The gift icon is looked up by the fixed name lv_ico_gift and is skipped when that
            // mipmap does not exist.
            giftRow.visibility = View.VISIBLE
            val giftIconId = res.getIdentifier("lv_ico_gift", "mipmap", pkg)
            if (giftIconId != 0) {
                giftIcon.setImageResource(giftIconId)
            }
            // 7. 卡片样式
            val cardDrawable = createCardBackground(levelUI.cardBgColorInt)
            // All three rows get the same GradientDrawable instance, so any later state change on
            // it shows on all three cards at once.
            giftRow.background = cardDrawable
            changesRow.background = cardDrawable
            descRow.background = cardDrawable

            // 8. 底部文案
            val middleText = roleContact.middle_text
            // A null or empty middle_text hides all three message lines. Otherwise each line takes
            // the entry at its index; for example, a two-entry list shows msg1 and msg2, and msg3
            // gets "" so bindMessage hides it.
            if (!middleText.isNullOrEmpty()) {
                // 数组参与渲染
                bindMessage(msg1, if (middleText.isNotEmpty()) middleText[0] else "", pointId)
                bindMessage(msg2, if (middleText.size > 1) middleText[1] else "", pointId)
                bindMessage(msg3, if (middleText.size > 2) middleText[2] else "", pointId)
            } else {
                // 不参与渲染
                msg1.visibility = View.GONE
                msg2.visibility = View.GONE
                msg3.visibility = View.GONE
            }
            // 9. 整体描述
            val bottomText = roleContact.bottom_text
            // An empty bottom_text falls back to a default encouragement sentence, so the
            // description row never shows blank.
            descText2.text = if (bottomText.isEmpty()) "继续相处，关系会自然发展" else bottomText
            // The same point icon used for the message lines is placed at the start of the
            // description, but only when the mipmap was found.
            if (pointId != 0) {
                descText2.setCompoundDrawablesWithIntrinsicBounds(pointId, 0, 0, 0)
            }

            // 10. 按钮样式
            applyGradient(buyWrapper, levelUI.btnStartColor, levelUI.btnEndColor)
            // The buy wrapper and the send-gift button share the level's start and end button
            // colors. Both listeners are reassigned on every bind, so a recycled holder always
            // calls this adapter's callbacks.
            applyGradient(sendGiftButton, levelUI.btnStartColor, levelUI.btnEndColor)
            buyText.setOnClickListener { onBuyClick() }
            sendGiftButton.setOnClickListener { onSendGiftClick() }
        }

        // 给View添加左右渐变背景
        private fun applyGradient(view: View, @ColorInt startColor: Int, @ColorInt endColor: Int) {
            // Each call builds a new drawable, so views never share gradient state. The corner
            // radius is the value DensityUtils.dp returns for 23f, which gives the pill shape.
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(startColor, endColor)
            ).apply {
                cornerRadius = DensityUtils.dp(view.context, 23f).toFloat()
            }
            view.background = drawable
        }

        private fun bindMessage(tv: TextView, text: String, iconRes: Int) {
            // An empty string is the signal to hide the line. This is how a missing middle_text
            // entry removes its row.
            if (text.isEmpty()) {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                tv.text = text
                if (iconRes != 0) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                }
            }
        }

        /**
         * The card radius is the value DensityUtils.dp returns for 15f, and the fill is the
         * level's cardBgColorInt.
         */
        private fun createCardBackground(@ColorInt color: Int): GradientDrawable {
            return GradientDrawable().apply {
                setColor(color)
                cornerRadius = DensityUtils.dp(itemView.context, 15f).toFloat()
            }
        }
    }

    /** 未解锁的亲密度等级 */
    inner class FutureVH(view: View) : RecyclerView.ViewHolder(view) {
        private val dottedLine: DashedVerticalLine = view.findViewById(R.id.view_dotted_line)
        private val tagBg: View = view.findViewById(R.id.view_tag_bg)
        private val tagTitle: TextView = view.findViewById(R.id.tv_tag_title)
        private val descText: TextView = view.findViewById(R.id.tv_desc)
        private val point: ImageView = view.findViewById(R.id.iv_point)

        /** 绑定未解锁级别数据 */
        fun bind(levelUI: IntimacyLevelUI) {
            // Future rows ignore the level's colors: the line uses a fixed semi-transparent gray
            // (#99C0C0C0) and the tag uses the gray drawable. Only the title and description come
            // from levelUI.
            val ctx = itemView.context
            // 1. 虚线背景先设置线条的颜色
            dottedLine.setLineColor(Color.parseColor("#99C0C0C0"))
            // 2. 标签背景
            tagBg.setBackgroundResource(R.drawable.bg_intimacy_tag_gray)
            // 3. 标题
            tagTitle.text = levelUI.tagTitle
            // 4. 描述文案
            descText.text = levelUI.desc
        }
    }

    /** 更多占位布局类 */
    inner class MoreVH(view: View) : RecyclerView.ViewHolder(view) {
        private val dottedLine: DashedVerticalLine = view.findViewById(R.id.view_dotted_line)

        /** 浅灰色 设置线条颜色 */
        fun bind() {
            // The more row has no data of its own. Binding only paints its dashed line the same
            // gray as the future rows, so the timeline stays visually continuous.
            dottedLine.setLineColor(Color.parseColor("#99C0C0C0"))
        }
    }

}
