/*
 * Holds typed references to the nine id-bearing views of activity_member_center. These are a
 * status bar, a title bar, a tab layout, a fragment container, a row with three test TextViews,
 * and the root ConstraintLayout. inflate builds the layout through the library and returns this
 * type, and the subclass passes each view to the constructor, which stores it in a final field.
 * Unlike the main screen binding, the root is a field here, so the subclass reads it from the
 * mapped array rather than keeping its own.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lanberia.base.StatusBarView;
import com.lanberia.base.TitleBar;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.SingleSelectTabLayout;

// 主基类：持有布局中带 id 的视图
public abstract class ActivityMemberCenterBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LinearLayout llTestEntry;

    /**
     * The layout's root view, supplied by the subclass from slot 0 of its mapped array.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final SingleSelectTabLayout tabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvTestAlipay;

    @NonNull
    public final TextView tvTestCountdown;

    @NonNull
    public final TextView tvTestScenario;


    /**
     * Parameters follow the fields' alphabetical order, not the slot numbers of the id table, so
     * each argument in the subclass must be cast from the correct slot.
     */
    public ActivityMemberCenterBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            FragmentContainerView fragmentContainer,
            LinearLayout llTestEntry,
            ConstraintLayout rootLayout,
            StatusBarView statusBar,
            SingleSelectTabLayout tabLayout,
            TitleBar titleBar,
            TextView tvTestAlipay,
            TextView tvTestCountdown,
            TextView tvTestScenario
    ) {
        // The base class is set up before any field is assigned; the local field count it receives
        // is 0 from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.llTestEntry = llTestEntry;
        this.rootLayout = rootLayout;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvTestAlipay = tvTestAlipay;
        this.tvTestCountdown = tvTestCountdown;
        this.tvTestScenario = tvTestScenario;
    }

    @NonNull
    public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated with no parent and is not attached, so the caller must add it to
        // the window or a container.
        return (ActivityMemberCenterBinding) inflateInternal(inflater, R.layout.activity_member_center, null, false, component);
    }
}
