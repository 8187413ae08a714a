/*
 * A title bar with three areas in one FrameLayout: a left area with an icon and text, a centred
 * single-line title, and a right area with an icon and text. All three are built in code and sized
 * from XML attributes. By default the left area calls onBackPressed on the Activity that the
 * view's context wraps. The setters change one child at a time, and setIcon is the single place
 * where drawables are assigned.
 */
package com.lanberia.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 标题栏：左侧返回（默认关闭所在 Activity）、居中标题、右侧图标/文字功能区
 */
public class TitleBar extends FrameLayout {

    private final LinearLayout mLeftView;
    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mTitleView;
    private final LinearLayout mRightView;
    private final ImageView mRightIcon;
    private final TextView mRightText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute is read from this one array, which is recycled only after the last read
        // further down.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fly_TitleBar);
        // Each area gets the bar height, 48dp unless tb_barHeight sets it.
        int barHeight = a.getDimensionPixelSize(R.styleable.fly_TitleBar_tb_barHeight, dp(48));
        int padding = dp(12);

        mLeftView = new LinearLayout(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        // Only the outer padding of each side area can be set from XML; the inner side always gets
        // the fixed 12dp.
        mLeftView.setPadding(a.getDimensionPixelSize(R.styleable.fly_TitleBar_tb_leftPadding, padding), 0, padding, 0);
        mLeftIcon = new ImageView(context);
        mLeftText = new TextView(context);
        mLeftView.addView(mLeftIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mLeftView.addView(mLeftText);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        // The title is centred across the whole bar width, not between the side areas. As a
        // FrameLayout child it does not shrink to make room for them.
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER));

        mRightView = new LinearLayout(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(padding, 0, a.getDimensionPixelSize(R.styleable.fly_TitleBar_tb_rightPadding, padding), 0);
        mRightIcon = new ImageView(context);
        mRightText = new TextView(context);
        mRightView.addView(mRightIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mRightView.addView(mRightText);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));

        mTitleView.setText(a.getString(R.styleable.fly_TitleBar_tb_title));
        mTitleView.setTextColor(a.getColor(R.styleable.fly_TitleBar_tb_titleColor, 0xFF222222));
        // getDimension already returns pixels, and the 17sp default is converted to pixels too, so
        // the size is applied in PX units to avoid scaling it a second time.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.fly_TitleBar_tb_titleSize, sp(17)));
        // The title is bold unless tb_titleBold is false.
        if (a.getBoolean(R.styleable.fly_TitleBar_tb_titleBold, true)) {
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        setIcon(mLeftIcon, a.getDrawable(R.styleable.fly_TitleBar_tb_leftIcon));
        // The icon shows only when tb_showLeftIcon allows it and a drawable was given, so with no
        // tb_leftIcon it stays hidden.
        mLeftIcon.setVisibility(a.getBoolean(R.styleable.fly_TitleBar_tb_showLeftIcon, true) && mLeftIcon.getDrawable() != null ? VISIBLE : GONE);
        mLeftText.setText(a.getString(R.styleable.fly_TitleBar_tb_leftText));
        mLeftText.setVisibility(a.getBoolean(R.styleable.fly_TitleBar_tb_showLeftText, false) ? VISIBLE : GONE);
        // By default the left area is visible, its text is hidden, and the right area and right
        // text are hidden.
        mLeftView.setVisibility(a.getBoolean(R.styleable.fly_TitleBar_tb_showLeftFunc, true) ? VISIBLE : GONE);

        setIcon(mRightIcon, a.getDrawable(R.styleable.fly_TitleBar_tb_rightIcon));
        mRightIcon.setVisibility(a.getBoolean(R.styleable.fly_TitleBar_tb_showRightIcon, true) && mRightIcon.getDrawable() != null ? VISIBLE : GONE);
        mRightText.setText(a.getString(R.styleable.fly_TitleBar_tb_rightText));
        mRightText.setTextColor(a.getColor(R.styleable.fly_TitleBar_tb_rightTextColor, 0xFF222222));
        mRightText.setVisibility(a.getBoolean(R.styleable.fly_TitleBar_tb_showRightText, false) ? VISIBLE : GONE);
        mRightView.setVisibility(a.getBoolean(R.styleable.fly_TitleBar_tb_showRightFunc, false) ? VISIBLE : GONE);
        a.recycle();

        // 默认左侧关闭当前页面
        mLeftView.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitleAlpha(float alpha) {
        mTitleView.setAlpha(alpha);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    /**
     * Here visibility follows only whether the drawable is null, so a new icon shows even when
     * tb_showLeftIcon hid the XML icon.
     */
    public void setLeftIcon(Drawable drawable) {
        setIcon(mLeftIcon, drawable);
        mLeftIcon.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setLeftClick(View.OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void setRightClick(View.OnClickListener listener) {
        mRightView.setOnClickListener(listener);
    }

    public void setRightIcon(Drawable drawable) {
        setIcon(mRightIcon, drawable);
        mRightIcon.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setRightIcon(int resId) {
        // A resId of 0 clears the icon and hides it.
        setRightIcon(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void showRightFunc(boolean show) {
        // This toggles the whole right area; the visibility of the icon and text inside it stays
        // as it was set.
        mRightView.setVisibility(show ? VISIBLE : GONE);
    }

    private static void setIcon(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    /**
     * The loop walks down wrapper contexts, such as a theme wrapper, until it reaches an Activity.
     * Activity is itself a ContextWrapper, so it is tested before unwrapping. The method returns
     * null when the chain ends at a non-wrapper such as the base context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        // The int cast truncates: 12dp at density 2.625 gives 31.5, which becomes 31 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        // The result stays a float because it is passed to setTextSize in PX units.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
