package com.melnobex.qifo.view.adapter

import I00iOOil1o.I000lIoiII
import I00l0l0ii.I000O
import I011O0olIOlO.I001IOl1l_2
import I0lIiIIl.I0000_2
import I0lIiIIl.I000o1lll_2
import I0lIiIIl.I001II_2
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
    val magring_start = I000O.I0000(context, 4f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * 点击事件
     */
    var onItemClickListener : (ScriptBean) -> Unit = {}

    inner class ViewHolder : AppViewHolder(R.layout.item_group_role) {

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
            
            ivCover?.let { cover ->
                I0000_2.I000O(cover).asRequestBuilder(item.img_url).I000o1lll(I001IOl1l_2.I0000).I0OO()
                    .I0O0ioOIi().I0iI1(I000O.I0000(itemView.context, 100f))
                    .I011l1o0lO(cover.drawable).I0IO1(cover)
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
                    tvTag?.visibility = View.GONE
                }
            }

            tvTitle?.text = item.getTitleName()
            tvIntro?.text = item.intro

            // 统计数据
            tvChatNum?.text = item.chat_num ?: "0"
            tvMsgNum?.text = item.msg_num ?: "0"
            tvHotNum?.text = item.hot ?: "0"

            // 加载多个角色头像
            loadAvatars(item.characters ?: emptyList())

            // 点击事件
            itemView.I000lIoiII {
                onItemClickListener?.invoke(item)
            }
        }

        /**
         * 加载角色头像 - 绘制重叠的小头像
         * 支持部分更新：只更新变化的头像
         */
        fun loadAvatars(characters: List<ScriptRoleBean>) {
            val container = llAvatars ?: return

            // 解析新的 URL（最多 5 个）
            val newUrls = characters.take(5).map { character ->
                val rawUrl = character.avatar ?: character.avatarUrl
                LocalImageCache.getLocalUri(container.context, rawUrl)
            }
            // 预处理 URL，结果作为头像的 tag 用于比较
            val normalizedUrls = newUrls.map { url -> I000o1lll_2.I001IOl1l.I0000(url) }

            val avatarSize = I000O.I0000(container.context, 30f)
            val overlapMargin = -magring_start

            val existingCount = container.childCount

            // 更新或添加头像
            newUrls.forEachIndexed { index, url ->
                val normalizedUrl = normalizedUrls[index]
                val imageView = if (index < existingCount) {
                    // 复用已有的 View
                    container.getChildAt(index).findViewById<ImageView>(R.id.iv_avatar)
                } else {
                    // 添加新的 View
                    val avatarView = View.inflate(container.context, R.layout.item_avatar_small, null)
                    val lp = LinearLayout.LayoutParams(avatarSize, avatarSize)
                    if (index > 0) {
                        lp.marginStart = overlapMargin
                    }
                    container.addView(avatarView, lp)
                    avatarView.findViewById<ImageView>(R.id.iv_avatar)
                }

                // 检查是否需要更新（tag 变化或当前无图片）
                val currentId = imageView.getTag(R.id.iv_avatar)
                val needUpdate = currentId != normalizedUrl || imageView.drawable == null

                if (needUpdate) {
                    imageView.setTag(R.id.iv_avatar, normalizedUrl)
                    I0000_2.I000O(imageView).asRequestBuilder(url).I000o1lll(I001IOl1l_2.I0000).I0OO()
                        .I0iI1(avatarSize * 2).I01liOIio(I001II_2())
                        .I011l1o0lO(imageView.drawable).I0IO1(imageView)
                }
            }

            // 移除多余的 View
            if (existingCount > newUrls.size) {
                container.removeViews(newUrls.size, existingCount - newUrls.size)
            }
        }
    }


}
