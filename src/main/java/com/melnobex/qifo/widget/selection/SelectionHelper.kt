/*
 * Keeps one text selection at a time across message TextViews, along with the single copy pop-up
 * tied to it. attach prepares a view. onLongPress selects the view's whole text on a later UI pass
 * and opens a CopyWindowManager, and onSelectionFinished checks the selection again once it
 * settles. currentTv, windowManager and the flags are shared singleton state, so a long press on
 * another view first clears the old one. Clearing resets the fields at once but edits the spans
 * later, on the view's own queue.
 */
package com.melnobex.qifo.widget.selection

import android.annotation.SuppressLint
import android.text.Selection
import android.text.Spannable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.melnobex.qifo.R

@SuppressLint("StaticFieldLeak")
object SelectionHelper {
    /**
     * At most one pop-up is kept, because showPopupIfAllowed dismisses the old one before it
     * creates a new one.
     */
    private var windowManager: CopyWindowManager? = null
    private var currentTv: TextView? = null
    var lastMsgId: String? = null
    /**
     * While true, neither checkAndShowPopup nor showPopupIfAllowed opens a pop-up.
     */
    internal var isSelecting: Boolean = false
    private var needRevoke: Boolean? = null
    private var isLeft: Boolean? = null
    internal var fromLongPress: Boolean = false

    private val selectionCheckRunnable = Runnable {
        checkAndShowPopup()
    }

    private fun checkAndShowPopup() {
        val tv = currentTv ?: return
        val spannable = tv.text as? Spannable ?: return
        val start = Selection.getSelectionStart(spannable)
        val end = Selection.getSelectionEnd(spannable)
        // Only a non-empty range counts. A caret at 4..4 gives start == end and no pop-up, and -1
        // means there is no selection.
        if (start >= 0 && end >= 0 && start != end && !isSelecting) {
            showPopupIfAllowed(isLeft == true)
        }
    }

    private fun clearSelectionOnly() {
        forceClearCurrentSelection()
        currentTv = null
        isSelecting = false
        fromLongPress = false
    }

    private fun forceClearCurrentSelection() {
        val tv = currentTv ?: return
        // The posted block uses the captured tv, because the fields below are reset before it
        // runs.
        tv.post {
            val spannable = tv.text as? Spannable ?: return@post
            Selection.removeSelection(spannable)
            val spans = spannable.getSpans(0, spannable.length, Any::class.java)
            spans.forEach {
                val clsName = it.javaClass.name
                // Spans are matched by class-name substring, so any span whose type name holds one
                // of these words is removed.
                if (clsName.contains("Selection") ||
                    clsName.contains("Highlight") ||
                    clsName.contains("BackgroundColor")
                ) {
                    spannable.removeSpan(it)
                }
            }
            tv.isSelected = false
            tv.invalidate()
        }
        currentTv = null
        isSelecting = false
        fromLongPress = false
    }

    private fun showPopupIfAllowed(isLeft: Boolean) {
        if (isSelecting) return
        // The field is nulled before dismiss, so any onPopupDismiss call made during that dismiss
        // sees null and leaves the selection in place.
        val oldManager = windowManager
        windowManager = null
        oldManager?.dismiss()
        val tv = currentTv ?: return
        // A detached or hidden view gets no pop-up, and its old pop-up is already gone.
        if (!tv.isAttachedToWindow || tv.visibility != View.VISIBLE) return
        val tvInfo = tv.getTag(R.id.tag_id) as String?
        windowManager = CopyWindowManager(tv.context, tv, isLeft, tvInfo).also { it.show() }
    }

    fun attach(tv: TextView) {
        tv.apply {
            setTextIsSelectable(true)
            isLongClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
        // 禁用系统选择菜单，只保留自定义弹窗
        tv.customSelectionActionModeCallback = EmptyActionModeCallback()
    }

    fun clearAll() {
        forceClearCurrentSelection()
        windowManager?.dismiss()
        windowManager = null
    }

    fun onLongPress(tv: TextView, isLeft: Boolean, needRevoke: Boolean) {
        // A different view has its state cleared first, and clearSelectionOnly nulls currentTv, so
        // it is set again here.
        if (currentTv != tv) {
            clearSelectionOnly()
            currentTv = tv
        }
        this.needRevoke = needRevoke
        this.isLeft = isLeft
        fromLongPress = true
        isSelecting = false
        // The whole-text selection is posted, so it is applied later on tv's queue; for example,
        // 12 characters give 0..12.
        tv.post {
            val spannable = tv.text as? Spannable ?: return@post
            Selection.setSelection(spannable, 0, spannable.length)
            showPopupIfAllowed(isLeft)
        }
    }

    internal fun onPopupDismiss() {
        // A popup being replaced by a new one keeps the current selection.
        if (windowManager == null) return
        windowManager = null
        forceClearCurrentSelection()
    }

    internal fun onSelectionFinished() {
        isSelecting = false
        fromLongPress = false
        // Any pending delayed check is dropped, so the immediate check below does not repeat it.
        currentTv?.removeCallbacks(selectionCheckRunnable)
        checkAndShowPopup()
    }
}

/** A selection menu with no items (only the app's own pop-up shows). */
class EmptyActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.clear()
        return true
    }

    /**
     * The menu is cleared on each prepare too, so no items are left when the mode is refreshed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.clear()
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
    override fun onDestroyActionMode(mode: ActionMode) {}
}
