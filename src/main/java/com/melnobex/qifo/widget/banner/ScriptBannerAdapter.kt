/*
 * Binds each ScriptBean to a banner page with a title, an expandable intro tied to a scroll view,
 * tag chips from SimpleFlexHelper, and a background image. Tapping the image, the top area or the
 * title opens the script preview, while the talk button calls onItemClickListener. When the image
 * loads, the placeholder is hidden and a color is extracted asynchronously. That color is reported
 * with the page position and a URL-derived key through onImageColorExtracted. canWebPUrl is fixed
 * at construction and chooses which banner URL getBannerUrl returns.
 */
package com.melnobex.qifo.widget.banner

import ext.clickDebounce as setThrottleClick
import com.bumptech.glide.Glide as ImageLoader

import android.os.Build
import android.view.View
import android.view.ViewGroup

import com.lanberia.base.AppContextHolder
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ItemScriptBannerBinding
import com.melnobex.qifo.exts.addCallbacks
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.ColorUtil
import com.melnobex.qifo.widget.SimpleFlexHelper
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * desc   : 剧本 Banner 适配器
 */
class ScriptBannerAdapter() : BaseBannerAdapter<ScriptBean>() {

    var onImageColorExtracted: ((position: Int, color: Int, colorKey: String) -> Unit)? = null
    /**
     * True on Android P (API 28) and above, and passed to getBannerUrl for every page.
     */
    val canWebPUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) true else false


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_script_banner
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<ScriptBean> {
        val binding = ItemScriptBannerBinding.bind(itemView)
        return ViewBindingViewHolder(binding)
    }

    /**
     * A single helper instance, built from the application context, fills the flexbox for every
     * page.
     */
    private val flexHelper = SimpleFlexHelper(AppContextHolder.context)

    // 添加点击监听器
    var onItemClickListener: (ScriptBean) -> Unit = {}

    override fun bindData(
        holder: BaseViewHolder<ScriptBean>,
        item: ScriptBean,
        position: Int,
        pageSize: Int
    ) {
        val viewBinding = (holder as ViewBindingViewHolder).viewBinding

        viewBinding.tvTitle.text = item.titleName
        // Clears state left by a previously bound item before new text is set, since pages are
        // recycled.
        viewBinding.tvIntro.reset()
        viewBinding.tvIntro.setText(item.getIntro(), viewBinding.toggleAnchor)

        flexHelper.setFlexItem(viewBinding.flexboxLayout, item)
        // Shows the placeholder and drops the old image, so a recycled page does not show the
        // previous item's picture while the new one loads.
        viewBinding.ivPlace.visibility = View.VISIBLE
        viewBinding.ivImgBg.setImageDrawable(null)
        val maybeWebPUrl = item.getBannerUrl(canWebPUrl)
        viewBinding.ivImgBg.setThrottleClick {
            ARouterUtils.instance.jumpToScriptPreview(item.id, item.img_url)
        }

        viewBinding.viewTop.setThrottleClick {
            ARouterUtils.instance.jumpToScriptPreview(item.id, item.img_url)
        }

        viewBinding.tvTitle.setThrottleClick {
            ARouterUtils.instance.jumpToScriptPreview(item.id, item.img_url)
        }

        viewBinding.tvTalk.setThrottleClick {
            onItemClickListener(item)
        }

        // Links the intro view to this page's scroll view.
        viewBinding.tvIntro.bindScrollView(viewBinding.scrollView)


        // 加载图片并提取颜色
        ImageLoader.with(viewBinding.ivImgBg).asDrawable().load(maybeWebPUrl)
            .addCallbacks(
                onResourceReady = { drawable ->
                    viewBinding.ivPlace.visibility = View.GONE
                    // 提取颜色
                    val colorKey = ColorUtil.hashUrl(maybeWebPUrl ?: "")
                    ColorUtil.extractColorFromDrawableAsync(drawable!!, colorKey, onResult = { color ->
                        onImageColorExtracted?.let {
                            // The position is the one captured at bind time. The key is the hash
                            // of the loaded URL, so listeners can match the color to its image.
                            it.invoke(position, color, colorKey)
                        }
                    })

                },
                onLoadFailed = {
                    viewBinding.ivPlace.visibility = View.VISIBLE
                }
            )
            .into(viewBinding.ivImgBg)

    }


}
