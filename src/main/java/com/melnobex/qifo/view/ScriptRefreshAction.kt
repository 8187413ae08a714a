/*
 * Asks the view model to refresh the current script, then requests the bottom panel dismissal even
 * if viewModel is null.
 */
package com.melnobex.qifo.view

/**
 * 剧本刷新操作处理器
 */
class ScriptRefreshAction(
    private val activity: ScriptTalkActivity,
): () -> Unit {

    override fun invoke() {
        activity.viewModel?.refreshScript(activity.scriptId)
        activity.onBottomPanelDismissRequested()
    }

}
