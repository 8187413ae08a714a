/*
 * Declares the typed view references for the script talk screen's layout, one final field per
 * id-bearing view, and the static factories that inflate R.layout.activity_script_talk into a
 * binding. The constructor only stores the views it is handed; a concrete subclass decides which
 * view goes to which parameter and supplies the root and the local field count to ViewDataBinding.
 * Callers get an instance through inflate and reach views through these fields instead of
 * findViewById.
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
import com.melnobex.qifo.widget.IntimacyShowView;

import org.libpag.PAGImageView;

public abstract class ActivityScriptTalkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clNightModePopEntry;

  @NonNull
  public final ConstraintLayout clNightModeTalkEntry;

  @NonNull
  public final ConstraintLayout clScriptTalk;

  /**
   * etContent is slot 28 and etRewrite slot 47; both are AppCompatEditText, so mixing up their
   * indices would still compile.
   */
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etRewrite;

  @NonNull
  public final FrameLayout flVipEntry;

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

  @NonNull
  public final AppCompatImageView ivDiamondCountAdd;

  /**
   * A ShapeFrameLayout despite the iv prefix, filled from R.id.iv_identity_setting at slot 9 of
   * the implementation's map; ImageView methods are not available on it.
   */
  @NonNull
  public final ShapeFrameLayout ivIdentitySetting;

  @NonNull
  public final ImageView ivNightEntryClose;

  @NonNull
  public final ImageView ivRewriteClose;

  @NonNull
  public final ImageView ivRewriteSend;

  @NonNull
  public final ImageView ivScriptBg;

  @NonNull
  public final ShapeView ivScriptBgBottom;

  @NonNull
  public final ShapeView ivScriptBgTop;

  @NonNull
  public final AppCompatImageView ivSend;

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
  public final LinearLayout llApiControlledItems;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomArea;

  /**
   * First of three parallel tip rows: slots 50 to 54 supply llContent1, vBar1, ivTipCopy1,
   * tvTipContent1 and ivTipDetail1, and rows 2 and 3 repeat this at 55–59 and 60–64.
   */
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

  /**
   * Typed ConstraintLayout although named with ll; it comes from R.id.ll_pag_tip at slot 65, so
   * treating it as a LinearLayout fails at run time.
   */
  @NonNull
  public final ConstraintLayout llPagTip;

  @NonNull
  public final LinearLayout llRewrite;

  @NonNull
  public final PAGImageView pagNightEntryBg;

  @NonNull
  public final PAGImageView pagNightEntryTalkMode;

  /**
   * pagTip1 to pagTip3 come from consecutive slots 66, 67 and 68.
   */
  @NonNull
  public final PAGImageView pagTip1;

  @NonNull
  public final PAGImageView pagTip2;

  @NonNull
  public final PAGImageView pagTip3;

  @NonNull
  public final PAGImageView pagUpdateSuccess;

  @NonNull
  public final PAGImageView pagVipEntry;

  /**
   * Filled from the view with id R.id.rcv at slot 15, so the XML id and this name differ; search
   * the layout for rcv when changing it.
   */
  @NonNull
  public final FadeTopRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The status bar view is slot 1, the first id in the implementation's map.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvDiamondCount;

  @NonNull
  public final ShapeTextView tvMemoryBook;

  @NonNull
  public final ShapeTextView tvMemoryCount;

  /**
   * Filled from R.id.tv_more_bg at slot 72 and typed ShapeLinearLayout despite the tv prefix of
   * its id; a cast to TextView would throw ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout llMoreBg;

  /**
   * Likewise from R.id.tv_more_gift at slot 71, also a ShapeLinearLayout.
   */
  @NonNull
  public final ShapeLinearLayout llMoreGift;

  /**
   * From R.id.tv_more_refresh at slot 70; the three llMore fields are passed as slots 72, 71, 70,
   * the reverse of their id order.
   */
  @NonNull
  public final ShapeLinearLayout llMoreRefresh;

  @NonNull
  public final ShapeTextView tvNightModeTime;

  @NonNull
  public final ShapeTextView tvNightModeTimeTalk;

  @NonNull
  public final TextView tvScriptRoleName;

  @NonNull
  public final ShapeTextView tvSendGift;

  @NonNull
  public final ShapeTextView tvTalkModeBtn;

  @NonNull
  public final TextView tvTest;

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
   * Bound from R.id.view_input_bootom at slot 14; a search for view_input_bottom in the layout
   * will not find it.
   */
  @NonNull
  public final View viewInputBottom;

  @NonNull
  public final View viewInputRightSplit;

  @NonNull
  public final IntimacyShowView viewIntimacyShow;

  @NonNull
  public final View viewRewrite;

  @NonNull
  public final ShapeView viewVipEntryDarkMask;

  /**
   * Views arrive in field declaration order, which differs from their slot order; several
   * parameters share a type (five ConstraintLayouts, many ImageViews and ShapeTextViews), so a
   * subclass that swaps two compiles fine and binds the wrong view.
   */
  public ActivityScriptTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInput, ConstraintLayout clNightModePopEntry,
      ConstraintLayout clNightModeTalkEntry, ConstraintLayout clScriptTalk, AppCompatEditText etContent,
      AppCompatEditText etRewrite, FrameLayout flVipEntry, HorizontalScrollView hsvBottomArea,
      ShapeView inputBg, AppCompatImageView ivAdd, AppCompatImageView ivBack,
      AppCompatImageView ivBracket, AppCompatImageView ivDiamondCountAdd,
      ShapeFrameLayout ivIdentitySetting, ImageView ivNightEntryClose, ImageView ivRewriteClose,
      ImageView ivRewriteSend, ImageView ivScriptBg, ShapeView ivScriptBgBottom,
      ShapeView ivScriptBgTop, AppCompatImageView ivSend, AppCompatImageView ivTip,
      ImageView ivTipCopy1, ImageView ivTipCopy2, ImageView ivTipCopy3, ImageView ivTipDetail1,
      ImageView ivTipDetail2, ImageView ivTipDetail3, LinearLayout llApiControlledItems,
      LinearLayout llBottom, LinearLayout llBottomArea, ShapeLinearLayout llContent1,
      ShapeLinearLayout llContent2, ShapeLinearLayout llContent3, ShapeLinearLayout llDiamond,
      LinearLayout llInputIcons, LinearLayout llMoreFunctionContent, ConstraintLayout llPagTip,
      LinearLayout llRewrite, PAGImageView pagNightEntryBg, PAGImageView pagNightEntryTalkMode,
      PAGImageView pagTip1, PAGImageView pagTip2, PAGImageView pagTip3,
      PAGImageView pagUpdateSuccess, PAGImageView pagVipEntry, FadeTopRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, StatusBarView statusBar, TextView tvDiamondCount,
      ShapeTextView tvMemoryBook, ShapeTextView tvMemoryCount, ShapeLinearLayout llMoreBg,
      ShapeLinearLayout llMoreGift, ShapeLinearLayout llMoreRefresh,
      ShapeTextView tvNightModeTime, ShapeTextView tvNightModeTimeTalk, TextView tvScriptRoleName,
      ShapeTextView tvSendGift, ShapeTextView tvTalkModeBtn, TextView tvTest, TextView tvTipContent1,
      TextView tvTipContent2, TextView tvTipContent3, View vBar1, View vBar2, View vBar3,
      View viewDarkModeBg, View viewInputBottom, View viewInputRightSplit,
      IntimacyShowView viewIntimacyShow, View viewRewrite, ShapeView viewVipEntryDarkMask) {
    // The super call must come first; _localFieldCount is handed to ViewDataBinding unchanged, and
    // the shown implementation passes 0 as it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Stores each view as given with no checks, so whatever the subclass passes, including null,
    // reaches the field.
    this.clInput = clInput;
    this.clNightModePopEntry = clNightModePopEntry;
    this.clNightModeTalkEntry = clNightModeTalkEntry;
    this.clScriptTalk = clScriptTalk;
    this.etContent = etContent;
    this.etRewrite = etRewrite;
    this.flVipEntry = flVipEntry;
    this.hsvBottomArea = hsvBottomArea;
    this.inputBg = inputBg;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivBracket = ivBracket;
    this.ivDiamondCountAdd = ivDiamondCountAdd;
    this.ivIdentitySetting = ivIdentitySetting;
    this.ivNightEntryClose = ivNightEntryClose;
    this.ivRewriteClose = ivRewriteClose;
    this.ivRewriteSend = ivRewriteSend;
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
    this.llApiControlledItems = llApiControlledItems;
    this.llBottom = llBottom;
    this.llBottomArea = llBottomArea;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llContent3 = llContent3;
    this.llDiamond = llDiamond;
    this.llInputIcons = llInputIcons;
    this.llMoreFunctionContent = llMoreFunctionContent;
    this.llPagTip = llPagTip;
    this.llRewrite = llRewrite;
    this.pagNightEntryBg = pagNightEntryBg;
    this.pagNightEntryTalkMode = pagNightEntryTalkMode;
    this.pagTip1 = pagTip1;
    this.pagTip2 = pagTip2;
    this.pagTip3 = pagTip3;
    this.pagUpdateSuccess = pagUpdateSuccess;
    this.pagVipEntry = pagVipEntry;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.tvDiamondCount = tvDiamondCount;
    this.tvMemoryBook = tvMemoryBook;
    this.tvMemoryCount = tvMemoryCount;
    this.llMoreBg = llMoreBg;
    this.llMoreGift = llMoreGift;
    this.llMoreRefresh = llMoreRefresh;
    this.tvNightModeTime = tvNightModeTime;
    this.tvNightModeTimeTalk = tvNightModeTimeTalk;
    this.tvScriptRoleName = tvScriptRoleName;
    this.tvSendGift = tvSendGift;
    this.tvTalkModeBtn = tvTalkModeBtn;
    this.tvTest = tvTest;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipContent3 = tvTipContent3;
    this.vBar1 = vBar1;
    this.vBar2 = vBar2;
    this.vBar3 = vBar3;
    this.viewDarkModeBg = viewDarkModeBg;
    this.viewInputBottom = viewInputBottom;
    this.viewInputRightSplit = viewInputRightSplit;
    this.viewIntimacyShow = viewIntimacyShow;
    this.viewRewrite = viewRewrite;
    this.viewVipEntryDarkMask = viewVipEntryDarkMask;
  }

  /**
   * Uses DataBindingUtil's default component, so a component set there applies to this binding.
   */
  @NonNull
  public static ActivityScriptTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as Object and hands it to inflateInternal unchanged.
   */
  @NonNull
  public static ActivityScriptTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root is not attached anywhere and
    // the caller must place getRoot() in a container or activity; the cast assumes the binding
    // made for this layout id extends this class.
    return (ActivityScriptTalkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_script_talk,
        null, false, component);
  }
}
