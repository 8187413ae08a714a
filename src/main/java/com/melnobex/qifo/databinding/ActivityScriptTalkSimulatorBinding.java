/*
 * Declares final references to the views of the activity_script_talk_simulator layout, plus two
 * inflate helpers that build the binding from that layout through the data binding library.
 * ActivityScriptTalkSimulatorBindingImpl, a subclass, resolves the views from the inflated tree
 * and passes them to this constructor, which stores each one. After the constructor returns, the
 * references never change, and they are the only state this type adds.
 */
package com.melnobex.qifo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityScriptTalkSimulatorBinding extends ViewDataBinding {

    /**
     * Filled by ActivityScriptTalkSimulatorBindingImpl from slot 16, the view with id cl_input.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clInput;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScriptTalk;
    /**
     * Text entry view, taken from slot 18 (et_content); the cast requires the layout to declare an
     * AppCompatEditText there.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etContent;
    @NonNull
    public final com.hjq.shape.view.ShapeView inputBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAdd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBracket;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDiamondCountAdd;
    /**
     * Plain ImageView at slot 2, while ivScriptBgTop and ivScriptBgBottom (slots 3 and 13) are
     * ShapeViews, so only this one takes image calls such as setImageResource.
     */
    @NonNull
    public final android.widget.ImageView ivScriptBg;
    @NonNull
    public final com.hjq.shape.view.ShapeView ivScriptBgBottom;
    @NonNull
    public final com.hjq.shape.view.ShapeView ivScriptBgTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTip;
    /**
     * The numbered views form three rows, each taking five consecutive slots in the Impl in the
     * order llContent, vBar, ivTipCopy, tvTipContent, ivTipDetail. For example, row 1 is slots 26
     * to 30 and row 3 is slots 36 to 40.
     */
    @NonNull
    public final android.widget.ImageView ivTipCopy1;
    @NonNull
    public final android.widget.ImageView ivTipCopy2;
    @NonNull
    public final android.widget.ImageView ivTipCopy3;
    @NonNull
    public final android.widget.ImageView ivTipDetail1;
    @NonNull
    public final android.widget.ImageView ivTipDetail2;
    @NonNull
    public final android.widget.ImageView ivTipDetail3;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llContent1;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llContent2;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llContent3;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llDiamond;
    @NonNull
    public final android.widget.LinearLayout llInputIcons;
    @NonNull
    public final android.widget.LinearLayout llMoreFunctionContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llPagTip;
    /**
     * Taken from slots 9 and 10 together with llPanelAttributesContent.
     * ActivityScriptTalkMultiBindingImpl maps no ll_panel_attributes id.
     */
    @NonNull
    public final android.widget.LinearLayout llPanelAttributes;
    @NonNull
    public final android.widget.LinearLayout llPanelAttributesContent;
    /**
     * PAG animation views at slots 42 to 44, straight after llPagTip at slot 41.
     */
    @NonNull
    public final org.libpag.PAGImageView pagTip1;
    @NonNull
    public final org.libpag.PAGImageView pagTip2;
    @NonNull
    public final org.libpag.PAGImageView pagTip3;
    /**
     * An app-specific RecyclerView subclass at slot 15. The Impl casts to this exact class, so the
     * layout must declare it.
     */
    @NonNull
    public final com.melnobex.qifo.widget.FadeTopRecyclerView rcv;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.lanberia.base.StatusBarView statusBar;
    @NonNull
    public final android.widget.TextView tvDiamondCount;
    /**
     * Typed as a ShapeLinearLayout rather than a TextView, so it offers no setText and callers
     * work with it as a layout.
     */
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout tvMoreRefresh;
    @NonNull
    public final android.widget.TextView tvScriptRoleName;
    @NonNull
    public final android.widget.TextView tvTipContent1;
    @NonNull
    public final android.widget.TextView tvTipContent2;
    @NonNull
    public final android.widget.TextView tvTipContent3;
    @NonNull
    public final android.view.View vBar1;
    @NonNull
    public final android.view.View vBar2;
    @NonNull
    public final android.view.View vBar3;
    /**
     * Filled from the view with id view_input_bootom, slot 14 in the Impl.
     */
    @NonNull
    public final android.view.View viewInputBottom;
    @NonNull
    public final android.view.View viewInputRightSplit;
    /**
     * Stores each view in the field of the same name. ActivityScriptTalkSimulatorBindingImpl
     * relies on this parameter order in its super call. Reordering, adding or removing a parameter
     * must be mirrored there, or views land in the wrong fields and the casts there fail.
     */
    public ActivityScriptTalkSimulatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clInput
        , androidx.constraintlayout.widget.ConstraintLayout clScriptTalk
        , androidx.appcompat.widget.AppCompatEditText etContent
        , com.hjq.shape.view.ShapeView inputBg
        , androidx.appcompat.widget.AppCompatImageView ivAdd
        , androidx.appcompat.widget.AppCompatImageView ivBack
        , androidx.appcompat.widget.AppCompatImageView ivBracket
        , androidx.appcompat.widget.AppCompatImageView ivDiamondCountAdd
        , android.widget.ImageView ivScriptBg
        , com.hjq.shape.view.ShapeView ivScriptBgBottom
        , com.hjq.shape.view.ShapeView ivScriptBgTop
        , androidx.appcompat.widget.AppCompatImageView ivSend
        , androidx.appcompat.widget.AppCompatImageView ivTip
        , android.widget.ImageView ivTipCopy1
        , android.widget.ImageView ivTipCopy2
        , android.widget.ImageView ivTipCopy3
        , android.widget.ImageView ivTipDetail1
        , android.widget.ImageView ivTipDetail2
        , android.widget.ImageView ivTipDetail3
        , android.widget.LinearLayout llBottom
        , com.hjq.shape.layout.ShapeLinearLayout llContent1
        , com.hjq.shape.layout.ShapeLinearLayout llContent2
        , com.hjq.shape.layout.ShapeLinearLayout llContent3
        , com.hjq.shape.layout.ShapeLinearLayout llDiamond
        , android.widget.LinearLayout llInputIcons
        , android.widget.LinearLayout llMoreFunctionContent
        , androidx.constraintlayout.widget.ConstraintLayout llPagTip
        , android.widget.LinearLayout llPanelAttributes
        , android.widget.LinearLayout llPanelAttributesContent
        , org.libpag.PAGImageView pagTip1
        , org.libpag.PAGImageView pagTip2
        , org.libpag.PAGImageView pagTip3
        , com.melnobex.qifo.widget.FadeTopRecyclerView rcv
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.lanberia.base.StatusBarView statusBar
        , android.widget.TextView tvDiamondCount
        , com.hjq.shape.layout.ShapeLinearLayout tvMoreRefresh
        , android.widget.TextView tvScriptRoleName
        , android.widget.TextView tvTipContent1
        , android.widget.TextView tvTipContent2
        , android.widget.TextView tvTipContent3
        , android.view.View vBar1
        , android.view.View vBar2
        , android.view.View vBar3
        , android.view.View viewInputBottom
        , android.view.View viewInputRightSplit
    ) {
        // _localFieldCount sets how many observable local fields ViewDataBinding tracks; the Impl
        // passes 0, so none are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.clInput = clInput;
        this.clScriptTalk = clScriptTalk;
        this.etContent = etContent;
        this.inputBg = inputBg;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivBracket = ivBracket;
        this.ivDiamondCountAdd = ivDiamondCountAdd;
        this.ivScriptBg = ivScriptBg;
        this.ivScriptBgBottom = ivScriptBgBottom;
        this.ivScriptBgTop = ivScriptBgTop;
        this.ivSend = ivSend;
        this.ivTip = ivTip;
        this.ivTipCopy1 = ivTipCopy1;
        this.ivTipCopy2 = ivTipCopy2;
        this.ivTipCopy3 = ivTipCopy3;
        this.ivTipDetail1 = ivTipDetail1;
        this.ivTipDetail2 = ivTipDetail2;
        this.ivTipDetail3 = ivTipDetail3;
        this.llBottom = llBottom;
        this.llContent1 = llContent1;
        this.llContent2 = llContent2;
        this.llContent3 = llContent3;
        this.llDiamond = llDiamond;
        this.llInputIcons = llInputIcons;
        this.llMoreFunctionContent = llMoreFunctionContent;
        this.llPagTip = llPagTip;
        this.llPanelAttributes = llPanelAttributes;
        this.llPanelAttributesContent = llPanelAttributesContent;
        this.pagTip1 = pagTip1;
        this.pagTip2 = pagTip2;
        this.pagTip3 = pagTip3;
        this.rcv = rcv;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.tvDiamondCount = tvDiamondCount;
        this.tvMoreRefresh = tvMoreRefresh;
        this.tvScriptRoleName = tvScriptRoleName;
        this.tvTipContent1 = tvTipContent1;
        this.tvTipContent2 = tvTipContent2;
        this.tvTipContent3 = tvTipContent3;
        this.vBar1 = vBar1;
        this.vBar2 = vBar2;
        this.vBar3 = vBar3;
        this.viewInputBottom = viewInputBottom;
        this.viewInputRightSplit = viewInputRightSplit;
    }

    /**
     * Uses the default DataBindingComponent, which stays null unless the app sets one through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static ActivityScriptTalkSimulatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy, for example through setContentView. The cast assumes the library returns a
     * subclass of this type for this layout.
     */
    @NonNull
    public static ActivityScriptTalkSimulatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityScriptTalkSimulatorBinding) ViewDataBinding.inflateInternal(inflater, com.melnobex.qifo.R.layout.activity_script_talk_simulator, null, false, component);
    }
}
