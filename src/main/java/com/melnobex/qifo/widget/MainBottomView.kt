/*
 * Draws a bottom tab bar in which each of four tabs has a selected and an unselected view, plus a
 * separate AI view. A tap reaches onClick, either directly or through onTouchEvent. onClick calls
 * changeTextView to swap which view of each pair is visible, then reports the tab index to the
 * BottomListener. The message tab needs a session token, and the AI view only runs onScriptClick.
 */
package com.melnobex.qifo.widget

import app.device.SessionManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.utils.ARouterUtils

class MainBottomView : FrameLayout, View.OnClickListener {

    /**
     * changeTextView toggles each tab's selected and unselected views as a pair; only the
     * unselected ones get the click listener.
     */
    var ivMineUnselected: View? = null
    var ivHomeUnselected: View? = null
    var ivMsgUnselected: View? = null
    var ivMineSelected: View? = null
    var ivMsgSelected: View? = null
    var ivHomeSelected: View? = null
    var ivLibraryUnselected: View? = null
    var ivLibrarySelected: View? = null

    /**
     * Has a click listener but no selected state, so tapping it never changes the highlighted tab.
     */
    var ivHomeAi: View? = null

    var onScriptClick: () -> Unit = {}

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(mContext: Context) {
        val view: View = inflate(mContext, R.layout.main_layout_bottom, this)
        ivLibrarySelected = view.findViewById(R.id.iv_library)
        ivLibraryUnselected = view.findViewById(R.id.iv_library_unselected)
        ivMineUnselected = view.findViewById(R.id.iv_mine_unselected)
        ivMsgUnselected = view.findViewById(R.id.iv_msg_unselected)
        ivHomeUnselected = view.findViewById(R.id.iv_home_unselected)
        ivMineSelected = view.findViewById(R.id.iv_mine_selected)
        ivMsgSelected = view.findViewById(R.id.iv_msg_selected)
        ivHomeSelected = view.findViewById(R.id.iv_home_selected)
        ivHomeAi = view.findViewById(R.id.iv_home_ai)
        // Only the unselected views and the AI view get this listener, so the view shown for the
        // current tab has none.
        ivMineUnselected?.setOnClickListener(this)
        ivHomeUnselected?.setOnClickListener(this)
        ivMsgUnselected?.setOnClickListener(this)
        ivLibraryUnselected?.setOnClickListener(this)
        ivHomeAi?.setOnClickListener(this)
    }

    /**
     * Resets all four pairs to unselected, then flips only the pair for index 0 home, 1 library, 2
     * message or 3 mine. Any other index, such as -1, leaves every tab unselected.
     */
    fun changeTextView(index: Int) {
        ivHomeUnselected?.setVisibility(View.VISIBLE)
        ivLibraryUnselected?.setVisibility(View.VISIBLE)
        ivMsgUnselected?.setVisibility(View.VISIBLE)
        ivMineUnselected?.setVisibility(View.VISIBLE)
        ivHomeSelected?.setVisibility(View.INVISIBLE)
        ivLibrarySelected?.setVisibility(View.INVISIBLE)
        ivMsgSelected?.setVisibility(View.INVISIBLE)
        ivMineSelected?.setVisibility(View.INVISIBLE)
        when (index) {
            0 -> {
                ivHomeSelected?.setVisibility(View.VISIBLE)
                ivHomeUnselected?.setVisibility(View.INVISIBLE)
            }

            1 -> {
                ivLibrarySelected?.setVisibility(View.VISIBLE)
                ivLibraryUnselected?.setVisibility(View.INVISIBLE)
            }

            2 -> {
                ivMsgSelected?.setVisibility(View.VISIBLE)
                ivMsgUnselected?.setVisibility(View.INVISIBLE)
            }

            3 -> {
                ivMineSelected?.setVisibility(View.VISIBLE)
                ivMineUnselected?.setVisibility(View.INVISIBLE)
            }

            else -> {}
        }
    }

    override fun onClick(v: View) {
        val i = v.getId()
        if (i == R.id.iv_home_unselected) {
            changeTextView(0)
            listener?.onType(0)
        } else if (i == R.id.iv_library_unselected) {
            changeTextView(1)
            listener?.onType(1)
        } else if (i == R.id.iv_msg_unselected) {
            // An empty or null token opens the login route and returns early, so the selection
            // stays the same and the listener is not called.
            val token = SessionManager.getToken()
            if (TextUtils.isEmpty(
                    token
                )
            ) {
                ARouterUtils.instance.jumpToNeedLogin("")
                return
            }
            changeTextView(2)
            listener?.onType(2)
        } else if (i == R.id.iv_mine_unselected) {
            changeTextView(3)
            listener?.onType(3)
        } else if (i == R.id.iv_home_ai) {
            onScriptClick.invoke()
        }
    }

    /**
     * Gets the same index passed to changeTextView; while it is null, taps still update the icons.
     */
    private var listener: BottomListener? = null

    fun interface BottomListener {
        fun onType(type: Int)
    }

    fun setListener(listener: BottomListener?) {
        this.listener = listener
    }

    /**
     * On ACTION_DOWN, the x position picks one of five bands and calls performClick on the
     * matching child, so the tap goes through onClick. Band order differs from the tab index: band
     * 2 is AI, 3 is message and 4 is mine. In a 1000 px bar, x = 500 falls in band 2, so
     * onScriptClick runs. A touch outside every band gives -1 and clicks nothing, yet the event is
     * still consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val width = width.toFloat()
            // Horizontal bounds of the five tab areas, as fractions of the view width
            val segments = floatArrayOf(0f, 0.21665f, 0.40555f, 0.59445f, 0.78335f, 1f)
            val x = event.x
            val index = (0..4).firstOrNull {
                x >= width * segments[it] && x < width * segments[it + 1]
            } ?: -1
            when (index) {
                0 -> ivHomeUnselected?.performClick()
                1 -> ivLibraryUnselected?.performClick()
                2 -> ivHomeAi?.performClick()
                3 -> ivMsgUnselected?.performClick()
                4 -> ivMineUnselected?.performClick()
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
