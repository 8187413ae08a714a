/*
 * Binds message-list rows. Each MsgItemBean shows either as a system entry with a fixed background
 * view or as a role entry whose head image Glide loads, and "roleMany" items also get a row of
 * overlapping avatars with a count label. bind sets the row's background, time, text and images,
 * then wires a long-click and a debounced click to the adapter's callback properties. The avatar
 * row reuses the children of llMultiAvatars across binds: bindAvatars fills or inflates slots,
 * trimAvatarViews drops surplus ones and hideMultiAvatars removes them all. tvMultiCount sits in
 * the same container, and every slot scan skips it.
 */
package com.melnobex.qifo.view.adapter

import ext.clickDebounce
import device.DensityUtils
import com.bumptech.glide.Glide
import com.melnobex.qifo.utils.ColorUtil
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.MsgItemBean
import com.melnobex.qifo.model.ScriptRoleBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.TimeUtil
import com.melnobex.qifo.widget.TopCropImageView

class MsgOrderAdapter (context: Context) : AppAdapter<MsgItemBean>(context) {
    companion object {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder()
    /**
     * Called only for non-system rows, with the bound position, role_id, img_url and type. The
     * default does nothing.
     */
    var onItemClick: ((Int, String?, String?, String?) -> Unit) = { i, srId, imgUrl, type -> }
    /**
     * Gets the row's root view. The listener returns true, so the long press is consumed and no
     * click follows.
     */
    var onItemLongClick: ((Int, MsgItemBean, View?) -> Unit) = { i, bean, view -> }
    inner class ViewHolder : AppAdapter<MsgItemBean>.AppViewHolder(R.layout.item_msg_order) {
        private val clItem: View? by lazy { findViewById(R.id.cl_item) }
        private val ivSystemImgBg: View? by lazy { findViewById(R.id.iv_system_img_bg) }
        private val ivHeadImg: TopCropImageView? by lazy { findViewById(R.id.iv_head_img) }
        private val ivCoverCorner: ImageView? by lazy { findViewById(R.id.iv_cover_corner) }
        private val tvMsgContent: TextView?  by lazy { findViewById(R.id.tv_msg_content) }
        private val tvMsgTime: TextView? by lazy { findViewById(R.id.tv_msg_time) }
        private val tvMsgTitle: TextView? by lazy { findViewById(R.id.tv_msg_title) }
        private val llMultiAvatars: LinearLayout? by lazy { findViewById(R.id.ll_multi_avatars) }
        private val tvMultiCount: TextView? by lazy { findViewById(R.id.tv_multi_count) }
        /**
         * Holders are recycled, so each branch below sets every visibility, text and image it
         * touches, to keep no state from an earlier item.
         */
        override fun bind(position: Int) {
            val item = getItem(position)
            if (item == null) return
            // The lambda captures the position and item of this bind, so a later bind replaces it.
            clItem?.setOnLongClickListener(View.OnLongClickListener{
                onItemLongClick(position, item, clItem)
                true
            })
            // Order matters: a system item gets a transparent background only at position 0.
            // Elsewhere a system item falls through to the pinned check (is_top "1", flat grey) or
            // gets the pressable drawable.
            when{
                position == 0 && item.type == "system" -> clItem?.setBackgroundColor(Color.TRANSPARENT)
                item.is_top == "1" -> clItem?.setBackgroundColor(getColor(com.lanberia.common.R.color.common_color_f3f3f3))
                else -> clItem?.apply {
                    isClickable = true
                    isFocusable = true
                    setBackgroundResource(R.drawable.bg_item_press_f3f3f3)
                }
            }
            // A null or zero time shows an empty label instead of leaving a recycled row's old
            // text.
            if(item.time != null && item.time != 0L){
                tvMsgTime?.text = TimeUtil.formatRelativeTime(item.time ?: 0L)
            }else{
                tvMsgTime?.text = ""
            }
            // "<br>" is deleted, not turned into a line break, so the text joins.
            tvMsgContent?.text =  item.msg?.replace("<br>", "")
            tvMsgTitle?.text = item.name
            val isMultiAvatarRole = item.type == "roleMany"
            // Multi-role rows allow one line of content, leaving room for the avatar row.
            tvMsgContent?.maxLines = if (isMultiAvatarRole) 1 else 2
            if(item.type?:"" == "system"){
                ivSystemImgBg?.visibility= View.VISIBLE
                // INVISIBLE keeps the head image's layout space, so the row keeps the same size as
                // role rows.
                ivHeadImg?.visibility = View.INVISIBLE
                ivHeadImg?.setImageDrawable(null)
                ivCoverCorner?.visibility = View.GONE
                hideMultiAvatars()
            }else{
                ivSystemImgBg?.visibility= View.INVISIBLE
                ivHeadImg?.visibility = View.VISIBLE
                ivCoverCorner?.visibility = if (isMultiAvatarRole) View.VISIBLE else View.GONE
                ivHeadImg?.let { headView ->
                    val imageUrl = item.img_url.orEmpty()
                    val imageSignature = ColorUtil.hashUrl(imageUrl)
                    // The tag keyed by R.id.iv_head_img holds the URL hash. Glide reloads only
                    // when the hash differs or nothing is drawn, so rebinding the same URL does
                    // not flicker.
                    if (headView.getTag(R.id.iv_head_img) != imageSignature || headView.drawable == null) {
                        if (imageUrl.isNotEmpty()) {
                            headView.setTag(R.id.iv_head_img, imageSignature)
                            Glide.with(headView)
                                .asRequestBuilder(imageUrl)
                                .placeholder(com.lanberia.resource.R.mipmap.message_ico_default)
                                .into(headView)
                        } else {
                            // Clearing cancels any pending request for this recycled view, so an
                            // older load cannot land after the image is emptied.
                            Glide.with(headView).clear(headView)
                            headView.setImageDrawable(null)
                            headView.setTag(R.id.iv_head_img, null)
                        }
                    }
                }
                if (isMultiAvatarRole) {
                    bindAvatars(item.story_role)
                } else {
                    hideMultiAvatars()
                }
            }
            // 点击事件
            itemView?.clickDebounce {
                // System rows navigate to the message list route through the login-requiring jump
                // and never call onItemClick.
                if(item.type?:"" == "system"){
                    ARouterUtils.jumpToNeedLogin("/app/MsgListActivity")
                }else{
                    onItemClick(
                        position,
                        item.role_id,
                        item.img_url,
                        item.type
                    )
                }
            }
        }

        /**
         * Example: with 7 characters and a maxShow of 5, 5 avatars plus one trailing "more" slot
         * are bound, so totalItemCount is 6.
         */
        private fun bindAvatars(characters: List<ScriptRoleBean>?) {
            val container = llMultiAvatars ?: return
            val characterList = characters.orEmpty()
            if (characterList.isEmpty()) {
                hideMultiAvatars()
                return
            }
            val allCount = characterList.size
            val maxShow = calcMaxAvatarCount(container.context)
            val avatarShowCount = allCount.coerceAtMost(maxShow)
            val overflow = allCount > maxShow
            val totalItemCount = if (overflow) avatarShowCount + 1 else avatarShowCount
            container.visibility = View.VISIBLE
            val avatarSize = DensityUtils.dp2px(container.context, 18.0f)
            val overlapSize = DensityUtils.dp2px(container.context, 1.0f)
            val countTextView = tvMultiCount
            repeat(totalItemCount) { index ->
                val isOverflowItem = overflow && index == totalItemCount - 1
                // An existing slot is reused. Otherwise a new view is inserted just before the
                // count label, so the label stays last. Every avatar after the first gets a 1dp
                // negative start margin to overlap its neighbour.
                val itemView = findAvatarView(index) ?: View.inflate(container.context, R.layout.item_msg_multi_avatar, null).also { view ->
                    val lp = LinearLayout.LayoutParams(avatarSize, avatarSize).apply {
                        if (index > 0) marginStart = -overlapSize
                    }
                    container.addView(
                        view,
                        if (countTextView != null) container.indexOfChild(countTextView) else index,
                        lp
                    )
                }
                val avatarImage = itemView?.findViewById<ImageView>(R.id.iv_avatar)
                if (avatarImage != null) {
                    // The overflow slot shows a static icon. Clearing its tag makes the hash check
                    // reload a real avatar if this slot later holds a character.
                    if (isOverflowItem) {
                        avatarImage.setTag(R.id.iv_avatar, null)
                        Glide.with(avatarImage).clear(avatarImage)
                        avatarImage.setImageResource(com.lanberia.resource.R.mipmap.chat_ico_role_more)
                    } else {
                        val character = characterList[index]
                        // avatar wins when it is non-null, and avatarUrl is the fallback.
                        val avatarUrl = character.avatar ?: character.avatarUrl.orEmpty()
                        val avatarSignature = ColorUtil.hashUrl(avatarUrl)
                        if (avatarImage.getTag(R.id.iv_avatar) != avatarSignature || avatarImage.drawable == null) {
                            avatarImage.setTag(R.id.iv_avatar, avatarSignature)
                            if (avatarUrl.isNotEmpty()) {
                                // With dontAnimate, using the current drawable as the placeholder
                                // keeps the previous face visible until the circle-cropped image
                                // arrives.
                                Glide.with(avatarImage)
                                    .asRequestBuilder(avatarUrl)
                                    .dontAnimate()
                                    .transform(CircleCrop())
                                    .placeholder(avatarImage.drawable)
                                    .into(avatarImage)
                            } else {
                                Glide.with(avatarImage).clear(avatarImage)
                                avatarImage.setImageDrawable(null)
                            }
                        }
                    }
                }
            }
            // Removes slots left over from an earlier bind that showed more items.
            trimAvatarViews(totalItemCount)
            countTextView?.apply {
                visibility = View.VISIBLE
                // The label counts every character, including those not shown.
                text = "${allCount}人在聊"
            }

        }
        /**
         * Width n avatars need is n*(18-1)+1 dp, so n = (available + overlap) / step. Example:
         * 1080px wide at density 3, with dp2px(60) giving 180, available = 1080 - (363 + 180) =
         * 537. Then (537 + 3) / 51 = 10.58, so 10 avatars fit.
         */
        private fun calcMaxAvatarCount(context: Context): Int {
            val screenWidth = context.resources.displayMetrics.widthPixels
            val density = context.resources.displayMetrics.density
            val paddingStart = DensityUtils.dp2px(context, 60.0f)
            val minContentWidth = 121 * density
            val avatarSize = 18 * density
            val overlapSize = 1 * density

            val availableAvatarWidth = screenWidth - (minContentWidth + paddingStart)
            val step = avatarSize - overlapSize
            // The result is at least 1 even when the available width is negative, so one avatar
            // plus the overflow slot always render.
            val rawCount = if (step > 0f) {
                ((availableAvatarWidth + overlapSize) / step).toInt()
            } else {
                1
            }
            return rawCount.coerceAtLeast(1)
        }

        /**
         * Slot numbers count only avatar children, skipping the count label. The method returns
         * null when the container has fewer slots than asked for.
         */
        private fun findAvatarView(slot: Int): View? {
            val container = llMultiAvatars ?: return null
            var avatarIndex = 0
            for (index in 0 until container.childCount) {
                val child = container.getChildAt(index)
                if (child === tvMultiCount) continue
                if (avatarIndex == slot) return child
                avatarIndex++
            }
            return null
        }

        /**
         * Avatar views are removed, not just hidden, so the next multi-role bind inflates fresh
         * slots.
         */
        private fun hideMultiAvatars() {
            llMultiAvatars?.let { container ->
                removeAvatarViews(container)
                container.visibility = View.GONE
            }
            tvMultiCount?.visibility = View.GONE
        }

        private fun removeAvatarViews(container: LinearLayout) {
            // Walking from the end keeps the indices not yet visited valid while children are
            // removed.
            for (index in container.childCount - 1 downTo 0) {
                val child = container.getChildAt(index)
                if (child !== tvMultiCount) {
                    container.removeViewAt(index)
                }
            }
        }

        private fun trimAvatarViews(keepCount: Int) {
            val container = llMultiAvatars ?: return
            // Surplus views are gathered first and removed afterwards, because removing during the
            // scan would shift child indices.
            val redundantViews = ArrayList<View>()
            var avatarIndex = 0
            for (index in 0 until container.childCount) {
                val child = container.getChildAt(index)
                if (child === tvMultiCount) continue
                if (avatarIndex >= keepCount) {
                    redundantViews.add(child)
                }
                avatarIndex++
            }
            for (view in redundantViews) {
                container.removeView(view)
            }
        }
    }
}
