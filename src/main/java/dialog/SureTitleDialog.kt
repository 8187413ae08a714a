/*
 * Builds a notice dialog with a title, content text and one button. Views are looked up lazily
 * after init sets the layout. The single registered button calls the listener and then dismisses
 * the dialog.
 */
package dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import action.AnimAction as AnimStyles
import com.lanberia.base.BaseDialog
import com.lanberia.common.R

class SureTitleDialog constructor(context: Context) : BaseDialog.Builder(context) {
    private val contentLazy = lazy {
        findViewById<TextView>(R.id.tv_content)
    }
    private val titleLazy = lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val saveLazy = lazy {
        findViewById<TextView>(R.id.tv_save)
    }

    init {
        setContentView(R.layout.common_dialog_sure_title);
        setAnimStyle(AnimStyles.DIALOG_ANIM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Only tv_save is registered, so onClick handles that id alone. Closing the dialog by
        // touching outside or pressing back does not call the listener.
        setOnClickListener(R.id.tv_save);
    }

    private val tvContent: TextView? by contentLazy

    private val tvTitle: TextView? by titleLazy

    val tvSave: TextView? by saveLazy
      private var listener: ConfirmOnlyListener? = null

    fun setListener(listener: ConfirmOnlyListener): SureTitleDialog {
        this.listener = listener
        return this
    }

    fun setContent(content: String?): SureTitleDialog {
        tvContent?.text = content
        // The gravity is picked after layout, when lineCount is valid. A single line is centered,
        // and several lines start at the top start.
        tvContent?.post {
            val lines = tvContent?.lineCount ?: 0
            tvContent?.gravity = if (lines > 1) Gravity.START or Gravity.TOP else Gravity.CENTER
        }

        return this

    }

    fun setSaveText(text: String?): SureTitleDialog {
        tvSave?.text = text
        return this
    }

    /**
     * Unlike SureCancelDialog, this setter leaves the title's visibility as the layout sets it.
     */
    fun setTitle(str: String?): SureTitleDialog {
        tvTitle?.text = str
        return this
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_save -> {
                listener?.onConfirm();
                dismiss()
            }

        }
    }
}
