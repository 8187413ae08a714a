package com.melnobex.qifo.view.fragment;

import androidx.viewpager2.widget.ViewPager2;

/** A tab container that hands its pager to the child pages, which bind their inner lists to it. */
public interface ViewPagerProvider {
    ViewPager2 getViewPager();

    default void onPageRefresh() {
    }

    default void onPageReset() {
    }
}
