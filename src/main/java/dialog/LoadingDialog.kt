/*
 * Builds a loading dialog that cannot be cancelled, with a toast-style animation, no dimmed
 * background and an optional message. The constructor sets the layout and finds the message view,
 * and setMessage can then be chained.
 */
package dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanberia.base.BaseDialog
import com.lanberia.common.R

/**
 * 加载等待提示
 */
class LoadingDialog(context: Context) : BaseDialog.Builder(context) {
    private val messageView: TextView

    init {
        setContentView(R.layout.common_dialog_loading)
        setAnimStyle(android.R.style.Animation_Toast)
        setBackgroundDimEnabled(false)
        setCancelable(false)
        // Moves the dialog up by 60 dp. At a density of 2.0 that is -120 px.
        setYOffset((context.resources.displayMetrics.density * -60).toInt())
        messageView = findViewById<TextView>(R.id.tv_wait_message)
    }

    fun setMessage(message: CharSequence?): LoadingDialog {
        messageView.text = message
        messageView.visibility = if (message == null || message.isEmpty()) View.GONE else View.VISIBLE
        return this
    }
}
