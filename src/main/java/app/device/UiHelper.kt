package app.device

import androidx.core.content.ContextCompat
import com.lanberia.base.AppContextHolder
import toast.ToastUtils

/**
 * UI Helper - Pure UI Operations Only
 * Operates only on primitive types or UI components.
 */
object UiHelper {
    // ==================== Pure UI Operations ====================

    fun getColorCompat(colorResId: Int): Int {
        return AppContextHolder.context.let {
            ContextCompat.getColor(it, colorResId)
        }
    }

    // ==================== Messages ====================

    fun logMessage(msg: String) {
        ToastUtils.show(msg)
    }

    fun showToast(msg: String) = ToastUtils.show(msg)
}
