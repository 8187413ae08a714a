/*
 * Gives an activity typed access to the views of the activity_script_talk_member layout. A
 * concrete subclass finds each view by id, casts it, and passes it to the constructor, which
 * stores it in a final field. Callers get an instance from either inflate overload, which both end
 * in ViewDataBinding.inflateInternal, and then reach views directly through the public fields,
 * such as etContent, an AppCompatEditText, or rcv, a FadeTopRecyclerView. No variables or
 * expressions are bound, so after inflation the fields are the whole interface.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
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
import com.hjq.shape.view.ShapeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.FadeTopRecyclerView;

import org.libpag.PAGImageView;

/**
 * Abstract because view lookup and rebinding belong to the subclass; this type only declares the
 * view fields and the inflate entry points.
 */
public abstract class ActivityScriptTalkMemberBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clScriptTalk;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etRewrite;

  @NonNull
  public final ShapeView inputBg;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBracket;

  @NonNull
  public final ShapeFrameLayout ivIdentitySetting;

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
  public final LinearLayout llBottom;

  /**
   * The numbered fields form three parallel sets sharing suffixes 1 to 3: llContent, vBar,
   * ivTipCopy, tvTipContent and ivTipDetail. A change to one set usually has to be repeated for
   * the other two.
   */
  @NonNull
  public final ShapeLinearLayout llContent1;

  @NonNull
  public final ShapeLinearLayout llContent2;

  @NonNull
  public final ShapeLinearLayout llContent3;

  @NonNull
  public final LinearLayout llInputIcons;

  @NonNull
  public final LinearLayout llMoreFunctionContent;

  @NonNull
  public final ConstraintLayout llPagTip;

  @NonNull
  public final LinearLayout llRewrite;

  @NonNull
  public final ShapeLinearLayout llStrategyEntry;

  /**
   * PAGImageView comes from libpag, which renders PAG animation files. These three fields are
   * filled the same way as any other view.
   */
  @NonNull
  public final PAGImageView pagTip1;

  @NonNull
  public final PAGImageView pagTip2;

  @NonNull
  public final PAGImageView pagTip3;

  @NonNull
  public final FadeTopRecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ShapeLinearLayout tvMoreBg;

  @NonNull
  public final ShapeLinearLayout tvMoreRefresh;

  @NonNull
  public final TextView tvScriptRoleName;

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
   * The spelling follows the view id view_input_bootom, because field names are derived from ids.
   * Renaming the field without the id breaks that link.
   */
  @NonNull
  public final View viewInputBootom;

  @NonNull
  public final View viewInputRightSplit;

  @NonNull
  public final View viewRewrite;

  /**
   * Arguments are matched by position, not by name. Many neighbours share a type, such as the six
   * ImageViews ivTipCopy1 to ivTipDetail3, so a reordered parameter list still compiles but
   * assigns the wrong view.
   */
  public ActivityScriptTalkMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInput, ConstraintLayout clScriptTalk, AppCompatEditText etContent,
      AppCompatEditText etRewrite, ShapeView inputBg, AppCompatImageView ivAdd,
      AppCompatImageView ivBack, AppCompatImageView ivBracket,
      ShapeFrameLayout ivIdentitySetting, ImageView ivRewriteClose, ImageView ivRewriteSend,
      ImageView ivScriptBg, ShapeView ivScriptBgBottom, ShapeView ivScriptBgTop,
      AppCompatImageView ivSend, AppCompatImageView ivTip, ImageView ivTipCopy1,
      ImageView ivTipCopy2, ImageView ivTipCopy3, ImageView ivTipDetail1, ImageView ivTipDetail2,
      ImageView ivTipDetail3, LinearLayout llBottom, ShapeLinearLayout llContent1,
      ShapeLinearLayout llContent2, ShapeLinearLayout llContent3, LinearLayout llInputIcons,
      LinearLayout llMoreFunctionContent, ConstraintLayout llPagTip, LinearLayout llRewrite,
      ShapeLinearLayout llStrategyEntry, PAGImageView pagTip1, PAGImageView pagTip2,
      PAGImageView pagTip3, FadeTopRecyclerView rcv, SmartRefreshLayout refreshLayout,
      StatusBarView statusBar, ShapeLinearLayout tvMoreBg, ShapeLinearLayout tvMoreRefresh,
      TextView tvScriptRoleName, TextView tvTipContent1, TextView tvTipContent2,
      TextView tvTipContent3, View vBar1, View vBar2, View vBar3, View viewDarkModeBg,
      View viewInputBootom, View viewInputRightSplit, View viewRewrite) {
    // The base constructor has to run first. It records the binding component, the root view and
    // the count of observed fields, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clInput = clInput;
    this.clScriptTalk = clScriptTalk;
    this.etContent = etContent;
    this.etRewrite = etRewrite;
    this.inputBg = inputBg;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivBracket = ivBracket;
    this.ivIdentitySetting = ivIdentitySetting;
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
    this.llBottom = llBottom;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llContent3 = llContent3;
    this.llInputIcons = llInputIcons;
    this.llMoreFunctionContent = llMoreFunctionContent;
    this.llPagTip = llPagTip;
    this.llRewrite = llRewrite;
    this.llStrategyEntry = llStrategyEntry;
    this.pagTip1 = pagTip1;
    this.pagTip2 = pagTip2;
    this.pagTip3 = pagTip3;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.tvMoreBg = tvMoreBg;
    this.tvMoreRefresh = tvMoreRefresh;
    this.tvScriptRoleName = tvScriptRoleName;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipContent3 = tvTipContent3;
    this.vBar1 = vBar1;
    this.vBar2 = vBar2;
    this.vBar3 = vBar3;
    this.viewDarkModeBg = viewDarkModeBg;
    this.viewInputBootom = viewInputBootom;
    this.viewInputRightSplit = viewInputRightSplit;
    this.viewRewrite = viewRewrite;
  }

  @NonNull
  public static ActivityScriptTalkMemberBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses whatever component was registered with DataBindingUtil.setDefaultComponent, so both
    // overloads behave the same when none is supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptTalkMemberBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With a null parent and attachToParent false, the inflated tree is returned unattached. The
    // caller must place getRoot() in a window or container itself, for example through
    // setContentView.
    return ViewDataBinding.<ActivityScriptTalkMemberBinding>inflateInternal(inflater, R.layout.activity_script_talk_member, null, false, component);
  }
}
