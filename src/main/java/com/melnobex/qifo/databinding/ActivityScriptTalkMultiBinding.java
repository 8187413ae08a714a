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
 * Holds one final reference to each id-bearing view in activity_script_talk_multi. Field names mix
 * camelCase and snake_case, and callers use them verbatim, so renaming one breaks every reader.
 */
public abstract class ActivityScriptTalkMultiBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clScriptTalkMulti;

  @NonNull
  public final ConstraintLayout clTalk;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flscriptTab;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ShapeView inputBg;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBracket;

  @NonNull
  public final AppCompatImageView ivBtn;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final ShapeFrameLayout ivSettingIdentity;

  @NonNull
  public final ImageView ivScriptBg;

  @NonNull
  public final ShapeView ivScriptBgBottom;

  @NonNull
  public final ShapeView ivScriptBgTop;

  @NonNull
  public final AppCompatImageView ivTopRewriteClose;

  @NonNull
  public final ImageView ivTopTip;

  @NonNull
  public final AppCompatImageView iv_top_rewrite_send;

  @NonNull
  public final ImageView iv_topcopytip_1;

  @NonNull
  public final ImageView iv_topcopytip_2;

  @NonNull
  public final ImageView iv_topcopytip_3;

  @NonNull
  public final ImageView iv_topdetailtip_1;

  @NonNull
  public final ImageView iv_topdetailtip_2;

  @NonNull
  public final ImageView iv_topdetailtip_3;

  /**
   * ll_content_1 and ll_content_2 are plain LinearLayout while ll_content_3 is a
   * ShapeLinearLayout. Each declared type must match the layout's view class, or the cast made
   * when views are handed in fails.
   */
  @NonNull
  public final LinearLayout ll_content_1;

  @NonNull
  public final LinearLayout ll_content_2;

  @NonNull
  public final ShapeLinearLayout ll_content_3;

  @NonNull
  public final ShapeLinearLayout ll_input;

  @NonNull
  public final ShapeLinearLayout ll_more_function_content;

  @NonNull
  public final ShapeLinearLayout ll_myinput;

  @NonNull
  public final LinearLayout ll_top_rewritelayout;

  @NonNull
  public final LinearLayout llstrategyentry;

  @NonNull
  public final ConstraintLayout pagTip;

  @NonNull
  public final PAGImageView pagTip1;

  @NonNull
  public final PAGImageView pagTip2;

  @NonNull
  public final PAGImageView pagTip3;

  /**
   * This screen has five PAG views where the member screen has three. Code shared between the two
   * bindings cannot rely on pagTip4 or pagTip5.
   */
  @NonNull
  public final PAGImageView pagTip4;

  @NonNull
  public final PAGImageView pagTip5;

  @NonNull
  public final FadeTopRecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeLinearLayout tvMoreBg;

  @NonNull
  public final ShapeLinearLayout tvMoreRefresh;

  @NonNull
  public final TextView tvTipContent1;

  /**
   * Only this tip content is a ShapeTextView; the other two are TextView. Code handling the three
   * tips in a loop can only treat them as TextView.
   */
  @NonNull
  public final ShapeTextView tvTipContent2;

  @NonNull
  public final TextView tvTipContent3;

  @NonNull
  public final TextView tvmorerefresh;

  @NonNull
  public final TextView tvmoretext;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View viewDarkModeBg;

  @NonNull
  public final View viewInputBootom;

  @NonNull
  public final View viewInputRightSplit;

  @NonNull
  public final ShapeView viewTopRewrite;

  /**
   * Parameters are positional, and a concrete subclass must supply views in exactly this order.
   * Many neighbours share a type (ImageView, PAGImageView, ShapeLinearLayout, View), so a swap
   * still compiles but binds the wrong view.
   */
  public ActivityScriptTalkMultiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clScriptTalkMulti, ConstraintLayout clTalk,
      AppCompatEditText etInput, FrameLayout flscriptTab, HorizontalScrollView horizontalScrollView,
      ShapeView inputBg, AppCompatImageView ivBack, AppCompatImageView ivBracket,
      AppCompatImageView ivBtn, AppCompatImageView ivSend, ShapeFrameLayout ivSettingIdentity,
      ImageView ivScriptBg, ShapeView ivScriptBgBottom, ShapeView ivScriptBgTop,
      AppCompatImageView ivTopRewriteClose, ImageView ivTopTip,
      AppCompatImageView iv_top_rewrite_send, ImageView iv_topcopytip_1, ImageView iv_topcopytip_2,
      ImageView iv_topcopytip_3, ImageView iv_topdetailtip_1, ImageView iv_topdetailtip_2,
      ImageView iv_topdetailtip_3, LinearLayout ll_content_1, LinearLayout ll_content_2,
      ShapeLinearLayout ll_content_3, ShapeLinearLayout ll_input,
      ShapeLinearLayout ll_more_function_content, ShapeLinearLayout ll_myinput,
      LinearLayout ll_top_rewritelayout, LinearLayout llstrategyentry,
      ConstraintLayout pagTip, PAGImageView pagTip1, PAGImageView pagTip2,
      PAGImageView pagTip3, PAGImageView pagTip4, PAGImageView pagTip5,
      FadeTopRecyclerView rcv, SmartRefreshLayout refreshLayout, StatusBarView statusBar,
      TextView title, ShapeLinearLayout tvMoreBg, ShapeLinearLayout tvMoreRefresh,
      TextView tvTipContent1, ShapeTextView tvTipContent2, TextView tvTipContent3,
      TextView tvmorerefresh, TextView tvmoretext, View v1, View v2, View v3,
      View viewDarkModeBg, View viewInputBootom, View viewInputRightSplit,
      ShapeView viewTopRewrite) {
    // _localFieldCount sizes the base class's table of observed local fields and is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.clScriptTalkMulti = clScriptTalkMulti;
    this.clTalk = clTalk;
    this.etInput = etInput;
    this.flscriptTab = flscriptTab;
    this.horizontalScrollView = horizontalScrollView;
    this.inputBg = inputBg;
    this.ivBack = ivBack;
    this.ivBracket = ivBracket;
    this.ivBtn = ivBtn;
    this.ivSend = ivSend;
    this.ivSettingIdentity = ivSettingIdentity;
    this.ivScriptBg = ivScriptBg;
    this.ivScriptBgBottom = ivScriptBgBottom;
    this.ivScriptBgTop = ivScriptBgTop;
    this.ivTopRewriteClose = ivTopRewriteClose;
    this.ivTopTip = ivTopTip;
    this.iv_top_rewrite_send = iv_top_rewrite_send;
    this.iv_topcopytip_1 = iv_topcopytip_1;
    this.iv_topcopytip_2 = iv_topcopytip_2;
    this.iv_topcopytip_3 = iv_topcopytip_3;
    this.iv_topdetailtip_1 = iv_topdetailtip_1;
    this.iv_topdetailtip_2 = iv_topdetailtip_2;
    this.iv_topdetailtip_3 = iv_topdetailtip_3;
    this.ll_content_1 = ll_content_1;
    this.ll_content_2 = ll_content_2;
    this.ll_content_3 = ll_content_3;
    this.ll_input = ll_input;
    this.ll_more_function_content = ll_more_function_content;
    this.ll_myinput = ll_myinput;
    this.ll_top_rewritelayout = ll_top_rewritelayout;
    this.llstrategyentry = llstrategyentry;
    this.pagTip = pagTip;
    this.pagTip1 = pagTip1;
    this.pagTip2 = pagTip2;
    this.pagTip3 = pagTip3;
    this.pagTip4 = pagTip4;
    this.pagTip5 = pagTip5;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.title = title;
    this.tvMoreBg = tvMoreBg;
    this.tvMoreRefresh = tvMoreRefresh;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipContent3 = tvTipContent3;
    this.tvmorerefresh = tvmorerefresh;
    this.tvmoretext = tvmoretext;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.viewDarkModeBg = viewDarkModeBg;
    this.viewInputBootom = viewInputBootom;
    this.viewInputRightSplit = viewInputRightSplit;
    this.viewTopRewrite = viewTopRewrite;
  }

  @NonNull
  public static ActivityScriptTalkMultiBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which stays null unless one has been registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptTalkMultiBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // The parent is null and attachToParent is false, so the root comes back detached and without
    // parent layout params. The caller must attach it.
    return ViewDataBinding.<ActivityScriptTalkMultiBinding>inflateInternal(inflater, R.layout.activity_script_talk_multi, null, false, component);
  }
}
