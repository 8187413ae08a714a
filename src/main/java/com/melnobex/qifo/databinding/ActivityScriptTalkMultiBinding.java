/*
 * Gives typed access to the views of the activity_script_talk_multi layout. It follows the same
 * pattern as the member binding: a concrete subclass looks up views and passes them to the
 * constructor, which stores each in a final field, and the inflate overloads route through
 * ViewDataBinding.inflateInternal. Compared with the member binding, this layout adds fields for a
 * VIP entry, a diamond count, a horizontally scrolling bottom area, a speak icon, a talk-mode
 * button and an extra PAG view. It drops the rewrite fields: etRewrite, ivRewriteClose,
 * ivRewriteSend, llRewrite and viewRewrite. Code that works with both bindings can rely only on
 * the fields they share.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.StatusBarView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.FadeTopRecyclerView;

import org.libpag.PAGImageView;

/**
 * Shares many field names with ActivityScriptTalkMemberBinding but has no common base other than
 * ViewDataBinding. A helper written for one cannot take the other without its own overload.
 */
public abstract class ActivityScriptTalkMultiBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clScriptTalk;

  @NonNull
  public final AppCompatEditText etContent;

  /**
   * flVipEntry, pagVipEntry and viewVipEntryDarkMask are separate fields with no link between them
   * in this class. Keeping them consistent is up to the calling code.
   */
  @NonNull
  public final FrameLayout flVipEntry;

  /**
   * hsvBottomArea is a HorizontalScrollView, so it accepts only one direct child. llBottomArea is
   * a separate field, and this class does not show how the two relate.
   */
  @NonNull
  public final HorizontalScrollView hsvBottomArea;

  @NonNull
  public final ShapeView inputBg;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBracket;

  /**
   * ivDiamondCountAdd, llDiamond and tvDiamondCount exist only in this binding, not in the member
   * one.
   */
  @NonNull
  public final AppCompatImageView ivDiamondCountAdd;

  @NonNull
  public final ShapeFrameLayout ivIdentitySetting;

  @NonNull
  public final ImageView ivScriptBg;

  @NonNull
  public final ShapeView ivScriptBgBottom;

  @NonNull
  public final ShapeView ivScriptBgTop;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final ImageView ivTipCopy1;

  @NonNull
  public final ImageView ivTipCopy2;

  @NonNull
  public final ImageView ivTipCopy3;

  @NonNull
  public final ImageView ivTipDetail1;

  @NonNull
  public final ImageView ivTipDetail2;

  @NonNull
  public final ImageView ivTipDetail3;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomArea;

  @NonNull
  public final ShapeLinearLayout llContent1;

  @NonNull
  public final ShapeLinearLayout llContent2;

  @NonNull
  public final ShapeLinearLayout llContent3;

  @NonNull
  public final ShapeLinearLayout llDiamond;

  @NonNull
  public final LinearLayout llInputIcons;

  @NonNull
  public final LinearLayout llMoreFunctionContent;

  @NonNull
  public final ConstraintLayout llPagTip;

  @NonNull
  public final PAGImageView pagTip1;

  @NonNull
  public final PAGImageView pagTip2;

  @NonNull
  public final PAGImageView pagTip3;

  /**
   * Besides pagTip1 to pagTip3, this binding has two more PAGImageViews, pagUpdateSuccess and
   * pagVipEntry. Each is stored like any other view.
   */
  @NonNull
  public final PAGImageView pagUpdateSuccess;

  @NonNull
  public final PAGImageView pagVipEntry;

  @NonNull
  public final FadeTopRecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvDiamondCount;

  @NonNull
  public final ShapeLinearLayout tvMoreBg;

  @NonNull
  public final ShapeLinearLayout tvMoreRefresh;

  @NonNull
  public final TextView tvScriptRoleName;

  /**
   * tvTalkModeBtn is a ShapeTextView rather than a plain TextView, so ShapeTextView members are
   * available without a cast.
   */
  @NonNull
  public final ShapeTextView tvTalkModeBtn;

  @NonNull
  public final TextView tvTipContent1;

  @NonNull
  public final TextView tvTipContent2;

  @NonNull
  public final TextView tvTipContent3;

  @NonNull
  public final View vBar1;

  @NonNull
  public final View vBar2;

  @NonNull
  public final View vBar3;

  @NonNull
  public final View viewDarkModeBg;

  /**
   * The spelling follows the view id, as in the member binding. The two names must stay in step.
   */
  @NonNull
  public final View viewInputBootom;

  @NonNull
  public final View viewInputRightSplit;

  @NonNull
  public final ShapeView viewVipEntryDarkMask;

  /**
   * As in the member binding, arguments are assigned by position. The subclass must pass views in
   * this exact order, and same-typed neighbours such as tvTipContent1 to tvTipContent3 would swap
   * silently if reordered.
   */
  public ActivityScriptTalkMultiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInput, ConstraintLayout clScriptTalk,
      AppCompatEditText etContent, FrameLayout flVipEntry, HorizontalScrollView hsvBottomArea,
      ShapeView inputBg, AppCompatImageView ivAdd, AppCompatImageView ivBack,
      AppCompatImageView ivBracket, AppCompatImageView ivDiamondCountAdd, ShapeFrameLayout ivIdentitySetting,
      ImageView ivScriptBg, ShapeView ivScriptBgBottom, ShapeView ivScriptBgTop,
      AppCompatImageView ivSend, ImageView ivSpeak,
      AppCompatImageView ivTip, ImageView ivTipCopy1, ImageView ivTipCopy2,
      ImageView ivTipCopy3, ImageView ivTipDetail1, ImageView ivTipDetail2,
      ImageView ivTipDetail3, LinearLayout llBottom, LinearLayout llBottomArea,
      ShapeLinearLayout llContent1, ShapeLinearLayout llContent2,
      ShapeLinearLayout llContent3, ShapeLinearLayout llDiamond,
      LinearLayout llInputIcons, LinearLayout llMoreFunctionContent,
      ConstraintLayout llPagTip, PAGImageView pagTip1, PAGImageView pagTip2,
      PAGImageView pagTip3, PAGImageView pagUpdateSuccess, PAGImageView pagVipEntry,
      FadeTopRecyclerView rcv, SmartRefreshLayout refreshLayout, StatusBarView statusBar,
      TextView tvDiamondCount, ShapeLinearLayout tvMoreBg, ShapeLinearLayout tvMoreRefresh,
      TextView tvScriptRoleName, ShapeTextView tvTalkModeBtn, TextView tvTipContent1,
      TextView tvTipContent2, TextView tvTipContent3, View vBar1, View vBar2, View vBar3,
      View viewDarkModeBg, View viewInputBootom, View viewInputRightSplit,
      ShapeView viewVipEntryDarkMask) {
    // The base constructor runs first and records the component, the root and the observed-field
    // count. The fields below are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.clInput = clInput;
    this.clScriptTalk = clScriptTalk;
    this.etContent = etContent;
    this.flVipEntry = flVipEntry;
    this.hsvBottomArea = hsvBottomArea;
    this.inputBg = inputBg;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivBracket = ivBracket;
    this.ivDiamondCountAdd = ivDiamondCountAdd;
    this.ivIdentitySetting = ivIdentitySetting;
    this.ivScriptBg = ivScriptBg;
    this.ivScriptBgBottom = ivScriptBgBottom;
    this.ivScriptBgTop = ivScriptBgTop;
    this.ivSend = ivSend;
    this.ivSpeak = ivSpeak;
    this.ivTip = ivTip;
    this.ivTipCopy1 = ivTipCopy1;
    this.ivTipCopy2 = ivTipCopy2;
    this.ivTipCopy3 = ivTipCopy3;
    this.ivTipDetail1 = ivTipDetail1;
    this.ivTipDetail2 = ivTipDetail2;
    this.ivTipDetail3 = ivTipDetail3;
    this.llBottom = llBottom;
    this.llBottomArea = llBottomArea;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llContent3 = llContent3;
    this.llDiamond = llDiamond;
    this.llInputIcons = llInputIcons;
    this.llMoreFunctionContent = llMoreFunctionContent;
    this.llPagTip = llPagTip;
    this.pagTip1 = pagTip1;
    this.pagTip2 = pagTip2;
    this.pagTip3 = pagTip3;
    this.pagUpdateSuccess = pagUpdateSuccess;
    this.pagVipEntry = pagVipEntry;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.tvDiamondCount = tvDiamondCount;
    this.tvMoreBg = tvMoreBg;
    this.tvMoreRefresh = tvMoreRefresh;
    this.tvScriptRoleName = tvScriptRoleName;
    this.tvTalkModeBtn = tvTalkModeBtn;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipContent3 = tvTipContent3;
    this.vBar1 = vBar1;
    this.vBar2 = vBar2;
    this.vBar3 = vBar3;
    this.viewDarkModeBg = viewDarkModeBg;
    this.viewInputBootom = viewInputBootom;
    this.viewInputRightSplit = viewInputRightSplit;
    this.viewVipEntryDarkMask = viewVipEntryDarkMask;
  }

  @NonNull
  public static ActivityScriptTalkMultiBinding inflate(@NonNull final LayoutInflater inflater) {
    // Falls back to the default component registered with DataBindingUtil, so both overloads
    // behave the same when none is given.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptTalkMultiBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent and without attaching. The returned root has to be added to a window
    // or container by the caller before it is shown.
    return ViewDataBinding.<ActivityScriptTalkMultiBinding>inflateInternal(inflater, R.layout.activity_script_talk_multi, null, false, component);
  }
}
