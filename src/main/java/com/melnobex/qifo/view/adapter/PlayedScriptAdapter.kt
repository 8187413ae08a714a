/*
 * Binds each SimulatorBean in the played-script list to a row showing a relative update time,
 * title, intro, a circle-cropped cover and a strip of overlapping role avatars. bind fills the
 * text and the cover, then passes the role list to showRoleAvatars. That method reuses avatar
 * views already in the strip, inflates missing ones and trims extras, so rebinding a recycled row
 * does not rebuild the strip. Each image view keeps a hash of its loaded URL in a view tag, which
 * lets a rebind with the same URL skip Glide. Taps and long presses go to the adapter's
 * onItemClick and onItemLongClick.
 */
package com.melnobex.qifo.view.adapter

import com.melnobex.qifo.utils.ColorUtil
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.model.SimulatorRoleBean
import com.melnobex.qifo.utils.TimeUtil
import device.dp
import ext.clickDebounce as setClick

/**
 * 我玩过的剧本 列表
 */
class PlayedScriptAdapter  constructor(context:Context): AppAdapter<SimulatorBean>(context){

    /**
     * Called with the row's bean when the row is tapped; defaults to doing nothing.
     */
    var onItemClick: (SimulatorBean) -> Unit = {}
    /**
     * Called with the row's bean on a long press; the listener always reports the event as
     * consumed.
     */
    var onItemLongClick: (SimulatorBean) -> Unit = {}

    /**
     * When non-null, every row shows this cover instead of its bean's coverImage; a change reaches
     * only rows bound afterwards.
     */
    var coverUrl : String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * Holds one row; its child views are looked up lazily on first use and are treated as possibly
     * null, so every access is null-safe.
     */
    inner class ViewHolder : AppViewHolder(R.layout.item_played_script){

        private val ivCover by lazy { findViewById<ImageView>(R.id.iv_cover) }
        private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
        val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
        val tvMsg by lazy { findViewById<TextView>(R.id.tv_msg) }
        private val llMultiAvatars by lazy { findViewById<LinearLayout>(R.id.ll_multi_avatars) }
        private val tvMultiCount by lazy { findViewById<TextView>(R.id.tv_multi_count) }

        /**
         * 根据屏幕宽度计算可容纳的最大头像数
         */
        private fun calcMaxAvatars(context: Context): Int {
            val screenW = context.resources.displayMetrics.widthPixels
            val density = context.resources.displayMetrics.density

            val avatarOverlapPx = 1 * density
            val availableWidthPx = screenW - (106 * density + dp(context, 60f))  // 可用宽度
            val avatarSpacingPx = 18 * density - avatarOverlapPx

            // The count is the available width divided by the step between avatar starts, which is
            // 18 minus 1 density-scaled pixels because neighbours overlap. For example, with
            // density 2 the step is 34 px, and an available width of 340 px gives (340 + 2) / 34 =
            // 10 avatars.
            val maxAvatars = if (avatarSpacingPx > 0f) ((availableWidthPx + avatarOverlapPx) / avatarSpacingPx).toInt() else 1
            // Never returns less than 1, even when the reserved width exceeds the screen, so at
            // least one real avatar shows before any more icon.
            return maxAvatars.coerceAtLeast(1)
        }

        private fun showRoleAvatars(roleAvatars: List<SimulatorRoleBean>?) {
            // Rows whose layout lacks the strip skip avatars entirely.
            val container = llMultiAvatars ?: return
            val list = roleAvatars.orEmpty()
            // A null or empty role list removes all avatar views and hides both the strip and the
            // count label.
            if (list.isEmpty()) {
                hideRoleAvatars()
                return
            }

            val totalCount = list.size
            val maxAvatars = calcMaxAvatars(container.context)

            // 如果总数 ≤ maxAvatars，全部显示
            // 如果总数 > maxAvatars，显示 maxAvatars 个头像 + 1 个"更多"占位
            val showMoreIcon = totalCount > maxAvatars
            val showCount = minOf(totalCount, maxAvatars)
            // Example: 12 roles with room for 10 give showCount 10 and 11 slots, with slots 0 to 9
            // holding avatars and slot 10 the more icon; 7 roles give 7 slots and no icon.
            val avatarDisplayCount = showCount + if (showMoreIcon) 1 else 0  // 包含更多图标在内的总子view数

            container.visibility = View.VISIBLE
            val avatarSizePx = dp(container.context, 18f)
            val avatarOverlapPx = dp(container.context, 1f)
            val tvMultiCount = this.tvMultiCount

            // Slots are matched by position among the non-label children, so a recycled row
            // updates its existing avatar views instead of recreating them.
            for (i in 0 until avatarDisplayCount) {
                val isMoreIcon = showMoreIcon && i == avatarDisplayCount - 1

                // 查找或创建子view
                var child = getAvatarViewAt(i)
                if (child == null) {
                    child = View.inflate(container.context, R.layout.item_msg_simulator_avatar, null)
                    val maxLp = android.widget.LinearLayout.LayoutParams(avatarSizePx, avatarSizePx)
                    // Every avatar after the first gets a negative start margin, so neighbours
                    // overlap by 1 dp.
                    if (i > 0) maxLp.marginStart = -avatarOverlapPx
                    // New avatars go before the count label when it exists, which keeps the label
                    // after all avatars. Without the label they go at index i, which equals the
                    // current avatar count because the earlier slots already exist.
                    val insertIndex = if (tvMultiCount != null) container.indexOfChild(tvMultiCount) else i
                    container.addView(child, insertIndex, maxLp)
                }

                val iv = child.findViewById<ImageView>(R.id.iv_avatar)

                // 更多图标：固定使用 chat_ico_role_more，不加载 URL
                if (isMoreIcon) {
                    // Clearing the URL tag makes the slot reload if a later bind turns it back
                    // into a normal avatar.
                    iv.setTag(R.id.iv_avatar, null)
                    Glide.with(iv).clear(iv)
                    iv.setImageResource(mipmap.chat_ico_role_more)
                    continue
                }

                // 普通头像：加载角色头像 URL
                val url = list[i].avatar.orEmpty()
                val tagKey = ColorUtil.hashUrl(url ?: "")
                // Skips the load when this view already shows the same URL, which avoids flicker
                // when the row is rebound.
                if (iv.getTag(R.id.iv_avatar) == tagKey && iv.drawable != null) {
                    continue
                }
                iv.setTag(R.id.iv_avatar, tagKey)
                // An empty URL still stores its hash as the tag but leaves the view blank; because
                // the drawable stays null, the next bind checks it again.
                if (url.isNullOrEmpty()) {
                    Glide.with(iv).clear(iv)
                    iv.setImageDrawable(null)
                    continue
                }
                // Using the current drawable as placeholder keeps the previous image visible while
                // the new one loads, and dontAnimate avoids a crossfade on recycled rows.
                Glide.with(iv)
                    .asRequestBuilder(url)
                    .dontAnimate()
                    .transform(CircleCrop())
                    .placeholder(iv.drawable)
                    .into(iv)
            }

            // 清理多余的子view
            trimAvatarViews(avatarDisplayCount)

            if (tvMultiCount != null) {
                tvMultiCount.visibility = View.VISIBLE
                // The label shows the full role count, not only the avatars drawn.
                tvMultiCount.text = "${totalCount}人在聊"
            }
        }

        /**
         * 获取第 slot 个头像 View（跳过 tvMultiCount）
         */
        private fun getAvatarViewAt(slot: Int): View? {
            val container = llMultiAvatars ?: return null
            var count = 0
            // count numbers only avatar children, so slot 0 is the first avatar wherever the label
            // sits.
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child === tvMultiCount) continue
                if (count == slot) return child
                count++
            }
            return null
        }

        /**
         * 只清理多余的头像子 View（序号 keepCount 及之后的），跳过 tvMultiCount
         */
        private fun trimAvatarViews(keepCount: Int) {
            val container = llMultiAvatars ?: return
            // Views are collected first and removed afterwards, because removing inside the index
            // loop would shift later children and skip some.
            val toRemove = mutableListOf<View>()
            var count = 0
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child === tvMultiCount) continue
                if (count >= keepCount) toRemove.add(child)
                count++
            }
            for (view in toRemove) container.removeView(view)
        }

        private fun hideRoleAvatars() {
            llMultiAvatars?.let {
                removeAvatarViews(it)
                it.visibility = View.GONE
            }
            tvMultiCount?.visibility = View.GONE
        }

        private fun removeAvatarViews(container: android.widget.LinearLayout) {
            // Walks backwards so removeViewAt never shifts a child not yet visited; the count
            // label stays for reuse.
            for (i in container.childCount - 1 downTo 0) {
                if (container.getChildAt(i) !== tvMultiCount) container.removeViewAt(i)
            }
        }

        override fun bind(position: Int) {
            getItem(position)?.let { bean ->
                if (bean.updatedAt != null && bean.updatedAt != 0L) {
                    // Rows with a null or zero updatedAt show an empty time instead of a formatted
                    // zero timestamp.
                    tvTime?.text = TimeUtil.formatRelativeTime(bean.updatedAt ?: 0L)
                } else {
                    tvTime?.text = ""
                }
                tvTitle?.text = bean.title
                tvMsg?.text = bean.intro
                ivCover?.let { iv ->
                    val cover = coverUrl ?: (bean.coverImage ?: "")
                    val tagKey = ColorUtil.hashUrl(cover)
                    // 相同图片且已有 drawable 时不重复加载
                    if (iv.getTag(R.id.iv_cover) != tagKey || iv.drawable == null) {
                        if (cover.isNullOrEmpty()) {
                            Glide.with(iv).clear(iv)
                            iv.setImageDrawable(null)
                            // A null tag guarantees that the next non-empty cover differs and
                            // loads.
                            iv.setTag(R.id.iv_cover, null)
                        } else {
                            iv.setTag(R.id.iv_cover, tagKey)
                            Glide.with(iv)
                                .asRequestBuilder(cover)
                                .dontAnimate()
                                .transform(CircleCrop())
                                .placeholder(iv.drawable)
                                .into(iv)
                        }
                    }
                }

                // Runs on every bind, so a recycled row's avatar strip is adjusted to this bean's
                // roles.
                showRoleAvatars(bean.roleAvatars)

                // Listeners are set again on each bind so they capture this row's bean rather than
                // the one the holder showed before.
                itemView?.setClick(block = { onItemClick(bean) })
                itemView?.setOnLongClickListener {
                    onItemLongClick(bean)
                    // Returning true consumes the long press, so no tap fires after it.
                    true
                }
            }
        }
    }

    companion object
}
