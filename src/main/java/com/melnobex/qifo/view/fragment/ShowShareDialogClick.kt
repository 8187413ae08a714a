/*
 * Shows a share dialog filled with the fragment's current invite data, instead of routing to
 * another screen.
 */
package com.melnobex.qifo.view.fragment

import com.melnobex.qifo.widget.dialog.ShareDialog

class ShowShareDialogClick(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        val value = fragment.viewModel?.inviteBean?.value
        value?.let {
            // A fragment without a context skips the dialog.
            fragment.context?.let {
                ShareDialog.Builder(it)
                    .setData(value)
                    .show()
            }
        }
    }
}
