/*
 * Fills the theater binding from a 13-slot array built by mapBindings: the root
 * TouchDispatchLayout is at slot 0 and twelve id'd views are at slots 1 to 12. The constructor
 * casts each slot to its widget type in the parent's parameter order, clears the root's mapping
 * tag, stores the binding on the root and sets the dirty flag. There are no variables or observed
 * fields, so executeBindings only clears that flag.
 */
package com.melnobex.qifo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

@SuppressWarnings("unchecked")
public class FragmentHomeTheaterBindingImpl extends FragmentHomeTheaterBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from iv_theater at 1 to refresh_layout at 12. For example, btn_json is 10, so
        // bindings[10] is cast to ShapeTextView and becomes btnJson.
        sViewsWithIds.put(R.id.iv_theater, 1);
        sViewsWithIds.put(R.id.indicator_theater, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.contentContainer, 4);
        sViewsWithIds.put(R.id.view_top, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.flexboxLayout, 7);
        sViewsWithIds.put(R.id.tv_intro, 8);
        sViewsWithIds.put(R.id.tv_talk, 9);
        sViewsWithIds.put(R.id.btn_json, 10);
        sViewsWithIds.put(R.id.toggle_anchor, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
    }
    /**
     * The root from slot 0, typed as the app's TouchDispatchLayout.
     */
    @NonNull
    public final com.melnobex.qifo.widget.TouchDispatchLayout rootLayout;

    public FragmentHomeTheaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: twelve ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentHomeTheaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9 and 10 are both ShapeTextView and slots 5 and 11 are both plain View, so a wrong
        // index here would pass the cast and bind the wrong view.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (com.melnobex.qifo.widget.TheaterIndicatorView) bindings[2]
            , (com.melnobex.qifo.widget.BezierImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.view.View) bindings[11]
            , (com.melnobex.qifo.widget.ExpandTabTextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Throws a ClassCastException if the layout's top view is not a TouchDispatchLayout.
        this.rootLayout = (com.melnobex.qifo.widget.TouchDispatchLayout) bindings[0];
        // The tag was only needed to place the root in slot 0. Clearing it here leaves setRootTag
        // to store this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then requests the rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
