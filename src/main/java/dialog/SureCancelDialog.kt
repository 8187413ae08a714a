/*
 * Builds a dialog with a title, content text and two buttons, where each setter returns the
 * builder so calls can be chained. Views are looked up lazily on first use, after init has set the
 * layout. Clicks on both buttons go through onClick, which calls the registered listener and then
 * dismisses the dialog.
 */
package dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import action.AnimAction as AnimStyles
import com.lanberia.base.BaseDialog
import com.lanberia.common.R
import com.hjq.shape.view.ShapeTextView

class SureCancelDialog constructor(context: Context) : BaseDialog.Builder(context) {
    /**
     * Each lazy lookup runs findViewById only on first use, which is after init has set the
     * content view.
     */
    private val contentLazy = lazy {
        findViewById<TextView>(R.id.tv_content)
    }
    private val saveLazy = lazy {
        findViewById<ShapeTextView>(R.id.tv_save)
    }
    private val cancelLazy = lazy {
        findViewById<ShapeTextView>(R.id.tv_cancel)
    }
    private val titleLazy = lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    init {
        setContentView(R.layout.common_dialog_sure_cancel)
        setAnimStyle(AnimStyles.DIALOG_ANIM)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Registers both buttons so that their clicks reach onClick below.
        setOnClickListener(R.id.tv_save, R.id.tv_cancel)
    }

    val tvContent: TextView? by contentLazy
     val tvTitle: TextView? by titleLazy
     fun getCancelButton(): ShapeTextView? {
        return cancelLazy.value
    }
    fun getSaveButton(): ShapeTextView? {
        return saveLazy.value
    }

    private var listener: ConfirmListener? = null

    fun setListener(listener: ConfirmListener): SureCancelDialog {
        this.listener = listener
        return this
    }

    fun setCancelText(text: String?): SureCancelDialog {
        getCancelButton()?.text = text
        return this
    }

    fun setContent(content: String?): SureCancelDialog {
        tvContent?.text = content
        // The line count is known only after layout, so the gravity is chosen in a posted
        // runnable. One line is centered, and two or more lines are aligned to the top start.
        tvContent?.post {
            val lines = tvContent?.lineCount ?: 0
            tvContent?.gravity = if (lines > 1) Gravity.START or Gravity.TOP else Gravity.CENTER
        }

        return this

    }

    fun setSaveText(text: String?): SureCancelDialog {
        getSaveButton()?.text = text
        return this
    }

    fun setTitle(str: String?): SureCancelDialog {
        tvTitle?.visibility = View.VISIBLE // 让标题显示
        tvTitle?.text = str
        return this
    }

    /**
     * Swaps the look of the two buttons: save gets the gray background and cancel gets the
     * gradient, and both use the same text color.
     */
    fun styleButtons(): SureCancelDialog {
        getSaveButton()?.setBackgroundResource(R.drawable.common_bg_dialog_cancel_gray)
        getSaveButton()?.setTextColor(resources.getColor(R.color.common_color_000000))
        getCancelButton()?.setBackgroundResource(R.drawable.common_bg_dialog_confirm_gradient)
        getCancelButton()?.setTextColor(resources.getColor(R.color.common_color_000000))
        return this
    }

    /**
     * The listener runs before dismiss. If no listener is set, a click still dismisses the dialog.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_save -> {
                listener?.onConfirm()
                dismiss()
            }
            R.id.tv_cancel ->{
                listener?.onClickCancel()
                dismiss()
            }

        }
    }
}
