/*
 * Routes menu clicks by index alone and never reads the item string, so reordering the menu
 * changes which mode each entry selects.
 */
package com.melnobex.qifo.view.fragment

/** 選單項目點擊：依位置切換 [LibraryFragment] 的模式，其餘位置不處理。 */
class LibraryMenuListener(private val fragment: LibraryFragment) : (Int, String) -> Unit {
    override fun invoke(position: Int, item: String) {
        when (position) {
            0 -> LibraryFragment.switchToImageMode(fragment)
            1 -> LibraryFragment.switchToRankingMode(fragment)
        }
    }
}
