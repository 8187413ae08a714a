/*
 * A countdown text view for verification codes. start saves the current text, disables the view
 * and posts itself. Each run shows the remaining seconds and posts again one second later. At
 * zero, stop restores the saved text, enables the view and sets the finish colour, and then
 * countDownFinish is called.
 */
package com.lanberia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanberia.common.R;

/**
 * 验证码倒计时：start 后每秒显示剩余秒数并不可点击，结束恢复原文字并回调 countDownFinish
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    public interface Callback {
        void countDownFinish();
    }

    /**
     * The countdown lasts 60 seconds unless setTotalTime sets another value.
     */
    private int mTotalSecond = 60;
    private int mCurrentSecond;
    private CharSequence mRecordText;
    private Callback mCallback;
    private final int mRunningColor;
    private final int mFinishColor;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        // When no colour attributes are given, both colours default to the text colour current at
        // construction.
        mRunningColor = a.getColor(R.styleable.CountdownView_countdownRunningColor, getCurrentTextColor());
        mFinishColor = a.getColor(R.styleable.CountdownView_countdownFinishColor, getCurrentTextColor());
        a.recycle();
    }

    public void setTotalTime(int totalSecond) {
        mTotalSecond = totalSecond;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void start() {
        mRecordText = getText();
        setEnabled(false);
        setTextColor(mRunningColor);
        mCurrentSecond = mTotalSecond;
        post(this);
    }

    public void stop() {
        // The pending tick is removed so no later run() overrides the restored state.
        removeCallbacks(this);
        mCurrentSecond = 0;
        setText(mRecordText);
        setEnabled(true);
        setTextColor(mFinishColor);
    }

    @Override
    public void run() {
        // With a total of 3, the view shows "3 s", "2 s" and "1 s" one second apart, then restores
        // one second later. A total of 0 finishes on the first run.
        if (mCurrentSecond == 0) {
            stop();
            if (mCallback != null) {
                mCallback.countDownFinish();
            }
            return;
        }
        setText(mCurrentSecond + " s");
        mCurrentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching drops the pending tick without calling stop, so the view stays disabled and
        // keeps its last text.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
