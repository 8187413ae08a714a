/*
 * Sealed hierarchy of four timeline entry kinds, so a `when` over a TimelineItem can cover every
 * case without an else branch.
 */
package com.melnobex.qifo.model

// ==================== 数据模型 ====================
sealed class TimelineItem {
    /**
     * Only the current entry carries the stage bean and the progress and intimacy numbers; past
     * and future entries hold just the level UI.
     */
    data class Current(
        val levelUI: IntimacyLevelUI,
        val roleContact: IntimacyStageBean,
        val progressPercent: Int,
        val needIntimacy: Int,
        val intimacy: Int
    ) : TimelineItem()

    data class Past(
        val levelUI: IntimacyLevelUI
    ) : TimelineItem()

    data class Future(
        val levelUI: IntimacyLevelUI
    ) : TimelineItem()

    data object More : TimelineItem()
}
