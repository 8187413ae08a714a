/*
 * Gives typed access to the id-bearing views of the activity_main layout: a ViewPager2, a bottom
 * bar, a member entry view and a test-entry TextView. The static inflate methods build the layout
 * through the library and return it as this type. The constructor receives each view ready-made
 * from the subclass and stores it in a final field, so every reference is set once and never
 * changes.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;

// 主基类：持有布局中带 id 的视图
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnTestEntry;

    @NonNull
    public final com.melnobex.qifo.widget.MainBottomView mainBottomView;

    @NonNull
    public final com.melnobex.qifo.widget.MemberEntryView memberEntryView;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;


    /**
     * Hands the binding component, root view and count of observed local fields to the library
     * base class first, then stores the views; the subclass passes 0 for the count.
     */
    public ActivityMainBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView btnTestEntry,
            com.melnobex.qifo.widget.MainBottomView mainBottomView,
            com.melnobex.qifo.widget.MemberEntryView memberEntryView,
            androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTestEntry = btnTestEntry;
        this.mainBottomView = mainBottomView;
        this.memberEntryView = memberEntryView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attach set to false, so the returned root belongs to no
        // view group and the caller must attach it, for example as the activity content. The cast
        // holds only if the library maps activity_main to a subclass of this type.
        return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
}
