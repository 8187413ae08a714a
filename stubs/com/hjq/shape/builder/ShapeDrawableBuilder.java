// Stand-in for ShapeView (com.hjq.shape, not served): the background builder that each Shape*
// view holds. It reads the layout's shape attributes and draws the background as one
// GradientDrawable (solid colour or gradient, corner radius, stroke).
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public final class ShapeDrawableBuilder {
    private final View mView;
    private int mSolidColor;
    private int[] mGradientColors;
    private float mRadius;
    private int mStrokeColor;
    private int mStrokeWidth;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        mSolidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        if (a.hasValue(R.styleable.ShapeView_shape_startColor) && a.hasValue(R.styleable.ShapeView_shape_endColor)) {
            mGradientColors = new int[] {a.getColor(R.styleable.ShapeView_shape_startColor, 0),
                    a.getColor(R.styleable.ShapeView_shape_endColor, 0)};
        }
        mRadius = a.getDimension(R.styleable.ShapeView_shape_radius, 0f);
        mStrokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        a.recycle();
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int... colors) {
        mGradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        mRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        mStrokeWidth = width;
        return this;
    }

    /** Whether the layout set anything to draw. */
    boolean hasShape() {
        return mSolidColor != 0 || mGradientColors != null || mStrokeWidth > 0;
    }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (mGradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(mGradientColors);
        } else {
            drawable.setColor(mSolidColor);
        }
        drawable.setCornerRadius(mRadius);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        return drawable;
    }

    /** Sets the built drawable as the view's background. */
    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }

    /** At construction: draws the background only when the layout asked for one. */
    public void intoBackgroundIfSet() {
        if (hasShape()) {
            intoBackground();
        }
    }
}
