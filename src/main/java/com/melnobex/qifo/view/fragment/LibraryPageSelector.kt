/*
 * Like the page refresher, but routes the index to setCurrentRankingPage instead.
 */
package com.melnobex.qifo.view.fragment

/** 頁籤選取時把選到的頁碼交給 [LibraryFragment]。 */
class LibraryPageSelector(private val fragment: LibraryFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        LibraryFragment.setCurrentRankingPage(fragment, it)
    }
}
