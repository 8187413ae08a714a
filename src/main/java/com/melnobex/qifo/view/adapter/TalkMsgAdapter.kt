/*
 * Binds the rows of a chat list to three layouts: an opening remark from a character, an exchange
 * that pairs the user's sent text with a generated reply, and an introduction card. Any other view
 * type gets an empty row. Each holder reads its ChatMessage by position and takes the avatar and
 * name from the message, falling back to the adapter's default sender fields. It registers
 * selectable text views with selectionController and calls ChatModeStyler once its own content is
 * set. Adapter state such as isGroupChat, isWhisper, isLoading, loadingPosition, lastMsgPosition
 * and showTip is read during binding, so a change shows only on rows bound after it.
 */
package com.melnobex.qifo.view.adapter

import ext.clickDebounce as setOnSafeClickListener
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.lanberia.common.R as CommonR
import com.bumptech.glide.Glide
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.exts.collapseNewlines
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.exts.setHighlightedTextForLightTheme
import com.melnobex.qifo.exts.setHighlightedTextForTheme
import com.melnobex.qifo.utils.ChatModeStyler
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.widget.GroupAvatarListView
import com.melnobex.qifo.widget.RichTextView
import com.melnobex.qifo.widget.selection.SelectableTextView
import com.melnobex.qifo.widget.selection.SelectionHelper
import org.libpag.PAGImageView

/**
 * Passes the context and lifecycle scope straight to BaseTalkMsgAdapter. Click handling is
 * delegated to listener objects that are built around this adapter.
 */
class TalkMsgAdapter(context: Context, scope: LifecycleCoroutineScope) :
    BaseTalkMsgAdapter(context, scope) {

    /**
     * Fallback avatar for messages with a null senderAvatar. It is written only by
     * onSenderInfoUpdated and is also exposed as scriptImage.
     */
    private var defaultAvatar: String? = null
    /**
     * Fallback name for messages with a null senderName. It is checked before userInfo?.name.
     */
    private var defaultSenderName: String? = null

    /**
     * When true, no bottom tip banner is shown under the last reply, whatever its note_type.
     */
    var isWhisper: Boolean = false
    /**
     * Controls three things: the ring behind avatars, hiding the user identity row in opening
     * remarks, and showing the group header on the introduction card.
     */
    var isGroupChat: Boolean = false
    /**
     * A null title is shown as an empty string.
     */
    var groupChatTitle: String? = null
    /**
     * Handed to GroupAvatarListView only when isGroupChat is true.
     */
    var groupChatAvatars: List<String> = emptyList()

    /**
     * Rebinds only rows whose type is exactly "msg". Rows of other types keep the old fallback
     * until they are rebound for another reason. A row whose message has its own senderAvatar or
     * senderName shows no change, because message values win over the defaults.
     */
    override fun onSenderInfoUpdated(headUrl: String?, nickName: String?) {
        defaultAvatar = headUrl
        defaultSenderName = nickName
        for (i in data.indices) {
            if (data[i].type == "msg") {
                notifyItemChanged(i)
            }
        }
    }

    // 将【】包裹的文字着色并加粗
    private fun buildHighlightedText(fullText: String, @ColorInt highlightColor: Int): CharSequence {
        // The builder starts as a copy of the full text, so with no match the text comes back with
        // no spans.
        val spannable = SpannableStringBuilder(fullText)
        // Needs at least one non-】 character between the brackets, so an empty 【】 or an unclosed 【
        // is left plain. Each match includes the brackets themselves.
        val regex = Regex("【[^】]+】")
        // IntRange.last is inclusive while setSpan's end is exclusive, hence last + 1. For
        // "ab【解锁体验】cd" the match covers 2..7, so both spans are set on 2 until 8.
        regex.findAll(fullText).forEach { match ->
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                match.range.first,
                match.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                match.range.first,
                match.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Each call creates a new listener instance, so every bind attaches a fresh object wrapping
     * this adapter.
     */
    private fun onNameClick() = ContentAiTextClickListener(this)
    private fun onImageClick() = ContentAiImageClickListener(this)
    private fun onRemarkImageClick() = OpenRemarkImageClickListener(this)
    private fun onRemarkUserInfoClick() = OpenRemarkUserInfoClickListener(this)
    private fun onNextClick() = ContentAiNextClickListener(this)
    private fun onTip1Click() = ContentAiNavigateClickListener(this)
    private fun onTip3Click() = ContentAiBackClickListener(this)
    private fun onIntroClick() = IntroductionAiIconClickListener(this)
    private fun buildRichText(model: ChatMessage) = IntroductionRichTextBuilder(model)
    /**
     * Null until onSenderInfoUpdated has run.
     */
    val scriptImage get() = defaultAvatar
    /**
     * Only forwards to onTipClick.
     */
    fun navigateAfterTyping() = onTipClick()
    /** “继续”只在没有回复生成时显示 */
    private fun applyLoadingVisibility(tvNext: View?) {
        // Reads isLoading at bind time. A null view makes this a no-op.
        tvNext?.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // Unrecognised view types fall through to OtherViewHolder instead of failing.
        return when (viewType) {
            TYPE_SCRIPT_USER -> OpenRemarkViewHolder()
            TYPE_AI_REPLY -> ContentAiViewHolder()
            TYPE_INTRO -> IntroductionAIViewHolder()

            else -> OtherViewHolder()
        }
    }

    /**
     * Every view lookup is nullable, so a layout without one of these ids just skips the matching
     * step.
     */
    inner class OpenRemarkViewHolder :
        AppViewHolder(R.layout.item_msg_script_open_remark) {
        val tvNext: ShapeTextView? = findViewById(R.id.tv_next)
        val tvContentLeft: SelectableTextView? = findViewById(R.id.tv_content_left)
        val llContentLeft: ConstraintLayout? = findViewById(R.id.ll_content_left)
        val llUserIdentity: LinearLayout? = findViewById(R.id.ll_user_identity)
        val ivHeadImg: ImageView? = findViewById(R.id.iv_head_img)
        val tvRoleName: TextView? = findViewById(R.id.tv_role_name)
        val slAiBubble: ShapeRelativeLayout? = findViewById(R.id.sl_ai_bubble)
        val tvIdentityHighlight: TextView? = findViewById(R.id.tv_identity_highlight)
        val vHeadCircleBg: View? = findViewById(R.id.v_head_circle_bg)

        override fun bindView(position: Int) {
            val model = getItem(position)

            // 构建头像背景圆圈（群聊时显示）
            vHeadCircleBg?.visibility = if (isGroupChat) View.VISIBLE else View.GONE

            // 头像与昵称（支持单聊与群聊）
            val headUrl = model.senderAvatar ?: defaultAvatar
            // Lookup order: the message's senderName, then defaultSenderName, then userInfo?.name.
            // If all are null, the name text is set to null.
            val displayName = model.senderName ?: defaultSenderName
                ?: userInfo?.name
            tvRoleName?.text = displayName
            tvRoleName?.setOnSafeClickListener(onNameClick())
            // The placeholder is the drawable already in the view, so a recycled row keeps its
            // previous avatar until the new one loads. dontAnimate stops any transition from
            // playing over it.
            ivHeadImg?.let { ivHeadImg ->
                Glide.with(ivHeadImg)
                    .asRequestBuilder(LocalImageCache.getLocalUri(ivHeadImg.context, headUrl))
                    .dontAnimate()
                    .placeholder(ivHeadImg.drawable)
                    .into(ivHeadImg)
            }
            ivHeadImg?.setOnSafeClickListener(onRemarkImageClick())

            // AI消息内容 (a group's first opening line comes in reply)
            if (model.normalMsg.ifEmpty { model.aiMsg }.isNotEmpty()) {
                llContentLeft?.visibility = View.VISIBLE
                tvContentLeft?.setHighlightedTextForTheme(model.normalMsg.ifEmpty { model.aiMsg }.collapseNewlines())
            } else {
                llContentLeft?.visibility = View.GONE
            }

            // The tag is set to this message's id before the view is handed to
            // selectionController.
            tvContentLeft?.tagId = model.id
            tvContentLeft?.let { selectionController.bind(it) }


            tvNext?.setOnSafeClickListener(onNextClick())



            // 用户身份信息
            if (!isGroupChat) {
                llUserIdentity?.setOnSafeClickListener(onRemarkUserInfoClick())

                // The identity prompt shows only while userInfo's gender is null or empty. Once a
                // gender is present it is hidden.
                if (llUserIdentity != null) {
                    llUserIdentity.visibility =
                        if (userInfo?.gender.isNullOrEmpty()) View.VISIBLE else View.GONE
                }


                // The highlight color passes through ChatModeStyler.mapRingColor, so it follows
                // the current chat mode.
                tvIdentityHighlight?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ChatModeStyler.mapRingColor(CommonR.color.common_color_09C3FD)
                    )
                )
            } else {
                llUserIdentity?.visibility = View.GONE
            }
            // Holders are recycled, so every non-last row must force the button to GONE. On the
            // last row it still hides while a reply is loading.
            if (position == lastMsgPosition) {
                applyLoadingVisibility(tvNext)

            } else {
                tvNext?.visibility = View.GONE
            }
            // Runs after all text, listeners and visibility above are set.
            ChatModeStyler.bindOpenRemark(this@OpenRemarkViewHolder)

        }
    }

    inner class OtherViewHolder : AppViewHolder(R.layout.item_msg_other) {
        /**
         * Binds nothing; the row only shows its static layout.
         */
        override fun bindView(position: Int) {}
    }

    /**
     * The left bubble holds the generated reply with a loading animation. The right bubble holds
     * the user's own text with an error marker for resending.
     */
    inner class ContentAiViewHolder :
        AppViewHolder(R.layout.item_msg_script_content_ai) {
        val tvContentLeft: SelectableTextView? = findViewById(R.id.tv_content_left)
        val slAiBubble: ShapeRelativeLayout? = findViewById(R.id.sl_ai_bubble)
        val viewBottom1: View? = findViewById(R.id.view_bottom_1)
        val viewBottom2: View? = findViewById(R.id.view_bottom_2)
        val viewBottom3: View? = findViewById(R.id.view_bottom_3)

        val tvContentRight: SelectableTextView? = findViewById(R.id.tv_content_right)

        val clContentLeft: ConstraintLayout? = findViewById(R.id.cl_content_left)

        val ivContentLoading: PAGImageView? = findViewById(R.id.iv_content_loading)
        val llContentRight: ShapeLinearLayout? = findViewById(R.id.ll_content_right)
        val ivError: ImageView? = findViewById(R.id.iv_error)
        val tvNext: ShapeTextView? = findViewById(R.id.tv_next)
        val ivHeadImg: ImageView? = findViewById(R.id.iv_head_img)
        val tvRoleName: TextView? = findViewById(R.id.tv_role_name)
        val tvTip1: TextView? = findViewById(R.id.tv_tip1)
        val tvState2Tip1: TextView? = findViewById(R.id.tv_state2_tip1)
        val tvState3Tip1: TextView? = findViewById(R.id.tv_state3_tip1)
        val vHeadCircleBg: View? = findViewById(R.id.v_head_circle_bg)

        override fun bindView(position: Int) {
            val model = getItem(position)

            // 构建头像背景圆圈（群聊时显示）
            vHeadCircleBg?.visibility = if (isGroupChat) View.VISIBLE else View.GONE

            // 头像与昵称
            // 左侧 AI 行头像点击
            ivHeadImg?.setOnSafeClickListener(onImageClick())
            val avatar = model.senderAvatar ?: defaultAvatar
            val name = model.senderName ?: defaultSenderName
                ?: userInfo?.name
            tvRoleName?.text = name
            tvRoleName?.setOnSafeClickListener(onNameClick())
            ivHeadImg?.let { ivHeadImg ->
                Glide.with(ivHeadImg)
                    .asRequestBuilder(LocalImageCache.getLocalUri(ivHeadImg.context, avatar))
                    .dontAnimate()
                    .placeholder(ivHeadImg.drawable)
                    .into(ivHeadImg)
            }
            // The animation shows only when loading is active and this row is the one at
            // loadingPosition. Its text view is hidden meanwhile.
            if (isLoading && loadingPosition == position) {
                clContentLeft?.visibility = View.VISIBLE

                // 在正在生成的最后一条消息上展示加载动画
                ivContentLoading?.visibility = View.VISIBLE
                ivContentLoading?.playAsset(loadingPagAssetName)
                tvContentLeft?.visibility = View.GONE
            } else {
                // INVISIBLE keeps the animation's space in the layout when keepLoadingSpace is
                // set, while GONE collapses it.
                ivContentLoading?.visibility = if (model.keepLoadingSpace) View.INVISIBLE else View.GONE
                tvContentLeft?.visibility = View.VISIBLE
                // With an empty aiMsg, keepLoadingSpace or isNew keeps an empty left container
                // visible without text. Otherwise the container is removed.
                if (model.aiMsg.isNotEmpty()) {
                    clContentLeft?.visibility = View.VISIBLE
                    tvContentLeft?.setHighlightedTextForTheme(model.aiMsg)
                } else if (model.keepLoadingSpace || model.isNew) {
                    clContentLeft?.visibility = View.VISIBLE
                    tvContentLeft?.visibility = View.GONE

                } else {
                    clContentLeft?.visibility = View.GONE
                }
            }

            if (model.normalMsg.isNotEmpty()) {
                // The user's text uses the light-theme highlight variant, unlike the left bubble.
                tvContentRight?.setHighlightedTextForLightTheme(model.normalMsg)
                llContentRight?.visibility = View.VISIBLE
            } else {
                llContentRight?.visibility = View.GONE
            }

            tvContentLeft?.tagId = model.id
            tvContentRight?.tagId = model.id
            tvContentLeft?.let { selectionController.bind(it) }
            tvContentRight?.let { selectionController.bind(it) }
            // INVISIBLE rather than GONE keeps the marker's space, so the right bubble does not
            // shift when an error appears.
            ivError?.visibility = if (model.error) View.VISIBLE else View.INVISIBLE

            // Resends the text currently displayed in the right bubble and then removes this
            // message from the list. Nothing happens if the right text view is missing.
            ivError?.setOnSafeClickListener {
                val msg = tvContentRight?.text
                if (msg != null) {
                    errorReSend.invoke(msg.toString())
                    removeItem(model)
                }
            }

            tvNext?.setOnSafeClickListener(onNextClick())

            // All three banners are reset first because holders are recycled. At most one of them
            // is shown again below.
            viewBottom1?.visibility = View.GONE
            viewBottom2?.visibility = View.GONE
            viewBottom3?.visibility = View.GONE

            val textColor = ContextCompat.getColor(itemView.context,
                ChatModeStyler.mapRingColor(CommonR.color.common_color_09C3FD))

            // Only the bracketed phrase is colored and bold. The middle tip has no brackets and is
            // set as plain text.
            tvTip1?.text = buildHighlightedText(
                "试聊期内容受限，【解锁体验】陪伴更真实有温度",
                textColor
            )
            tvState2Tip1?.text = "角色审核中…当前为试聊互动，正在等待解锁"
            tvState3Tip1?.text = buildHighlightedText(
                "关系正在升温中，【深化关系】解锁专属互动体验",
                textColor
            )
            // Banners appear only on the last row with showTip on and isWhisper off, and
            // needShowTip must be exactly true, so null counts as false. note_type 1 shows banner
            // 1 with the navigate click, 2 shows banner 2 with no click, and 3 shows banner 3 with
            // the back click. For example, note_type 2 with needShowTip null shows nothing.
            if (position == lastMsgPosition) {
                if (showTip) {
                    if (model.note_type == 1 && model.needShowTip == true && !isWhisper) {
                        viewBottom1?.setOnSafeClickListener(onTip1Click())
                        viewBottom1?.visibility = View.VISIBLE
                    } else if (model.note_type == 2 && model.needShowTip == true && !isWhisper) {
                        viewBottom2?.visibility = View.VISIBLE
                    } else if (model.note_type == 3 && model.needShowTip == true && !isWhisper) {
                        viewBottom3?.visibility = View.VISIBLE
                        viewBottom3?.setOnSafeClickListener(onTip3Click())
                    }
                }
                // The last row's id is stored on SelectionHelper, and the button's tag holds its
                // adapter position.
                SelectionHelper.lastMsgId = model.id
                tvNext?.tag = position
                applyLoadingVisibility(tvNext)

            } else {
                tvNext?.visibility = View.GONE
            }
            ChatModeStyler.bindContentAi(this@ContentAiViewHolder)
        }
    }


    /**
     * Shows the introduction text, plus a group header in group chats. An expand icon appears once
     * the text is long enough.
     */
    inner class IntroductionAIViewHolder :
        AppViewHolder(R.layout.item_msg_script_introduction_ai) {
        val tvContent: RichTextView? = findViewById(R.id.tv_content)
        val ivOpenIntroduction: AppCompatImageView? = findViewById(R.id.iv_open_introduction)
        val clIntroductionBg: ShapeConstraintLayout? = findViewById(R.id.cl_introduction_bg)
        val llGroupHeader: View? = findViewById(R.id.ll_group_header)
        val tvGroupTitle: TextView? = findViewById(R.id.tv_group_title)
        val groupAvatarList: GroupAvatarListView? = findViewById(R.id.group_avatar_list)

        override fun bindView(position: Int) {
            val model = getItem(position)

            // 展开/收起
            ivOpenIntroduction?.setOnSafeClickListener(onIntroClick())

            // 群聊时动态展示群头部；否则隐藏
            if (isGroupChat) {
                llGroupHeader?.visibility = View.VISIBLE
                tvGroupTitle?.text = groupChatTitle ?: ""
                // 按主题模式下发头像集合
                val themed = ChatModeStyler.isThemed()
                // The avatar list is told whether a themed chat mode is active so it can draw in
                // that style.
                groupAvatarList?.setAvatars(groupChatAvatars, themed)
            } else {
                llGroupHeader?.visibility = View.GONE
            }

            // The rich text is built from the whole model by IntroductionRichTextBuilder.
            tvContent?.richText(buildRichText(model))
            // 延迟一帧以确保 lineCount 已经布局完成
            tvContent?.post { updateExpandVisibility() }

            ChatModeStyler.bindIntroductionAi(this@IntroductionAIViewHolder)
        }

        private fun updateExpandVisibility() {
            val lineCount = tvContent?.lineCount ?: 0
            // A missing text view counts as zero lines, so the icon is hidden. Two lines hide the
            // icon, and three or more show it.
            if (lineCount < 3) {
                ivOpenIntroduction?.visibility = View.GONE
            } else {
                ivOpenIntroduction?.visibility = View.VISIBLE
            }
        }
    }

}
