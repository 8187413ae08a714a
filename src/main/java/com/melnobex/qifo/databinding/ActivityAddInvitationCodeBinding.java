/*
 * Holds typed references to the views of the activity_add_invitation_code layout in eight public
 * final fields, each assigned once in the constructor. The static inflate methods use
 * ViewDataBinding.inflateInternal to return an instance wired to a freshly inflated, unattached
 * layout.
 */
package com.melnobex.qifo.databinding;

import com.melnobex.qifo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanberia.base.TitleBar;

public abstract class ActivityAddInvitationCodeBinding extends ViewDataBinding {
  public final EditText inputEdit;

  public final ImageView bannerImage;

  public final View inputBgView;

  public final LinearLayout hintTipLayout;

  public final TitleBar titleBar;

  public final TextView bindRewardText;

  public final TextView largeTitleText;

  public final TextView nextText;

  /**
   * After the ViewDataBinding setup, stores each view exactly as passed; a null argument leaves
   * that field null.
   */
  public ActivityAddInvitationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText inputEdit, ImageView bannerImage, View inputBgView,
      LinearLayout hintTipLayout, TitleBar titleBar, TextView bindRewardText,
      TextView largeTitleText, TextView nextText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.bannerImage = bannerImage;
    this.inputBgView = inputBgView;
    this.hintTipLayout = hintTipLayout;
    this.titleBar = titleBar;
    this.bindRewardText = bindRewardText;
    this.largeTitleText = largeTitleText;
    this.nextText = nextText;
  }

  /**
   * Uses DataBindingUtil's default component when the caller supplies none.
   */
  public static ActivityAddInvitationCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddInvitationCodeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passes no parent and attachToParent false, so the caller places the root view itself.
    return ViewDataBinding.<ActivityAddInvitationCodeBinding>inflateInternal(inflater, R.layout.activity_add_invitation_code, null, false, bindingComponent);
  }
}
