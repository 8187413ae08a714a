/*
 * Shows short toasts against the application given to init, posting to the UI thread so any thread
 * may call. Before init, or with null or empty text, nothing shows. The extension and top-level
 * functions all pass to show.
 */
package toast

import android.app.Application
import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils

object ToastUtils {
    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    fun show(text: CharSequence?) {
        val app = application ?: return
        if (text.isNullOrEmpty()) return
        ThreadUtils.runOnUiThread { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
    }

    fun showToast(text: CharSequence?) = show(text)
}

fun CharSequence.show() = ToastUtils.show(this)

@JvmName("showToastOf")
fun CharSequence.showToast() = ToastUtils.show(this)

fun showToast(text: CharSequence?) = ToastUtils.show(text)
