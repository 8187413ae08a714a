/*
 * A process-wide singleton that holds one set of selected tag names capped by totalMaxSelect.
 * Callers query, try to add, remove or bulk-load names, and every caller shares the same state.
 */
package com.melnobex.qifo.widget

// 单例管理标签选择状态
object TagSharePool {


    /**
     * The JVM accessor names avoid a clash with the explicit getTotalMaxSelect and
     * setTotalMaxSelect functions below.
     */
    @get:JvmName("totalMaxSelectValue") @set:JvmName("totalMaxSelectValue") var totalMaxSelect: Int = 5
    private val selectedTagNames = mutableSetOf<String>()


    fun isTagSelected(tagName: String): Boolean {
        return selectedTagNames.contains(tagName)
    }

    /**
     * Goes negative when the cap is lowered below the current count: 4 selected with a cap of 3
     * gives -1.
     */
    val remaining: Int get() = totalMaxSelect - selectedTagNames.size

    /**
     * Returns true only when the name was added; empty, duplicate or over-cap names return false.
     */
    fun trySelect(tagName: String): Boolean {
        if (tagName.isEmpty()) return false
        if (selectedTagNames.contains(tagName)) return false
        if (selectedTagNames.size >= totalMaxSelect) return false

        selectedTagNames.add(tagName)
        return true
    }

    fun cancelSelect(tagName: String) {
        selectedTagNames.remove(tagName)
    }

    val currentSelected: Int get() = selectedTagNames.size

    val allSelectedTagNames: Set<String> get() = selectedTagNames.toSet()

    fun reset() {
        selectedTagNames.clear()
    }
    /**
     * Replaces the set without checking the cap.
     */
    fun initSelectedTagNames(tagName: List<String>) {
        selectedTagNames.clear()
        selectedTagNames.addAll(tagName)
    }


    fun getTotalMaxSelect(): Int = totalMaxSelect
    fun setTotalMaxSelect(max: Int) {
        totalMaxSelect = max
    }
}
