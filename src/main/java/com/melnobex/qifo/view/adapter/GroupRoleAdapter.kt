/*
 * Binds script entries to group-chat cards. Each ViewHolder fills the cover, tag badge, title,
 * intro and counters from a ScriptBean, then draws up to five overlapping circular role avatars in
 * a LinearLayout. Avatar views are reused across binds rather than rebuilt: loadAvatars updates
 * existing children in place, appends missing ones and trims the surplus. Each avatar ImageView
 * keeps its hashed URL as a keyed tag, so an unchanged image is not reloaded. Clicks are debounced
 * and forwarded to onItemClickListener, which is read only when the click fires.
 */
package com.melnobex.qifo.view.adapter

import ext.clickDebounce
import device.DensityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.melnobex.qifo.utils.ColorUtil
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptRoleBean
import com.melnobex.qifo.utils.LocalImageCache

/**
 * 群聊角色列表适配器
 */
class GroupRoleAdapter(context: Context) : AppAdapter<ScriptBean>(context) {

    // 头像重叠间距
    val magring_start = DensityUtils.dp2px(context, 4f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * 点击事件
     */
    var onItemClickListener : (ScriptBean) -> Unit = {}

    inner class ViewHolder : AppViewHolder(R.layout.item_group_role) {

        /**
         * Any of these lookups may be null, so every use below goes through a safe call or an
         * early return.
         */
        val ivCover = findViewById<ImageView>(R.id.iv_cover)
        val tvTag = findViewById<ImageView>(R.id.tv_tag)
        val ivChat = findViewById<ImageView>(R.id.iv_chat)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val llAvatars = findViewById<LinearLayout>(R.id.rv_avatars)
        val tvIntro = findViewById<TextView>(R.id.tv_intro)
        val tvChatNum = findViewById<TextView>(R.id.tv_chat_num)
        val tvMsgNum = findViewById<TextView>(R.id.tv_msg_num)
        val tvHotNum = findViewById<TextView>(R.id.tv_hot_num)

        override fun bind(position: Int) {
            val item = getItem(position) ?: return
            
            // The current drawable is the placeholder, so a recycled card keeps its old cover
            // until the new one arrives instead of going blank; override decodes at 100dp square.
            ivCover?.let { cover ->
                Glide.with(cover).asRequestBuilder(item.img_url).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .centerCrop().override(DensityUtils.dp2px(itemView.context, 100f))
                    .placeholder(cover.drawable).into(cover)
            }

            // 标签
            when (item.tag2?.lowercase()) {
                "hot" -> {
                    tvTag?.setImageResource(com.lanberia.resource.R.mipmap.home_ico_hot)
                    tvTag?.visibility = View.VISIBLE
                }
                "new" -> {
                    tvTag?.setImageResource(com.lanberia.resource.R.mipmap.home_ico_new)
                    tvTag?.visibility = View.VISIBLE
                }
                else -> {
                    // Matching is case-insensitive, so "HOT" also shows the hot icon, while any
                    // other or null tag2 hides the badge.
                    tvTag?.visibility = View.GONE
                }
            }

            tvTitle?.text = item.titleName
            tvIntro?.text = item.getIntro()

            // 统计数据
            tvChatNum?.text = item.chat_num ?: "0"
            tvMsgNum?.text = item.msg_num ?: "0"
            tvHotNum?.text = item.hot ?: "0"

            // 加载多个角色头像
            loadAvatars(item.characters ?: emptyList())

            // 点击事件
            itemView.clickDebounce {
                // The listener is read when the click fires, so reassigning it later also affects
                // rows that are already bound.
                onItemClickListener?.invoke(item)
            }
        }

        /**
         * 加载角色头像 - 绘制重叠的小头像
         * 支持部分更新：只更新变化的头像
         */
        fun loadAvatars(characters: List<ScriptRoleBean>) {
            // Without the avatar row nothing is drawn, and its existing children stay untouched.
            val container = llAvatars ?: return

            // 解析新的 URL（最多 5 个）
            val newUrls = characters.take(5).map { character ->
                val rawUrl = character.avatar ?: character.avatarUrl
                // avatar is preferred and avatarUrl is used only when avatar is null; the local
                // cache lookup's result is what Glide loads.
                LocalImageCache.getLocalUri(container.context, rawUrl)
            }
            // 预处理 URL，结果作为头像的 tag 用于比较
            val normalizedUrls = newUrls.map { url -> ColorUtil.hashUrl(url) }

            // Glide decodes at twice this size via override(avatarSize * 2).
            val avatarSize = DensityUtils.dp2px(container.context, 30f)
            // Each avatar after the first is pulled left by magring_start, e.g. 4dp at density 2
            // gives a margin of -8px, so the avatars overlap.
            val overlapMargin = -magring_start

            // This count is taken before the loop, so children appended below are not treated as
            // reusable; it also tells how many views to trim afterwards.
            val existingCount = container.childCount

            // 更新或添加头像
            newUrls.forEachIndexed { index, url ->
                val normalizedUrl = normalizedUrls[index]
                // Index i reuses child i, and reused children keep the layout params they got when
                // first added.
                val imageView = if (index < existingCount) {
                    // 复用已有的 View
                    container.getChildAt(index).findViewById<ImageView>(R.id.iv_avatar)
                } else {
                    // 添加新的 View
                    val avatarView = View.inflate(container.context, R.layout.item_avatar_small, null)
                    val lp = LinearLayout.LayoutParams(avatarSize, avatarSize)
                    if (index > 0) {
                        // Only the first avatar has no negative margin, so it sits flush at the
                        // start.
                        lp.marginStart = overlapMargin
                    }
                    container.addView(avatarView, lp)
                    avatarView.findViewById<ImageView>(R.id.iv_avatar)
                }

                // 检查是否需要更新（tag 变化或当前无图片）
                val currentId = imageView.getTag(R.id.iv_avatar)
                // Reload when the stored hash differs or the view has no image yet (e.g. a first
                // bind); otherwise skip to avoid flicker.
                val needUpdate = currentId != normalizedUrl || imageView.drawable == null

                if (needUpdate) {
                    // The hash is stored before loading, so a rebind while the request is still
                    // pending compares against the new value.
                    imageView.setTag(R.id.iv_avatar, normalizedUrl)
                    Glide.with(imageView).asRequestBuilder(url).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .override(avatarSize * 2).transform(CircleCrop())
                        .placeholder(imageView.drawable).into(imageView)
                }
            }

            // 移除多余的 View
            if (existingCount > newUrls.size) {
                // Example: with 5 existing children and 3 new URLs, 2 views are removed starting
                // at index 3.
                container.removeViews(newUrls.size, existingCount - newUrls.size)
            }
        }
    }


}
