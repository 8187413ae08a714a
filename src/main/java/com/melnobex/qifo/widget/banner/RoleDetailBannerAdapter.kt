/*
 * Binds each SimulatorRoleBean to a banner page, showing its name, archetype label and intro text,
 * and loading its avatar into bannerImage. createViewHolder wraps the inflated item in a
 * RoleDetailViewHolder, and bindData casts the holder back to reach the views. Once the image is
 * ready, a color is extracted from it asynchronously, and applyGradient paints shapeView3 with a
 * vertical gradient of that color. The avatar URL stored in shapeView3's tag keeps a late result
 * from reaching a page that has since been rebound. Page clicks go to onItemClickListener.
 */
package com.melnobex.qifo.widget.banner

import ext.clickDebounce as setThrottleClick
import com.bumptech.glide.Glide as ImageLoader

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import com.lanberia.base.AppContextHolder
import com.hjq.shape.view.ShapeView
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ItemRoleDetailBannerBinding
import com.melnobex.qifo.exts.addCallbacks
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.SimulatorRoleBean
import com.melnobex.qifo.utils.ColorUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class RoleDetailBannerAdapter : BaseBannerAdapter<SimulatorRoleBean>() {

    // 添加点击监听器
    var onItemClickListener: ((SimulatorRoleBean) -> Unit)? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_role_detail_banner
    }


    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<SimulatorRoleBean> {
        val binding = ItemRoleDetailBannerBinding.bind(itemView)
        return RoleDetailViewHolder(binding)
    }

    /**
     * Builds a top-to-bottom gradient from a fully transparent copy of themeColor to a fully
     * opaque copy. For example, 0x80336699 becomes 0x00336699 at the top and 0xFF336699 at the
     * bottom. A null view makes this a no-op.
     */
    fun applyGradient(gradient: ShapeView?, themeColor: Int) = run {
        if (gradient == null) return@run

        val colors = intArrayOf(
            themeColor and 0x00FFFFFF,
            themeColor or 0xFF000000.toInt()
        )

        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            colors
        ).apply {
            // Multiplying by system display density makes the corner radius 30dp rather than 30px.
            val radius = Resources.getSystem().displayMetrics.density * 30
            cornerRadius = radius
        }

        // 应用到 ShapeView
        gradient.background = drawable
    }


    override fun bindData(
        holder: BaseViewHolder<SimulatorRoleBean>,
        item: SimulatorRoleBean,
        position: Int,
        pageSize: Int
    ) {
        val viewBinding = (holder as RoleDetailViewHolder).viewBinding

        viewBinding.clubName.text = item.name ?: ""
        // Wraps the archetype in dots, so "Mage" becomes "·Mage·". A null or blank archetype
        // yields empty text, which hides followBtn on the next lines.
        val archetypeText = item.archetype?.takeIf { it.isNotBlank() }
            ?.let { "·$it·" } ?: ""
        viewBinding.followBtn.text = archetypeText
        viewBinding.followBtn.visibility = if (archetypeText.isEmpty()) View.GONE else View.VISIBLE
        // Prefers detailedIntro, falls back to description, and uses empty text when both are
        // null.
        viewBinding.corrIntro.text = item.detailedIntro ?: item.description ?: ""

        // Records which avatar this page is now bound to, so the async color callback can check it
        // before painting.
        viewBinding.shapeView3.tag = item.avatar
        // Resets shapeView3 to its builder's background, so a recycled page does not keep the
        // previous item's gradient while the new color is pending.
        viewBinding.shapeView3.shapeDrawableBuilder.intoBackground()

        item.avatar?.takeIf { it.isNotEmpty() }?.let { it ->
            ImageLoader.with(viewBinding.bannerImage).resolveRequestBuilder(
                AppContextHolder.context,
                it
            )
                .override(Int.MIN_VALUE)
                .addCallbacks(
                    onResourceReady = { drawable ->
                        val colorKey = ColorUtil.hashUrl(it)
                        ColorUtil.extractColorFromDrawableAsync(
                            drawable!!,
                            colorKey,
                            onResult = { color ->
                                if (viewBinding.shapeView3.tag == it) {
                                    // Runs only if the tag still equals this URL. The holder may
                                    // have been rebound to another item before extraction
                                    // finished.
                                    applyGradient(gradient = viewBinding.shapeView3, themeColor = color)
                                }
                            }
                        )
                    }
                )
                .into(viewBinding.bannerImage)
        }
        // The click handler is replaced on every bind, so it always reports the currently bound
        // item. The listener is read at click time, so it may be set after binding.
        viewBinding.root.setThrottleClick {
            onItemClickListener?.invoke(item)
        }


    }
}
