/*
 * Supplies role pages to a banner view: each page inflates item_script_role_banner and is wrapped
 * in RoleViewHolder, and bindData fills in the name, intro and avatar from a SimulatorRoleBean. A
 * click on a page opens the role detail with that role, its position and fullRoleList. The click
 * handler reads fullRoleList when the click happens, so the list can be assigned after binding.
 */
package com.melnobex.qifo.widget.banner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ext.clickDebounce as setOnSingleClickListener
import com.lanberia.resource.R.mipmap
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.resolveRequestBuilder as loadImage
import com.melnobex.qifo.model.SimulatorRoleBean
import com.melnobex.qifo.utils.ARouterUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ScriptRoleBannerAdapter : BaseBannerAdapter<SimulatorRoleBean>() {

    /** 完整角色列表，点击跳转时随所选角色一并传递 */
    var fullRoleList: List<SimulatorRoleBean> = emptyList()

    class RoleViewHolder(itemView: View) : BaseViewHolder<SimulatorRoleBean>(itemView) {
        val ivAvatar: ShapeableImageView = itemView.findViewById(R.id.iv_role_avatar)
        val tvName: TextView = itemView.findViewById(R.id.tv_role_name)
        val tvIntro: TextView = itemView.findViewById(R.id.tv_role_intro)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_script_role_banner

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<SimulatorRoleBean> = RoleViewHolder(itemView)

    override fun bindData(
        holder: BaseViewHolder<SimulatorRoleBean>,
        item: SimulatorRoleBean,
        position: Int,
        pageSize: Int
    ) {
        // The cast holds because createViewHolder returns only RoleViewHolder.
        val vh = holder as RoleViewHolder

        vh.tvName.text = item.name
        // The archetype, when present, comes before the text with a full-width period. The text is
        // detailedIntro, or description if that is null. For example, "Knight" with a null
        // detailedIntro and a description of "Brave" gives "Knight。Brave". If all three are null,
        // the intro is empty.
        val intro = buildString {
            if (!item.archetype.isNullOrEmpty()) { append(item.archetype); append("。") }
            append(item.detailedIntro ?: item.description ?: "")
        }
        vh.tvIntro.text = intro

        val avatarUrl = item.avatar
        // A null or empty URL shows the default image directly. Otherwise that image is only the
        // placeholder while Glide loads the avatar.
        if (avatarUrl.isNullOrEmpty()) {
            vh.ivAvatar.setImageResource(mipmap.wd_tx)
        } else {
            Glide.with(vh.ivAvatar)
                .loadImage(vh.ivAvatar.context, avatarUrl)
                .placeholder(mipmap.wd_tx)
                .into(vh.ivAvatar)
        }

        // The listener is replaced on every bind, so a reused page view opens the item and
        // position it currently shows.
        vh.itemView.setOnSingleClickListener {
            ARouterUtils.jumpToRoleDetail(item, position, fullRoleList)
        }
    }
}
