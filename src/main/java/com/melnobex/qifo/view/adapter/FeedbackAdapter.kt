/*
 * Shows the user's feedback entries. Each row has the question, its time, an optional support
 * reply with a bold prefix, up to three attached images, and the session user's avatar. The user
 * info is read once, when the adapter is built. The question's constraints are changed after
 * layout so that short questions centre on the avatar and longer ones start at its top.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanberia.base.bean.UserInfo
import com.lanberia.common.adapter.AppAdapter
import com.bumptech.glide.Glide
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.exts.loadImage
import com.melnobex.qifo.model.FeedbackBean
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.widget.TopCropImageView
import app.device.SessionManager

/**
 * 帮助与反馈：问题反馈
 */
class FeedbackAdapter(context: Context): AppAdapter<FeedbackBean>(context) {
    /**
     * This is read once at construction. A later change of session user is not seen by this
     * adapter instance.
     */
    val userInfo: UserInfo? = SessionManager.userInfo

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_system_feedback_item) {
        override fun bind(position: Int) {
            val item = getItem(position)

            // Views are looked up again on every bind instead of being cached in holder fields.
            val clImg = findViewById<ConstraintLayout>(R.id.cl_img)
            val tvAnswer = findViewById<TextView>(R.id.tv_answer)
            val tvCreateTime = findViewById<TextView>(R.id.tv_create_time)
            val tvQuestion = findViewById<TextView>(R.id.tv_question)
            val flHead = findViewById<FrameLayout>(R.id.fl_head)
            val viewSeparator = findViewById<View>(R.id.view_separator)

            val userHeadIcon = findViewById<TopCropImageView>(R.id.user_head_icon)
            userHeadIcon?.let {
                // The avatar comes from the local-cache URI for head_img, and the wd_tx mipmap is
                // shown if the load fails.
                Glide.with(it)
                    .asRequestBuilder(LocalImageCache.getLocalUri(context, userInfo?.head_img))
                    .error(com.lanberia.resource.R.mipmap.wd_tx)
                    .into(it)
            }

            val ivBg1 = findViewById<ImageView>(R.id.iv_bg1)
            val ivBg2 = findViewById<ImageView>(R.id.iv_bg2)
            val ivBg3 = findViewById<ImageView>(R.id.iv_bg3)

            tvCreateTime?.text = item.created_at
            tvQuestion?.text = item.content

            if (flHead != null && tvQuestion != null) {
                // lineCount is only valid after the text has been laid out, so the alignment is
                // posted to run after the next layout pass.
                tvQuestion.post {
                    alignTextToHead(tvQuestion, flHead)
                }
            }

            if (tvAnswer != null) {
                // A null or empty reply hides both the separator and the answer, so rows without a
                // reply show no divider.
                if (!item.kf_content.isNullOrEmpty()) {
                    viewSeparator?.isVisible = true
                    tvAnswer.isVisible = true
                    // The prefix is five characters long, so the span 0..5 bolds exactly the
                    // prefix. Changing the prefix text means changing the end index as well.
                    val spannableString = SpannableString("客服回复：${item.kf_content}")
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvAnswer.text = spannableString
                } else {
                    viewSeparator?.isGone = true
                    tvAnswer.isGone = true
                }
            }

            // A null path list counts as zero images and hides the whole image container.
            val imageSize = item.path?.size ?: 0
            if (imageSize > 0) {
                clImg?.isVisible = true
            } else {
                clImg?.isGone = true
            }
            // At most three images are shown. With 4 paths, the first three load and the rest are
            // ignored. With 2 paths, ivBg3 is gone. Each branch sets all three views explicitly,
            // so a recycled row cannot keep extra image views visible.
            if (imageSize > 2) {
                ivBg1?.isVisible = true
                ivBg2?.isVisible = true
                ivBg3?.isVisible = true
                ivBg1?.loadImage(item.path!![0] )
                ivBg2?.loadImage(item.path!![1] )
                ivBg3?.loadImage(item.path!![2] )
            } else if(imageSize > 1){
                ivBg1?.isVisible = true
                ivBg2?.isVisible = true
                ivBg3?.isGone = true
                ivBg1?.loadImage(item.path!![0] )
                ivBg2?.loadImage(item.path!![1] )
            }else if(imageSize > 0){
                ivBg1?.isVisible = true
                ivBg2?.isGone = true
                ivBg3?.isGone = true
                ivBg1?.loadImage(item.path!![0] )
            } else{
                ivBg1?.isGone = true
                ivBg2?.isGone = true
                ivBg3?.isGone = true
            }

        }

        /**
         * 将文本与头像垂直对齐
         */
        private fun alignTextToHead(tv: TextView, head: FrameLayout) {
            // Constraints are changed only when the question sits in a ConstraintLayout. Otherwise
            // the method returns and the layout stays as it is.
            val params = tv.layoutParams as? ConstraintLayout.LayoutParams ?: return

            if (tv.lineCount <= 1) {
                // 单行：强制居中
                params.topToTop = head.id
                params.bottomToBottom = head.id
            } else {
                // 多行：顶部对齐
                params.topToTop = head.id
                // Clearing the bottom constraint lets multi-line text grow downward from the
                // avatar's top edge instead of being centred on it.
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            // Assigning the params back makes the view request a new layout with the changed
            // constraints.
            tv.layoutParams = params
        }
    }
}
