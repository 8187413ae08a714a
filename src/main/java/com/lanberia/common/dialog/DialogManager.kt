/*
 * Shows queued dialogs one at a time for a lifecycle owner: when the showing dialog is dismissed,
 * onDismiss drops it and shows the first queued dialog not yet showing, listening for its
 * dismissal in turn. On ON_DESTROY the manager removes itself from the static map and the owner's
 * lifecycle, then dismisses the front dialog and empties the queue.
 */
package com.lanberia.common.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanberia.base.BaseDialog

class DialogManager : LifecycleEventObserver, BaseDialog.OnDismissListener {

    /**
     * Must be assigned before any dismissal or destroy event arrives, or access throws.
     */
    lateinit var dialogs: MutableList<BaseDialog>

    companion object {
        @JvmField
        val managersByOwner = HashMap<LifecycleOwner, DialogManager>()
    }

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                managersByOwner.remove(lifecycleOwner)
                lifecycleOwner.lifecycle.removeObserver(this)
                dismissAll()
            }
            else -> {}
        }
    }

    fun dismissAll() {
        if (dialogs.isEmpty()) return
        // Only the first entry is dismissed; the rest are dropped without being dismissed.
        val dialog = dialogs[0]
        if (dialog.isShowing) {
            // The listener is removed first so this dismissal does not trigger onDismiss and show
            // the next dialog.
            dialog.removeOnDismissListener(this)
            dialog.dismiss()
        }
        dialogs.clear()
    }

    override fun onDismiss(dialog: BaseDialog?) {
        dialog?.removeOnDismissListener(this)
        dialog?.let {
            dialogs.remove(it)
        }
        for (dialog in dialogs) {
            if (!dialog.isShowing) {
                dialog.addOnDismissListener(this)
                dialog.show()
                break
            }
        }
    }
}
