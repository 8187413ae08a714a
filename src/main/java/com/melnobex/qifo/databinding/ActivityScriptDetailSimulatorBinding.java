/*
 * Declares typed fields for the views of the activity_script_detail_simulator layout, plus two
 * inflate methods that create an instance. Both inflate methods end in inflateInternal with no
 * parent; the one-argument form only adds the default binding component. The constructor takes the
 * three base arguments plus 58 views and stores each view in the final field of the same name, and
 * this class never reads or changes them afterwards. Field names are ordinal, such as firstText to
 * eighteenthText, and do not say which layout view each one holds, so that link lives only in
 * whatever builds the constructor's argument list.
 */
package com.melnobex.qifo.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.TopCropImageView;

/**
 * RestrictedApi lint is silenced because inflateInternal is restricted to the data binding
 * library.
 */
@SuppressLint("RestrictedApi")
public abstract class ActivityScriptDetailSimulatorBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.melnobex.qifo.widget.VerticalScrollBannerViewPager bannerPager;
    /**
     * firstShapeText to fourthShapeText are declared together, but fifthShapeText comes further
     * down, after fifthLinearLayout.
     */
    @NonNull
    public final com.hjq.shape.view.ShapeTextView firstShapeText;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView secondShapeText;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView thirdShapeText;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView fourthShapeText;
    /**
     * These two plain ConstraintLayouts are distinct from the ShapeConstraintLayout fields named
     * firstShapeLayout to fourthShapeLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstConstraintLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondConstraintLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout firstShapeLayout;
    /**
     * coordinatorLayout sits between firstShapeLayout and secondShapeLayout in both field order
     * and parameter order.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout secondShapeLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout thirdShapeLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout fourthShapeLayout;
    /**
     * Typed as the app's TopCropImageView rather than as a plain ImageView like firstImage to
     * fourthImage.
     */
    @NonNull
    public final TopCropImageView topCropImage;
    /**
     * Four plain ImageViews share one type, so argument order is the only thing that tells them
     * apart.
     */
    @NonNull
    public final android.widget.ImageView firstImage;
    @NonNull
    public final android.widget.ImageView secondImage;
    @NonNull
    public final android.widget.ImageView thirdImage;
    @NonNull
    public final android.widget.ImageView fourthImage;
    @NonNull
    public final android.widget.LinearLayout firstLinearLayout;
    /**
     * An AppCompat LinearLayoutCompat, declared between firstLinearLayout and secondLinearLayout,
     * which are plain LinearLayout.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat;
    @NonNull
    public final android.widget.LinearLayout secondLinearLayout;
    @NonNull
    public final android.widget.LinearLayout thirdLinearLayout;
    @NonNull
    public final android.widget.LinearLayout fourthLinearLayout;
    @NonNull
    public final android.widget.LinearLayout fifthLinearLayout;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView fifthShapeText;
    /**
     * The only scroll container; firstRecyclerView and secondRecyclerView after it share one type,
     * so their order must be kept.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView firstRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;
    /**
     * Three ShapeView fields exist: this one, plus firstShapeView and secondShapeView near the
     * end.
     */
    @NonNull
    public final com.hjq.shape.view.ShapeView shapeView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    /**
     * A field named just view, one of five plain View fields along with firstView to fourthView.
     */
    @NonNull
    public final android.view.View view;
    /**
     * statusBar and titleBar use the StatusBarView and TitleBar widgets from com.lanberia.base.
     */
    @NonNull
    public final com.lanberia.base.StatusBarView statusBar;
    @NonNull
    public final com.lanberia.base.TitleBar titleBar;
    /**
     * Eighteen TextView fields follow in ordinal order; only lastLinearLayout interrupts them,
     * between thirteenthText and fourteenthText.
     */
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView fourthText;
    @NonNull
    public final android.widget.TextView fifthText;
    @NonNull
    public final android.widget.TextView sixthText;
    @NonNull
    public final android.widget.TextView seventhText;
    @NonNull
    public final android.widget.TextView eighthText;
    @NonNull
    public final android.widget.TextView ninthText;
    @NonNull
    public final android.widget.TextView tenthText;
    @NonNull
    public final android.widget.TextView eleventhText;
    @NonNull
    public final android.widget.TextView twelfthText;
    @NonNull
    public final android.widget.TextView thirteenthText;
    /**
     * The last LinearLayout declared; it sits between thirteenthText and fourteenthText in both
     * field order and parameter order.
     */
    @NonNull
    public final android.widget.LinearLayout lastLinearLayout;
    @NonNull
    public final android.widget.TextView fourteenthText;
    @NonNull
    public final android.widget.TextView fifteenthText;
    @NonNull
    public final android.widget.TextView sixteenthText;
    @NonNull
    public final android.widget.TextView seventeenthText;
    @NonNull
    public final android.widget.TextView eighteenthText;
    @NonNull
    public final android.view.View firstView;
    @NonNull
    public final android.view.View secondView;
    /**
     * firstShapeView and secondShapeView fall between secondView and thirdView, so the View fields
     * are not contiguous.
     */
    @NonNull
    public final com.hjq.shape.view.ShapeView firstShapeView;
    @NonNull
    public final com.hjq.shape.view.ShapeView secondShapeView;
    @NonNull
    public final android.view.View thirdView;
    @NonNull
    public final android.view.View fourthView;

    /**
     * Each parameter's declared type only limits which view can be passed, and long runs share a
     * type, such as the thirteen TextViews before lastLinearLayout. Swapping two of those compiles
     * and silently binds the wrong views, so callers must follow this exact order.
     */
    public ActivityScriptDetailSimulatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.melnobex.qifo.widget.VerticalScrollBannerViewPager bannerPager
        , com.hjq.shape.view.ShapeTextView firstShapeText
        , com.hjq.shape.view.ShapeTextView secondShapeText
        , com.hjq.shape.view.ShapeTextView thirdShapeText
        , com.hjq.shape.view.ShapeTextView fourthShapeText
        , androidx.constraintlayout.widget.ConstraintLayout firstConstraintLayout
        , androidx.constraintlayout.widget.ConstraintLayout secondConstraintLayout
        , com.hjq.shape.layout.ShapeConstraintLayout firstShapeLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.hjq.shape.layout.ShapeConstraintLayout secondShapeLayout
        , com.hjq.shape.layout.ShapeConstraintLayout thirdShapeLayout
        , com.hjq.shape.layout.ShapeConstraintLayout fourthShapeLayout
        , com.melnobex.qifo.widget.TopCropImageView topCropImage
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , android.widget.ImageView fourthImage
        , android.widget.LinearLayout firstLinearLayout
        , androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat
        , android.widget.LinearLayout secondLinearLayout
        , android.widget.LinearLayout thirdLinearLayout
        , android.widget.LinearLayout fourthLinearLayout
        , android.widget.LinearLayout fifthLinearLayout
        , com.hjq.shape.view.ShapeTextView fifthShapeText
        , androidx.core.widget.NestedScrollView nestedScrollView
        , androidx.recyclerview.widget.RecyclerView firstRecyclerView
        , androidx.recyclerview.widget.RecyclerView secondRecyclerView
        , com.hjq.shape.view.ShapeView shapeView
        , android.widget.FrameLayout frameLayout
        , android.view.View view
        , com.lanberia.base.StatusBarView statusBar
        , com.lanberia.base.TitleBar titleBar
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
        , android.widget.TextView fourthText
        , android.widget.TextView fifthText
        , android.widget.TextView sixthText
        , android.widget.TextView seventhText
        , android.widget.TextView eighthText
        , android.widget.TextView ninthText
        , android.widget.TextView tenthText
        , android.widget.TextView eleventhText
        , android.widget.TextView twelfthText
        , android.widget.TextView thirteenthText
        , android.widget.LinearLayout lastLinearLayout
        , android.widget.TextView fourteenthText
        , android.widget.TextView fifteenthText
        , android.widget.TextView sixteenthText
        , android.widget.TextView seventeenthText
        , android.widget.TextView eighteenthText
        , android.view.View firstView
        , android.view.View secondView
        , com.hjq.shape.view.ShapeView firstShapeView
        , com.hjq.shape.view.ShapeView secondShapeView
        , android.view.View thirdView
        , android.view.View fourthView
    ) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its observed-field listener
        // storage from it; the views are then stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bannerPager = bannerPager;
        this.firstShapeText = firstShapeText;
        this.secondShapeText = secondShapeText;
        this.thirdShapeText = thirdShapeText;
        this.fourthShapeText = fourthShapeText;
        this.firstConstraintLayout = firstConstraintLayout;
        this.secondConstraintLayout = secondConstraintLayout;
        this.firstShapeLayout = firstShapeLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.secondShapeLayout = secondShapeLayout;
        this.thirdShapeLayout = thirdShapeLayout;
        this.fourthShapeLayout = fourthShapeLayout;
        this.topCropImage = topCropImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstLinearLayout = firstLinearLayout;
        this.linearLayoutCompat = linearLayoutCompat;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.fourthLinearLayout = fourthLinearLayout;
        this.fifthLinearLayout = fifthLinearLayout;
        this.fifthShapeText = fifthShapeText;
        this.nestedScrollView = nestedScrollView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.shapeView = shapeView;
        this.frameLayout = frameLayout;
        this.view = view;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.lastLinearLayout = lastLinearLayout;
        this.fourteenthText = fourteenthText;
        this.fifteenthText = fifteenthText;
        this.sixteenthText = sixteenthText;
        this.seventeenthText = seventeenthText;
        this.eighteenthText = eighteenthText;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstShapeView = firstShapeView;
        this.secondShapeView = secondShapeView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /**
     * Convenience overload for callers that have no binding component of their own.
     */
    @NonNull
    public static ActivityScriptDetailSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScriptDetailSimulatorBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // With a null parent and attachToParent false, the root is returned detached, and its
        // layout_ attributes take no effect until it is attached; the cast assumes the binding
        // created for this layout id extends this class.
        return (ActivityScriptDetailSimulatorBinding) inflateInternal(inflater, R.layout.activity_script_detail_simulator, null, false, component);
    }
}
