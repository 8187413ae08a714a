/*
 * Passes each page number it receives, unchanged, to the fragment's static setCurrentPage.
 */
package com.melnobex.qifo.view.fragment

/** 收到新頁碼時交給 [LibraryFragment] 刷新。 */
class LibraryPageRefresher(private val fragment: LibraryFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        LibraryFragment.setCurrentPage(fragment, it)
    }
}
