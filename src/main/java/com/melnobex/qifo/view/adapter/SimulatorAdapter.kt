/*
 * Binds SimulatorBean items into cards that show a cover image, a title image, a tag icon, texts
 * and a bottom color gradient inside a recycling list. On each bind, the gradient is first painted
 * from a color cached under the cover URL's hash, or a fixed fallback if none is cached. The cover
 * is then loaded with Glide, and once it is ready a color is extracted asynchronously to repaint
 * the gradient. The gradient view's tag holds the cover hash, so a late color result only lands on
 * a view still showing that cover. Clicks are throttled and passed to onItemClickListener.
 */
package com.melnobex.qifo.view.adapter

import ext.clickDebounce as clickThrottled
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.Glide as ImageLoader
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.hjq.shape.view.ShapeView
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.addCallbacks
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.utils.ColorUtil

class SimulatorAdapter(context: Context) : AppAdapter<SimulatorBean>(context) {

    /** 点击 item 回调 */
    var onItemClickListener: (SimulatorBean) -> Unit = {}

    /**
     * viewType is ignored, so every holder inflates item_simulator.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder()

    inner class ViewHolder : AppAdapter<SimulatorBean>.AppViewHolder(R.layout.item_simulator) {

        // Views are looked up once per holder and are nullable, so each use below goes through a
        // safe call.
        val ivCover: ImageView? = findViewById(R.id.iv_cover)
        val ivTitleName: ImageView? = findViewById(R.id.iv_title_name)
        val ivTag: ImageView? = findViewById(R.id.iv_tag)
        val ivChat: ImageView? = findViewById(R.id.iv_chat)
        val tvTitle: TextView? = findViewById(R.id.tv_title)
        val tvHotNum: TextView? = findViewById(R.id.tv_hot_num)
        val tvIntro: TextView? = findViewById(R.id.tv_intro)
        val viewGradient: ShapeView? = findViewById(R.id.view_gradient)

        override fun onBindView(position: Int) {
            // A null item returns early, leaving the views as the previous binding left them.
            val item = getItem(position) ?: return

            val coverUrl = item.coverImage.orEmpty()
            // The tag is set before any load starts, so the color callback below compares against
            // this cover and not one from a recycled binding.
            viewGradient?.setTag(R.id.view_gradient, ColorUtil.hashUrl(coverUrl))
            applyGradient(viewGradient, ColorUtil.getCachedColor(ColorUtil.hashUrl(coverUrl)) ?: 0xFF172927.toInt())

            // title_image：用 key 校验，path 不变且已有图片时不重新加载
            ivTitleName?.let { iv ->
                val path = item.titleImage.orEmpty()
                val key = ColorUtil.hashUrl(path)
                // Reloads only when the stored key differs from this path's hash or the view has
                // no image, so rebinding the same path keeps the shown bitmap.
                if (iv.getTag(R.id.iv_title_name) != key || iv.drawable == null) {
                    if (path.isEmpty()) {
                        // Clearing cancels a pending request for an earlier path, so it cannot
                        // fill the view after it is emptied.
                        ImageLoader.with(iv).clear(iv)
                        iv.setImageDrawable(null)
                        iv.setTag(R.id.iv_title_name, null)
                    } else {
                        // The key is stored before the request, so the next bind sees this path
                        // even while the load is still running.
                        iv.setTag(R.id.iv_title_name, key)
                        ImageLoader.with(iv)
                            .asRequestBuilder(path)
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(iv.drawable)
                            .into(iv)
                    }
                }
            }

            // The current drawable is the placeholder, so a recycled view keeps its old cover
            // until the new one arrives instead of going blank.
            ivCover?.let { iv ->
                ImageLoader.with(iv)
                    .asRequestBuilder(coverUrl)
                    .diskCacheStrategy(CacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(iv.drawable)
                    .addCallbacks(
                        onResourceReady = { drawable ->
                            val urlHash = ColorUtil.hashUrl(coverUrl)
                            ColorUtil.extractColorFromDrawableAsync(drawable!!, urlHash) { color ->
                                if (viewGradient?.getTag(R.id.view_gradient) == urlHash) applyGradient(viewGradient, color)
                            }
                        }
                    )
                    .into(iv)
            }

            // tag icon：hot / new / 其他收起
            when (item.tag2?.lowercase()) {
                "hot" -> { ivTag?.setImageResource(mipmap.home_ico_hot); ivTag?.visibility = View.VISIBLE }
                "new" -> { ivTag?.setImageResource(mipmap.home_ico_new); ivTag?.visibility = View.VISIBLE }
                else -> ivTag?.visibility = View.GONE
            }

            // A null title, count or intro empties the text, so values from a recycled view do not
            // remain.
            tvTitle?.text = item.title
            tvHotNum?.text = item.msgNum
            tvIntro?.text = item.intro

            // 防抖点击
            itemView.clickThrottled {
                // Passes the item captured by this bind to the listener.
                onItemClickListener?.invoke(item)
            }
        }

        /** 用颜色应用底部 0 → 80% alpha 梯度，并显示 viewGradient */
        private fun applyGradient(gradient: ShapeView?, themeColor: Int) {
            gradient ?: return
            // Masking drops the alpha byte, so the top stop is fully transparent; for 0xFF112233
            // the top becomes 0x00112233 and the bottom 0xCC112233.
            val opaque = themeColor and 0x00FFFFFF
            // 80% alpha ≈ 0xCC
            val translucent = (0xCC shl 24) or opaque
            val gd = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(opaque, translucent)
            )
            // Twelve density-independent pixels converted with the system density, for example 36
            // px at density 3.
            gd.cornerRadius = 12f * Resources.getSystem().displayMetrics.density
            gradient.background = gd
            gradient.visibility = View.VISIBLE
        }
    }
}
