/*
 * Forwards each Int it receives to the activity's applyScriptBackgroundColor.
 */
package com.melnobex.qifo.view

class ImageProgressListener(
    private val activity: BaseScriptTalkActivity<*, *>
) : (Int) -> Unit {
    override fun invoke(`progress`: Int) {
        activity.applyScriptBackgroundColor(progress)
    }
}
