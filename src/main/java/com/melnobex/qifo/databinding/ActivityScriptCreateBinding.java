/*
 * Holds final references to the views of the script-create layout, so callers reach them as typed
 * fields instead of looking them up by id. A concrete subclass resolves the views and passes them
 * to the constructor, which stores each one once; the fields never change afterwards. The static
 * inflate methods build the view tree from R.layout.activity_script_create through the data
 * binding library, with no parent, and return the result cast to this type. Callers inflate first,
 * then read the fields and attach the root view themselves.
 */
package com.melnobex.qifo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.NavBarView;
import com.lanberia.base.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.melnobex.qifo.R;
import com.melnobex.qifo.widget.CustomEditTextView;
import com.melnobex.qifo.widget.SingleShareTagReadView;
import com.melnobex.qifo.widget.TagSelectView;
import com.melnobex.qifo.widget.TopCropImageView;

/**
 * Abstract, so the fields can only be filled through the constructor;
 * ActivityScriptCreateBindingImpl decides which inflated view lands in which field by the order of
 * its super call.
 */
public abstract class ActivityScriptCreateBinding extends ViewDataBinding {
  /**
   * A CustomEditTextView held separately from the plain EditText in etNameTemp; the two are
   * different views and fill different slots in the binding array, 19 and 17.
   */
  public final CustomEditTextView cetName;

  public final ShapeConstraintLayout addImageLayout;

  /**
   * Each of the three option groups (boy, girl, other) is exposed as two separate containers, one
   * per state. Both members of a pair are present in the inflated tree at the same time, in slots
   * 22 and 21 for this pair.
   */
  public final ConstraintLayout clBoySelected;

  public final ConstraintLayout clBoyUnselected;

  public final ConstraintLayout clGirlSelected;

  public final ConstraintLayout clGirlUnselected;

  public final ConstraintLayout clOtherSelected;

  public final ConstraintLayout clOtherUnselected;

  public final FrameLayout clScriptDetail;

  public final ConstraintLayout clScriptTop;

  public final ShapeEditText introEdit;

  public final EditText etNameTemp;

  public final ShapeEditText openRemarkEdit;

  public final ShapeEditText etRoleSetting;

  public final ConstraintLayout flSave;

  public final ImageView ivAuthorMsgClose;

  public final ImageView ivBack;

  public final TopCropImageView ivBgSmall;

  public final ShapeConstraintLayout llAuthorMsg;

  public final LinearLayoutCompat llContent;

  public final ShapeLinearLayout llFailTip;

  public final LinearLayout llIntroUpdateTip;

  public final ShapeConstraintLayout llOpenDisclosure;

  public final LinearLayout llRoleSettingUpdateTip;

  public final LinearLayout llVisibilityOptions;

  public final NavBarView navBar;

  public final NestedScrollView nsvContent;

  /**
   * The top ConstraintLayout of the inflated tree. The subclass fills it from slot 0 of the
   * binding array, which mapBindings reserves for the root view rather than for an id.
   */
  public final ConstraintLayout rootLayout;

  public final TagSelectView selectTagRoleCategory;

  public final ShapeView shapeBgSave;

  public final SingleShareTagReadView shareTagTag;

  public final TextView stvOpenPrivate;

  public final TextView stvOpenPublic;

  public final TitleBar titleBar;

  public final ShapeTextView tvAuthorMsgCheck;

  public final TextView tvAuthorMsgTitle;

  public final TextView tvAvatarTitle;

  public final TextView tvClearImg;

  public final TextView tvFailReason;

  public final TextView tvGenderLabel;

  public final TextView tvIntroCount;

  public final TextView tvIntroTitle;

  public final TextView tvIntroUpdateTip;

  public final TextView tvNameCount;

  public final TextView tvNameLabel;

  public final TextView tvOpenRemarkCount;

  public final TextView tvOpenRemarkTitle;

  public final TextView tvPowerSetting;

  public final TextView tvRoleSettingCount;

  public final TextView tvRoleSettingTitle;

  public final TextView tvRoleSettingUpdateTip;

  public final ShapeTextView saveDraftText;

  public final TextView tvSaveText;

  public final TextView tvVisibilityTitle;

  public final View vNameDivider;

  /**
   * Parameters arrive in a fixed positional order that the subclass's super call must match
   * exactly. Many neighbours share a type, such as the long run of TextViews, so a swapped pair
   * still compiles and silently binds the wrong view. _localFieldCount tells ViewDataBinding how
   * many observable fields it must track.
   */
  public ActivityScriptCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditTextView cetName, ShapeConstraintLayout addImageLayout,
      ConstraintLayout clBoySelected, ConstraintLayout clBoyUnselected,
      ConstraintLayout clGirlSelected, ConstraintLayout clGirlUnselected,
      ConstraintLayout clOtherSelected, ConstraintLayout clOtherUnselected,
      FrameLayout clScriptDetail, ConstraintLayout clScriptTop, ShapeEditText introEdit,
      EditText etNameTemp, ShapeEditText openRemarkEdit, ShapeEditText etRoleSetting,
      ConstraintLayout flSave, ImageView ivAuthorMsgClose, ImageView ivBack,
      TopCropImageView ivBgSmall, ShapeConstraintLayout llAuthorMsg,
      LinearLayoutCompat llContent, ShapeLinearLayout llFailTip, LinearLayout llIntroUpdateTip,
      ShapeConstraintLayout llOpenDisclosure, LinearLayout llRoleSettingUpdateTip,
      LinearLayout llVisibilityOptions, NavBarView navBar, NestedScrollView nsvContent,
      ConstraintLayout rootLayout, TagSelectView selectTagRoleCategory, ShapeView shapeBgSave,
      SingleShareTagReadView shareTagTag, TextView stvOpenPrivate, TextView stvOpenPublic,
      TitleBar titleBar, ShapeTextView tvAuthorMsgCheck, TextView tvAuthorMsgTitle,
      TextView tvAvatarTitle, TextView tvClearImg, TextView tvFailReason,
      TextView tvGenderLabel, TextView tvIntroCount, TextView tvIntroTitle,
      TextView tvIntroUpdateTip, TextView tvNameCount, TextView tvNameLabel,
      TextView tvOpenRemarkCount, TextView tvOpenRemarkTitle, TextView tvPowerSetting,
      TextView tvRoleSettingCount, TextView tvRoleSettingTitle, TextView tvRoleSettingUpdateTip,
      ShapeTextView saveDraftText, TextView tvSaveText, TextView tvVisibilityTitle,
      View vNameDivider) {
    // The base class must be set up before any view field is assigned; it keeps the root and the
    // binding component that later rebinds use.
    super(_bindingComponent, _root, _localFieldCount);
    this.cetName = cetName;
    this.addImageLayout = addImageLayout;
    this.clBoySelected = clBoySelected;
    this.clBoyUnselected = clBoyUnselected;
    this.clGirlSelected = clGirlSelected;
    this.clGirlUnselected = clGirlUnselected;
    this.clOtherSelected = clOtherSelected;
    this.clOtherUnselected = clOtherUnselected;
    this.clScriptDetail = clScriptDetail;
    this.clScriptTop = clScriptTop;
    this.introEdit = introEdit;
    this.etNameTemp = etNameTemp;
    this.openRemarkEdit = openRemarkEdit;
    this.etRoleSetting = etRoleSetting;
    this.flSave = flSave;
    this.ivAuthorMsgClose = ivAuthorMsgClose;
    this.ivBack = ivBack;
    this.ivBgSmall = ivBgSmall;
    this.llAuthorMsg = llAuthorMsg;
    this.llContent = llContent;
    this.llFailTip = llFailTip;
    this.llIntroUpdateTip = llIntroUpdateTip;
    this.llOpenDisclosure = llOpenDisclosure;
    this.llRoleSettingUpdateTip = llRoleSettingUpdateTip;
    this.llVisibilityOptions = llVisibilityOptions;
    this.navBar = navBar;
    this.nsvContent = nsvContent;
    this.rootLayout = rootLayout;
    this.selectTagRoleCategory = selectTagRoleCategory;
    this.shapeBgSave = shapeBgSave;
    this.shareTagTag = shareTagTag;
    this.stvOpenPrivate = stvOpenPrivate;
    this.stvOpenPublic = stvOpenPublic;
    this.titleBar = titleBar;
    this.tvAuthorMsgCheck = tvAuthorMsgCheck;
    this.tvAuthorMsgTitle = tvAuthorMsgTitle;
    this.tvAvatarTitle = tvAvatarTitle;
    this.tvClearImg = tvClearImg;
    this.tvFailReason = tvFailReason;
    this.tvGenderLabel = tvGenderLabel;
    this.tvIntroCount = tvIntroCount;
    this.tvIntroTitle = tvIntroTitle;
    this.tvIntroUpdateTip = tvIntroUpdateTip;
    this.tvNameCount = tvNameCount;
    this.tvNameLabel = tvNameLabel;
    this.tvOpenRemarkCount = tvOpenRemarkCount;
    this.tvOpenRemarkTitle = tvOpenRemarkTitle;
    this.tvPowerSetting = tvPowerSetting;
    this.tvRoleSettingCount = tvRoleSettingCount;
    this.tvRoleSettingTitle = tvRoleSettingTitle;
    this.tvRoleSettingUpdateTip = tvRoleSettingUpdateTip;
    this.saveDraftText = saveDraftText;
    this.tvSaveText = tvSaveText;
    this.tvVisibilityTitle = tvVisibilityTitle;
    this.vNameDivider = vNameDivider;
  }

  /**
   * Uses the process-wide default binding component, which is null unless the app installs one
   * with DataBindingUtil.setDefaultComponent.
   */
  public static ActivityScriptCreateBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToParent is false, so the root gets no layout params from a
   * container and must be attached by the caller, for example with
   * setContentView(binding.getRoot()). The cast only holds while this layout resolves to a
   * subclass of this type.
   */
  public static ActivityScriptCreateBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    return (ActivityScriptCreateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_script_create, null, false, component);
  }
}
