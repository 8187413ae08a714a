/*
 * An edit text that shows its clear drawable in the end compound slot only while it has focus and
 * holds text. Tapping that slot empties the field. Text changes and focus changes both call
 * updateClearIcon, and onTouchEvent reads the same slot to decide whether a tap hit the icon.
 */
package com.lanberia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanberia.common.R;

/**
 * 带清除按钮的输入框：有内容且获得焦点时在右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        // Without clearIconDrawable the icon is never shown, because updateClearIcon returns at
        // once.
        mClearDrawable = a.getDrawable(R.styleable.ClearEditText_clearIconDrawable);
        a.recycle();
        if (mClearDrawable != null) {
            // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set once
            // here to its intrinsic size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(this);
        // A focus listener set later replaces this one, and the icon then stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Emptying the text calls onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
