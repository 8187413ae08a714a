/*
 * A spacer view whose height equals the system navigation bar height, and whose width follows the
 * parent's measure spec.
 */
package com.lanberia.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 导航栏占位：高度为系统导航栏高度
 */
public class NavBarView extends View {

    public NavBarView(Context context) {
        this(context, null);
    }

    public NavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the platform has no navigation_bar_height dimension, systemBarHeight returns 0 and
        // the spacer collapses.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), StatusBarView.systemBarHeight(getContext(), "navigation_bar_height"));
    }
}
