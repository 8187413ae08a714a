/*
 * Holds typed references to the views of the activity_script_detail_multi layout, so callers use
 * fields instead of id lookups. Both inflate methods end in inflateInternal: the one-argument form
 * adds the default binding component, and the other inflates without a parent and casts the result
 * to this type. The constructor stores each positional argument in the final field of the same
 * name, and ActivityScriptDetailMultiBindingImpl supplies those arguments from its mapped view
 * array. Fields and parameters are ordered alphabetically by the layout id each view comes from,
 * not by type or by screen position.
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
public abstract class ActivityScriptDetailMultiBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * Comes from cl_header_info; headerMetaLayout below is the separate cl_header_meta container.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerInfoLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerMetaLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;
    /**
     * plotLayout and roleIntroLayout take cl_plot and cl_role_intro; both are
     * ShapeConstraintLayout, so swapping them in a call would still compile.
     */
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout plotLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout roleIntroLayout;
    @NonNull
    public final TopCropImageView bigBgImage;
    @NonNull
    public final android.widget.ImageView introTitleBg;
    @NonNull
    public final android.widget.ImageView plotTitleBg;
    @NonNull
    public final android.widget.ImageView roleIntroTitleBg;
    /**
     * Comes from ll_content, which is a different view from contentScrollView, taken from
     * nsv_content.
     */
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout groupTitleLayout;
    @NonNull
    public final android.widget.LinearLayout statsLayout;
    @NonNull
    public final com.hjq.shape.layout.ShapeFrameLayout talkLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView contentScrollView;
    /**
     * roleIntroList is rv_role_intro and roleList is rv_role_list; the id sort puts the intro list
     * first.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView roleIntroList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView roleList;
    /**
     * Comes from the view with id space_scroll.
     */
    @NonNull
    public final android.view.View scrollSpacer;
    @NonNull
    public final com.lanberia.base.StatusBarView statusBar;
    @NonNull
    public final com.lanberia.base.TitleBar titleBar;
    /**
     * chatNumText, fansNumText and msgNumText are the tv_chat_num, tv_fans_num and tv_msg_num
     * counters.
     */
    @NonNull
    public final android.widget.TextView chatNumText;
    @NonNull
    public final android.widget.TextView fansNumText;
    @NonNull
    public final android.widget.TextView groupTitleText;
    @NonNull
    public final android.widget.TextView headerDescText;
    @NonNull
    public final android.widget.TextView introText;
    @NonNull
    public final android.widget.TextView introTitleText;
    @NonNull
    public final android.widget.TextView msgNumText;
    @NonNull
    public final android.widget.TextView plotText;
    @NonNull
    public final android.widget.TextView plotTitleText;
    @NonNull
    public final android.widget.TextView roleIntroTitleText;
    @NonNull
    public final android.widget.TextView roleTitleText;
    /**
     * Comes from view_bg_placeholder; like dividerView, scriptBottomBg and scriptTopBg, it is
     * typed only as View.
     */
    @NonNull
    public final android.view.View bgPlaceholder;
    @NonNull
    public final android.view.View dividerView;
    /**
     * The id sort puts view_header_info_bottom_bg ahead of view_header_info_top_bg, so the bottom
     * background is declared first; both are ShapeView, so the compiler cannot catch the two
     * swapped.
     */
    @NonNull
    public final com.hjq.shape.view.ShapeView headerInfoBottomBg;
    @NonNull
    public final com.hjq.shape.view.ShapeView headerInfoTopBg;
    @NonNull
    public final android.view.View scriptBottomBg;
    @NonNull
    public final android.view.View scriptTopBg;

    /**
     * Takes 37 views after the three base arguments, in the same id order as the fields, and
     * stores each one unchanged; _localFieldCount goes straight to ViewDataBinding, and the
     * subclass in this document passes 0.
     */
    public ActivityScriptDetailMultiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerInfoLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerMetaLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout
        , com.hjq.shape.layout.ShapeConstraintLayout plotLayout
        , com.hjq.shape.layout.ShapeConstraintLayout roleIntroLayout
        , com.melnobex.qifo.widget.TopCropImageView bigBgImage
        , android.widget.ImageView introTitleBg
        , android.widget.ImageView plotTitleBg
        , android.widget.ImageView roleIntroTitleBg
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout groupTitleLayout
        , android.widget.LinearLayout statsLayout
        , com.hjq.shape.layout.ShapeFrameLayout talkLayout
        , androidx.core.widget.NestedScrollView contentScrollView
        , androidx.recyclerview.widget.RecyclerView roleIntroList
        , androidx.recyclerview.widget.RecyclerView roleList
        , android.view.View scrollSpacer
        , com.lanberia.base.StatusBarView statusBar
        , com.lanberia.base.TitleBar titleBar
        , android.widget.TextView chatNumText
        , android.widget.TextView fansNumText
        , android.widget.TextView groupTitleText
        , android.widget.TextView headerDescText
        , android.widget.TextView introText
        , android.widget.TextView introTitleText
        , android.widget.TextView msgNumText
        , android.widget.TextView plotText
        , android.widget.TextView plotTitleText
        , android.widget.TextView roleIntroTitleText
        , android.widget.TextView roleTitleText
        , android.view.View bgPlaceholder
        , android.view.View dividerView
        , com.hjq.shape.view.ShapeView headerInfoBottomBg
        , com.hjq.shape.view.ShapeView headerInfoTopBg
        , android.view.View scriptBottomBg
        , android.view.View scriptTopBg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerInfoLayout = headerInfoLayout;
        this.headerMetaLayout = headerMetaLayout;
        this.mainLayout = mainLayout;
        this.plotLayout = plotLayout;
        this.roleIntroLayout = roleIntroLayout;
        this.bigBgImage = bigBgImage;
        this.introTitleBg = introTitleBg;
        this.plotTitleBg = plotTitleBg;
        this.roleIntroTitleBg = roleIntroTitleBg;
        this.contentLayout = contentLayout;
        this.groupTitleLayout = groupTitleLayout;
        this.statsLayout = statsLayout;
        this.talkLayout = talkLayout;
        this.contentScrollView = contentScrollView;
        this.roleIntroList = roleIntroList;
        this.roleList = roleList;
        this.scrollSpacer = scrollSpacer;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.chatNumText = chatNumText;
        this.fansNumText = fansNumText;
        this.groupTitleText = groupTitleText;
        this.headerDescText = headerDescText;
        this.introText = introText;
        this.introTitleText = introTitleText;
        this.msgNumText = msgNumText;
        this.plotText = plotText;
        this.plotTitleText = plotTitleText;
        this.roleIntroTitleText = roleIntroTitleText;
        this.roleTitleText = roleTitleText;
        this.bgPlaceholder = bgPlaceholder;
        this.dividerView = dividerView;
        this.headerInfoBottomBg = headerInfoBottomBg;
        this.headerInfoTopBg = headerInfoTopBg;
        this.scriptBottomBg = scriptBottomBg;
        this.scriptTopBg = scriptTopBg;
    }

    @NonNull
    public static ActivityScriptDetailMultiBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil.getDefaultComponent returns whatever default component was set, or null
        // if none was.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScriptDetailMultiBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // With a null parent and attachToParent false, the root comes back detached, and its
        // layout_ attributes take no effect until the caller attaches it; the cast assumes the
        // binding created for this layout id extends this class.
        return (ActivityScriptDetailMultiBinding) inflateInternal(inflater, R.layout.activity_script_detail_multi, null, false, component);
    }
}
