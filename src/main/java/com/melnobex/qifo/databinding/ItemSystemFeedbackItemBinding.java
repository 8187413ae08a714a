/*
 * Exposes twelve views of a feedback entry as final fields. They cover the time, a head icon
 * inside a frame, the question and answer texts, an image area with two guidelines and three
 * images, and a dashed separator. The subclass passes them to the constructor after the
 * ViewDataBinding base is set up.
 */
package com.melnobex.qifo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.widget.DashLineView;
import com.melnobex.qifo.widget.TopCropImageView;

public abstract class ItemSystemFeedbackItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TopCropImageView userHeadIcon;

  @NonNull
  public final DashLineView viewSeparator;

  /**
   * The order is by field name, so tvCreateTime comes after tvAnswer even though its id takes the
   * first slot in the subclass.
   */
  public ItemSystemFeedbackItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clImg, FrameLayout flHead, Guideline guideline1,
      Guideline guideline2, ImageView ivBg1, ImageView ivBg2, ImageView ivBg3, TextView tvAnswer,
      TextView tvCreateTime, TextView tvQuestion, TopCropImageView userHeadIcon,
      DashLineView viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImg = clImg;
    this.flHead = flHead;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.tvAnswer = tvAnswer;
    this.tvCreateTime = tvCreateTime;
    this.tvQuestion = tvQuestion;
    this.userHeadIcon = userHeadIcon;
    this.viewSeparator = viewSeparator;
  }
}
