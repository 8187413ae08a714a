// Stand-in for ShapeView (com.hjq.shape, not served): a AppCompatTextView whose background is drawn from the
// layout's shape attributes (see ShapeDrawableBuilder).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeTextView extends AppCompatTextView {
    private final ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
        mShapeDrawableBuilder.intoBackgroundIfSet();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mShapeDrawableBuilder;
    }
}
