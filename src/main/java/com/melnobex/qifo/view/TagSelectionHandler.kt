/*
 * Receives the selected tags and ignores them, so calling it has no effect.
 */
package com.melnobex.qifo.view

/**
 * 标签选择处理 Lambda
 */
object TagSelectionHandler : (List<*>) -> Unit {
    override fun invoke(selectedTags: List<*>) {
        // 空实现
    }
}
