/*
 * Builds and shows a floating action bubble above a selectable message TextView, offering copy,
 * revoke, rebuild and rewrite. The constructor inflates the layout and wires copy to the
 * clipboard, while the other actions post tagId to an event bus. It then picks which actions are
 * visible from the companion flags, isLeft, and whether tagId equals SelectionHelper.lastMsgId,
 * and finally creates a non-focusable PopupWindow. show() positions the popup above the TextView
 * relative to the topmost view. dismiss() closes it and drops the popup and layout references, so
 * an instance can be shown at most once.
 */
package com.melnobex.qifo.widget.selection

import device.DensityUtils
import eventbus.EventBusHolder
import events.EventKeys
import app.device.UiHelper
import logging.AppLogger as Logger
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnobex.qifo.R

class CopyWindowManager(
    private val context: Context, private val textView: TextView, private val isLeft: Boolean, private val tagId: String?
) {
    private var popupWindow: PopupWindow? = null
    private var isShowing = false
    private var containerView: View?=null

    /**
     * These flags are shared by every instance and are read only in init, so they must be set
     * before a manager is constructed.
     */
    companion object {
        // 是否启用多选模式
        var isMultiMode = false

        // 是否启用“模拟器”假文本模式
        var isSimulatorMode = false
    }
    init {
        // 填充自定义气泡布局
        containerView = LayoutInflater.from(context).inflate(R.layout.popup_copy, null)

        // Every action dismisses the bubble after acting.
        containerView!!.findViewById<View>(R.id.cl_copy).setOnClickListener { copySelection(); dismiss() }
        containerView!!.findViewById<View>(R.id.cl_revoke).setOnClickListener {
            // The posted tagId may be null, because the listeners are wired before any visibility
            // check.
            EventBusHolder
                .get(EventKeys.script_msg_revoke).post(tagId); dismiss()
        }
        containerView!!.findViewById<View>(R.id.cl_rebuild).setOnClickListener {
            EventBusHolder
                .get(EventKeys.script_msg_rebuild).post(tagId); dismiss()
        }
        containerView!!.findViewById<View>(R.id.cl_rewrite).setOnClickListener {
            EventBusHolder
                .get(EventKeys.script_msg_rewrite).post(tagId); dismiss()
        }
        // 计算原始显示逻辑所需的基础条件：仅左侧且为最后一条消息时才允许修改类操作
        val baseCanShow = (tagId != null && isLeft && SelectionHelper.lastMsgId == tagId)

        // Simulator mode takes precedence over multi mode. Simulator mode hides all three actions.
        // Multi mode shows only revoke, and only for right-side messages with a tagId. Normal mode
        // shows rewrite and rebuild for the last left message, and revoke for right messages with
        // a non-empty tagId. Copy is never hidden here.
        when {
            // 模拟器模式
            isSimulatorMode -> {
                bind(containerView!!, R.id.cl_rewrite, R.id.divider_rewrite, false)
                bind(containerView!!, R.id.cl_rebuild, R.id.divider_rebuild, false)
                bind(containerView!!, R.id.cl_revoke, R.id.divider_revoke, false)
            }
            // 多选模式
            isMultiMode -> {
                bind(containerView!!, R.id.cl_rewrite, R.id.divider_rewrite, false)
                bind(containerView!!, R.id.cl_rebuild, R.id.divider_rebuild, false)
                bind(containerView!!, R.id.cl_revoke, R.id.divider_revoke, !isLeft && tagId != null)
            }
            // 普通模式
            else -> {
                bind(containerView!!, R.id.cl_rewrite, R.id.divider_rewrite, baseCanShow)
                bind(containerView!!, R.id.cl_rebuild, R.id.divider_rebuild, baseCanShow)
                bind(containerView!!, R.id.cl_revoke, R.id.divider_revoke, !isLeft && (tagId != null && tagId.isNotEmpty()))
            }
        }
        // 创建不可获取焦点的 PopupWindow
        popupWindow = PopupWindow(
            containerView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            // The transparent background keeps only the inflated layout visible.
            // isOutsideTouchable lets touches outside the bubble dismiss it.
            setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))
            // Being non-focusable, the popup does not take focus from the window holding the
            // TextView.
            isFocusable = false
            isOutsideTouchable = true
            elevation = 100f
            // Sub-panel type layers the bubble above its parent application window.
            windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            setOnDismissListener { SelectionHelper.onPopupDismiss() }
        }
    }

    /**
     * Each item is hidden together with its divider. Views missing from the layout are skipped by
     * the safe calls.
     */
    private fun bind(root: View, itemId: Int, dividerId: Int, visible: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        root.findViewById<View>(itemId)?.visibility = vis
        root.findViewById<View>(dividerId)?.visibility = vis
    }

    private fun copySelection() {
        val textObj = textView.text
        // Text that is not Spannable carries no selection spans, so nothing is copied.
        val spannable = textObj as? Spannable ?: return
        val start = Selection.getSelectionStart(spannable)
        val end = Selection.getSelectionEnd(spannable)
        // A missing selection (−1) or an empty range copies nothing and shows no toast.
        if (start < 0 || end <= start) return
        val clip = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clip.setPrimaryClip(
            ClipData.newPlainText(
                "text", spannable.subSequence(
                    start, end
                ).toString()
            )
        )
        UiHelper.showToast("复制成功")
    }

    private fun getRootView(view: View): View? {
        // Starts at view.rootView and climbs while the parent is itself a View, returning the
        // topmost View reached, or view.rootView as fallback.
        var currentView: View? = view.rootView
        var parent = currentView?.parent
        while (parent is View) {
            currentView = parent
            parent = currentView.parent
        }
        return currentView ?: view.rootView
    }

    fun dismiss() {
        // Calling dismiss before a successful show does nothing.
        if (!isShowing) return
        try {
            popupWindow?.dismiss()
        } catch (e: Exception) {
            Logger.error(e, "Dismiss popup failed")
        }
        // Once cleared, show() returns early on its null check, so a new manager is needed to show
        // the bubble again.
        popupWindow = null
        containerView = null
        isShowing = false
    }

    fun show() {
        // This guard prevents showing twice, or showing after dismiss.
        if (isShowing || popupWindow == null) return
        // 检查 textView 是否可用
        if (!textView.isAttachedToWindow) {
            Logger.warn("TextView is not attached to window")
            return
        }
        // 先测量内容
        containerView?.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        try {
            val rootView = getRootView(textView) ?: return
            val location = IntArray(2)
            textView.getLocationOnScreen(location) // 获取 TextView 在屏幕上的绝对坐标
            val rootLocation = IntArray(2)
            rootView.getLocationOnScreen(rootLocation) // 获取 rootView 在屏幕上的绝对坐标

            // The measured size must exist before positioning. Example, right side: TextView at
            // screen x 600 with width 300, root at 0, popup width 200 gives xOffset 700, so the
            // bubble's right edge lands at 900. Vertically: TextView top 800, popup height 120,
            // 5dp at density 3 (15px) gives yOffset 665.
            val popupWidth = containerView?.measuredWidth ?: 0

            // 水平偏移：出现在左边或右边，左侧再向左偏移16dp
            val xOffset = if (isLeft) {
                // 左侧气泡：向左偏移
                location[0] - rootLocation[0] - DensityUtils.dpToPx(textView.context, 16f)
            } else {
                // 右侧气泡：与 TextView 右边缘对齐
                location[0] - rootLocation[0] + textView.width - popupWidth
            }

            // 垂直偏移：在 TextView 上方，并向上偏移5dp
            val yOffset =
                location[1] - rootLocation[1] - (containerView?.measuredHeight ?: 0) - DensityUtils.dpToPx(textView.context, 5f)

            // PopupWindow 使用 showAtLocation 显示，锚定到 rootView
            popupWindow?.showAtLocation(
                rootView, Gravity.NO_GRAVITY, xOffset, yOffset
            )
            // isShowing is set only after showAtLocation returns without throwing.
            isShowing = true
        } catch (e: Exception) {
            Logger.error(e, "Show popup failed")
            isShowing = false
        }
    }
}
