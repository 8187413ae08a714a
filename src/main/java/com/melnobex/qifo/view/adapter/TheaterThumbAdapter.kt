/*
 * Feeds circular cover thumbnails to the theater indicator: setData replaces the whole list, and
 * while any data exists the reported count is effectively endless, so positions wrap onto the
 * list. Each thumbnail is a plain ImageView built in code, 54 dp square.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.TimeTravelScriptBean

/**
 * 剧场首页底部轮播指示器（TheaterIndicatorView）的缩略图适配器：圆形封面。
 * 指示器按 adapter 位置对数据条数取模循环，所以有数据时条数不设上限。
 */
class TheaterThumbAdapter(private val context: Context) : RecyclerView.Adapter<TheaterThumbAdapter.ThumbHolder>() {

    private val data = mutableListOf<TimeTravelScriptBean>()

    fun setData(list: List<TimeTravelScriptBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * With 3 items, position 7 shows item 7 % 3 = 1; an empty list reports 0 rows, so onBind never
     * takes a modulo by zero.
     */
    override fun getItemCount(): Int = if (data.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbHolder {
        // 54 dp in pixels: at density 3.0 this is 162 px, truncated toward zero.
        val size = (54 * context.resources.displayMetrics.density).toInt()
        val imageView = ImageView(context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ThumbHolder(imageView)
    }

    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        val item = data[position % data.size]
        val url = item.getFirstCoverImage() ?: item.getCoverUrl()
        Glide.with(holder.imageView).asRequestBuilder(url).transform(CircleCrop()).into(holder.imageView)
    }

    class ThumbHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
