/*
 * Gives the "mine" fragment typed access to the views of the fragment_mine layout. These are
 * header images, user-info text, a stats row, invite and diamond cards, a member card, a
 * RecyclerView and the scroll and refresh containers. The static inflate methods inflate the
 * layout. The implementation subclass then fills all 33 final fields through the constructor, and
 * they stay fixed for the binding's life. The binding holds no data of its own; fragment code
 * reads these fields and sets text, images and listeners on them directly.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.MemberCardView;
import com.melnobex.qifo.widget.MySmartRefreshLayout;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ShapeLinearLayout clCreateRole;

  public final ShapeConstraintLayout clDiamondDetail;

  public final ShapeConstraintLayout clInviteFriends;

  /**
   * Typed as ShapeLinearLayout, so code must treat it as a container and not as an ImageView.
   */
  public final ShapeLinearLayout ivCheckIn;

  public final ImageView ivEditInfo;

  public final TopCropImageView ivHeadImg;

  public final ImageView ivSetting;

  public final LinearLayout llStatsRow;

  public final LinearLayout llUserInfo;

  public final ImageView mineIcoQuestion;

  public final RecyclerView rcv;

  public final MySmartRefreshLayout refreshLayout;

  public final NestedScrollView scrollView;

  public final TextView tvChatNum;

  public final TextView tvChatNumTitle;

  public final TextView tvCoinNum;

  public final ShapeTextView tvCreateRoleNum;

  public final TextView tvFriendNum;

  public final TextView tvInviteTitle;

  public final TextView tvLikeScript;

  public final TextView tvLikeScriptTitle;

  public final TextView tvLoginText;

  public final TextView tvScriptTitle;

  public final TextView tvShareTitle;

  public final TextView tvSlogan;

  public final TextView tvUserId;

  public final TextView tvUserName;

  public final ImageView viewBg;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  public final View viewCenter;

  public final View viewInviteFriends;

  /**
   * Filled from the view with id view_member_center, so its field name differs from that id.
   */
  public final MemberCardView memberCenter;

  public final View viewShareRules;

  /**
   * Only subclasses call this, and the order of the arguments matters. Most views come in
   * field-name order, but memberCenter, whose id is view_member_center, sits between
   * viewInviteFriends and viewShareRules. A subclass must therefore pass each cast slot at exactly
   * its parameter position, or a view of the wrong type fails its cast.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ShapeLinearLayout clCreateRole,
      ShapeConstraintLayout clDiamondDetail, ShapeConstraintLayout clInviteFriends,
      ShapeLinearLayout ivCheckIn, ImageView ivEditInfo, TopCropImageView ivHeadImg,
      ImageView ivSetting, LinearLayout llStatsRow, LinearLayout llUserInfo,
      ImageView mineIcoQuestion, RecyclerView rcv, MySmartRefreshLayout refreshLayout,
      NestedScrollView scrollView, TextView tvChatNum, TextView tvChatNumTitle, TextView tvCoinNum,
      ShapeTextView tvCreateRoleNum, TextView tvFriendNum, TextView tvInviteTitle,
      TextView tvLikeScript, TextView tvLikeScriptTitle, TextView tvLoginText,
      TextView tvScriptTitle, TextView tvShareTitle, TextView tvSlogan, TextView tvUserId,
      TextView tvUserName, ImageView viewBg, View viewCenter, View viewInviteFriends,
      MemberCardView memberCenter, View viewShareRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clCreateRole = clCreateRole;
    this.clDiamondDetail = clDiamondDetail;
    this.clInviteFriends = clInviteFriends;
    this.ivCheckIn = ivCheckIn;
    this.ivEditInfo = ivEditInfo;
    this.ivHeadImg = ivHeadImg;
    this.ivSetting = ivSetting;
    this.llStatsRow = llStatsRow;
    this.llUserInfo = llUserInfo;
    this.mineIcoQuestion = mineIcoQuestion;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvChatNum = tvChatNum;
    this.tvChatNumTitle = tvChatNumTitle;
    this.tvCoinNum = tvCoinNum;
    this.tvCreateRoleNum = tvCreateRoleNum;
    this.tvFriendNum = tvFriendNum;
    this.tvInviteTitle = tvInviteTitle;
    this.tvLikeScript = tvLikeScript;
    this.tvLikeScriptTitle = tvLikeScriptTitle;
    this.tvLoginText = tvLoginText;
    this.tvScriptTitle = tvScriptTitle;
    this.tvShareTitle = tvShareTitle;
    this.tvSlogan = tvSlogan;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.viewBg = viewBg;
    this.viewCenter = viewCenter;
    this.viewInviteFriends = viewInviteFriends;
    this.memberCenter = memberCenter;
    this.viewShareRules = viewShareRules;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which is null unless the app has set one
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_mine. With attachToRoot false, root only supplies layout params
    // and the fragment machinery attaches the view.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }
}
