/*
 * Shows gifts with a single selection. selectedPosition tracks the chosen row, and -1 means no
 * selection. bind draws the selected or normal background from that index and loads the gift
 * image. A click moves the selection: it clears the old item's flag, sets the new one, redraws
 * both rows and reports the gift's id and image URL through onItemSelected.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ext.clickDebounce as setDebouncedClickListener
import com.lanberia.common.adapter.AppAdapter
import com.bumptech.glide.Glide
import com.melnobex.qifo.R
import com.melnobex.qifo.model.GiftBean

class GiftAdapter(context: Context) : AppAdapter<GiftBean>(context) {

    /**
     * This starts at 0, so the first gift is drawn as selected before any click. -1 is the
     * no-selection value checked by getSelectedItem and the click handler.
     */
    private var selectedPosition = 0
    var onItemSelected: (selectedId: String, selectedUrl: String?) -> Unit = { _, _ -> }
    //回调函数，page和payId
    var onPaySuccess: (page: Int, payId: GiftBean) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    fun getSelectedItem(): GiftBean? {
        //-1为无选择状态
        return if (selectedPosition == -1) null else getItem(selectedPosition)
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_gift) {
        private val root: View = itemView
        private val ivLogo = findViewById<ImageView>(R.id.iv_logo)
        private val tvPrice = findViewById<TextView>(R.id.tv_price)
        private val tvGiftName = findViewById<TextView>(R.id.tv_gift_name)

        override fun bind(position: Int) {
            val item = getItem(position)
            // The background follows the selection index, not the item's selected flag.
            val isSelected = position == selectedPosition

            // 设置样式
            root.background = if (isSelected) context.getDrawable(R.drawable.bg_gift_card_selected)
            else context.getDrawable(R.drawable.bg_gift_card_normal)

            //优先加载本地图片
            val localResId = item.getLocalResId(context, item.name)
            // A local resource found by the gift's name takes priority, and img_url is loaded only
            // when there is none.
            ivLogo?.let { image ->
                if (localResId != null) {
                    // 本地图片
                    Glide.with(image)
                        .load(localResId)
                        .into(image)
                } else {
                    // 网络图片
                    Glide.with(image)
                        .load(item.img_url)
                        .into(image)
                }
            }
            tvPrice?.text = item.coin
            tvGiftName?.text = item.name

            // The listener is set again on every bind and captures this bind's position and item.
            itemView.setDebouncedClickListener {
                // Clicking the row that is already selected changes nothing and fires no callback.
                if (selectedPosition == position) return@setDebouncedClickListener
                // 取消上一个选中
                if (selectedPosition != -1) {
                    // The old row's flag is cleared and the row is redrawn, so its background
                    // returns to normal.
                    getItem(selectedPosition).selected = false
                    notifyItemChanged(selectedPosition)
                }
                // 设置新选中
                selectedPosition = position
                item.selected = true
                // The new row is redrawn with the selected background. The callback gets the id as
                // a string and an image URL that may be null.
                notifyItemChanged(selectedPosition)
                // 回调
                onItemSelected.invoke(item.id.toString(), item.img_url)
            }
        }
    }
}
