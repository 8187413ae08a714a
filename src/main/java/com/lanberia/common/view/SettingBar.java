/*
 * A FrameLayout that holds two TextViews built in code: a title at the start and a value at the
 * end, which can carry a trailing icon, both centred vertically. The three-argument constructor
 * creates and adds the views before it reads the XML attributes, because the setters it then calls
 * write into those views. Each setter returns the bar so calls can be chained.
 */
package com.lanberia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanberia.common.R;

/**
 * 设置条：左侧标题，右侧内容文字和图标
 */
public class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 15dp is converted to pixels for the current screen density and used as padding on all
        // four sides of both texts.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(padding, padding, padding, padding);
        // Both texts use WRAP_CONTENT and are placed only by layout gravity, so a long title and a
        // long value can overlap.
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        mRightView.setPadding(padding, padding, padding, padding);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // A missing attribute gives null text or a null drawable, which the setters show as empty
        // text and no icon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        setLeftText(a.getString(R.styleable.SettingBar_bar_leftText));
        setRightText(a.getString(R.styleable.SettingBar_bar_rightText));
        setRightDrawable(a.getDrawable(R.styleable.SettingBar_bar_rightDrawable));
        // A TypedArray must be recycled once read; none of its values are used after this point.
        a.recycle();
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public CharSequence getLeftText() {
        return mLeftView.getText();
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }

    /**
     * Passing null removes any icon already shown.
     */
    public SettingBar setRightDrawable(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawablesRelative, unlike its WithIntrinsicBounds variant, does not size
            // the drawable, so the bounds are set here from its intrinsic width and height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // The icon goes in the relative end slot, after the text, so it changes sides in
        // right-to-left layouts.
        mRightView.setCompoundDrawablesRelative(null, null, drawable, null);
        return this;
    }
}
