/*
 * Receives the selected nested tags and ignores them, so calling it has no effect.
 */
package com.melnobex.qifo.view

/**
 * 嵌套标签选择处理 Lambda
 */
object NestedTagSelectionHandler : (List<*>) -> Unit {
    override fun invoke(selectedTags: List<*>) {
        // 空实现
    }
}
