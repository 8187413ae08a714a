/*
 * A spacer view whose height equals the system status bar height, read from the platform
 * dimension. Its width follows the parent's measure spec.
 */
package com.lanberia.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏占位：高度为系统状态栏高度
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), systemBarHeight(getContext(), "status_bar_height"));
    }

    /**
     * getIdentifier returns 0 when the android package has no dimension with this name, and the
     * height is then 0. NavBarView also uses this method.
     */
    static int systemBarHeight(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
