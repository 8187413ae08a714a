/*
 * Shows a two-action pop-up at a chat item's screen position. The first action's label and icon
 * switch on whether is_top is "1". The layout is measured once at construction to get its height.
 * Each updateShow call refreshes the labels and click handlers, then either shows the pop-up at
 * once or scrolls the list and shows it after a delay.
 */
package com.melnobex.qifo.widget.selection

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import device.dpToPx
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R.style
import com.melnobex.qifo.databinding.WindowScriptTopBinding
import com.melnobex.qifo.model.MsgItemBean
import ext.clickDebounce as setOnSingleClickListener

class TopPinPopup(context: Context) {
    val binding = WindowScriptTopBinding.inflate(LayoutInflater.from(context))

    private val popupWindow =
        PopupWindow(binding.root, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true).apply {
            animationStyle = style.IOSAnimStyle
            setOnDismissListener {
            }
        }

    private val popupHeight: Int

    init {
        binding.maskView.setOnSingleClickListener {
            dismiss()
        }
        // 测量popupWindow的宽高
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The layout is measured once and unconstrained, so later label changes do not update this
        // height.
        popupHeight = binding.root.measuredHeight
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun updateShow(recyclerView: RecyclerView?, itemView: View, msgItemBean: MsgItemBean, onSelected: (Int) -> Unit = {}) {
        val location = IntArray(2).apply { itemView.getLocationOnScreen(this) }
        val rawX = location[0]
        val rawY = location[1]

        if (msgItemBean.is_top == "1") {
            binding.pinActionView.text = "取消置顶"
            binding.pinActionView.setCompoundDrawablesRelativeWithIntrinsicBounds(mipmap.xx_ico_qxzd, 0, 0, 0)
        } else {
            binding.pinActionView.text = "置顶聊天"
            binding.pinActionView.setCompoundDrawablesRelativeWithIntrinsicBounds(mipmap.xx_ico_zzd, 0, 0, 0)
        }

        val screenHeight = itemView.context.resources.displayMetrics.heightPixels
        // For example, with a 2000 px screen, a 400 px pop-up and a 50 dp margin of 150 px, rawY
        // 1500 gives 1900 > 1850, so the list must scroll.
        val needScroll = rawY + popupHeight > screenHeight - dpToPx(itemView.context, 50f)

        // The handlers are replaced on each call, so they invoke this call's onSelected: 0 for the
        // pin action and 1 for the second action.
        binding.pinActionView.setOnSingleClickListener {
            onSelected.invoke(0)
            dismiss()
        }

        binding.secondActionView.setOnSingleClickListener {
            onSelected.invoke(1)
            dismiss()
        }

        // The list scrolls by 100 dp, and the item is located again after 200 ms so the pop-up
        // lands on its moved position. Without a RecyclerView, the original position is used even
        // near the bottom.
        if (needScroll && recyclerView != null) {
            recyclerView.smoothScrollBy(0, dpToPx(itemView.context, 100f))
            itemView.postDelayed({
                val newLocation = IntArray(2).apply { itemView.getLocationOnScreen(this) }
                popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, newLocation[0], newLocation[1])
            }, 200)
        } else {
            popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, rawX, rawY)
        }
    }
}
