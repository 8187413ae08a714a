/*
 * Ignores its Boolean argument and asks the activity to refresh its submit button.
 */
package com.melnobex.qifo.view

/**
 * 接收一个 Boolean 参数（不使用），触发提交按钮状态的更新
 */
class BooleanChangeHandler(private val activity: ScriptCreateActivity) : (Boolean) -> Unit {
    override fun invoke(shouldShowSubmit: Boolean) {
        activity.updateSubmitButton()
    }
}
