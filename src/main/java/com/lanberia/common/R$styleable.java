/*
 * Maps each custom view's set of declared attributes to an int array of attribute resource IDs,
 * with one index constant for each attribute. A view passes an array such as CallMenuView to
 * Context.obtainStyledAttributes and then reads each value from the returned TypedArray at the
 * matching index, for example getInt(CallMenuView_menu_type, fallback). An array and its index
 * constants share a name prefix, and each index is the position of its attribute in that array, so
 * the two must change together. The class holds only static data and cannot be instantiated.
 */
package com.lanberia.common;

/** Styleable resources (包含属性类型) */
public final class R$styleable {
  /**
   * Three attribute IDs; the three CallMenuView_ constants below index them as 0, 1 and 2, in the
   * same order.
   */
  public static int[] CallMenuView =
      new int[] {
        0x7f0303d2, 0x7f0303d3, 0x7f0303d4
      };
  /**
   * Index 0 selects the first ID of CallMenuView, so the menu letter text is read from position 0
   * of the TypedArray built from that array.
   */
  public static int CallMenuView_menu_letter_text = 0x0000;
  public static int CallMenuView_menu_text = 0x0001;
  public static int CallMenuView_menu_type = 0x0002;
  /**
   * A one-entry array, so ClearEditText_clearIconDrawable, at 0, is its only valid index.
   */
  public static int[] ClearEditText =
      new int[] {
        0x7f030119
      };
  public static int ClearEditText_clearIconDrawable = 0x0000;
  /**
   * Six IDs read by CodeEditText; the indices below run 0 to 5 in the alphabetical order of their
   * names, from errorBackground first to strokeWidth last.
   */
  public static int[] CodeEditText =
      new int[] {
        0x7f030227,
        0x7f03058c,
        0x7f03058e,
        0x7f03058f,
        0x7f030590,
        0x7f030591
      };
  public static int CodeEditText_errorBackground = 0x0000;
  public static int CodeEditText_strokeBackground = 0x0001;
  public static int CodeEditText_strokeHeight = 0x0002;
  public static int CodeEditText_strokeLength = 0x0003;
  public static int CodeEditText_strokePadding = 0x0004;
  public static int CodeEditText_strokeWidth = 0x0005;
  public static int[] CountdownView =
      new int[] {
        0x7f03019a,
        0x7f03019b
      };
  public static int CountdownView_countdownFinishColor = 0x0000;
  public static int CountdownView_countdownRunningColor = 0x0001;
  /**
   * Holds a framework attribute rather than an app one, so the stub reads the standard
   * android:layout value; its index constant carries an android_ prefix to show this.
   */
  public static int[] CustomViewStub =
      new int[] {
        android.R.attr.layout
      };
  public static int CustomViewStub_android_layout = 0x0000;
  public static int[] DrawableTextView =
      new int[] {
        0x7f0301fa,
        0x7f030205
      };
  public static int DrawableTextView_drawableHeight = 0x0000;
  public static int DrawableTextView_drawableWidth = 0x0001;
  public static int[] HorizontalView =
      new int[] {
        0x7f03020c
      };
  public static int HorizontalView_dsv_orientation = 0x0000;
  /**
   * Ten entries in two groups: indices 0 to 4 belong to the mh-prefixed names and 5 to 9 to the
   * srl-prefixed names with the same suffixes.
   */
  public static int[] MaterialHeader =
      new int[] {
        0x7f0303d8,
        0x7f0303d9,
        0x7f0303da,
        0x7f0303db,
        0x7f0303dc,
        0x7f03055b,
        0x7f03055e,
        0x7f03055f,
        0x7f030560,
        0x7f030561
      };
  public static int MaterialHeader_mhPrimaryColor = 0x0000;
  public static int MaterialHeader_mhScrollableWhenRefreshing = 0x0001;
  public static int MaterialHeader_mhShadowColor = 0x0002;
  public static int MaterialHeader_mhShadowRadius = 0x0003;
  public static int MaterialHeader_mhShowBezierWave = 0x0004;
  /**
   * Index 5 is the sixth entry and the first of the srl group. Reading one property from both
   * groups takes two separate lookups, for example positions 0 and 5 for the primary color.
   */
  public static int MaterialHeader_srlPrimaryColor = 0x0005;
  public static int MaterialHeader_srlScrollableWhenRefreshing = 0x0006;
  public static int MaterialHeader_srlShadowColor = 0x0007;
  public static int MaterialHeader_srlShadowRadius = 0x0008;
  public static int MaterialHeader_srlShowBezierWave = 0x0009;
  public static int[] MeFragmentItemView =
      new int[] {
        0x7f0303cb,
        0x7f0303cc,
        0x7f0303cd
      };
  public static int MeFragmentItemView_me_ivSrc = 0x0000;
  public static int MeFragmentItemView_me_line = 0x0001;
  public static int MeFragmentItemView_me_text = 0x0002;
  public static int[] PlayButton =
      new int[] {
        0x7f030448,
        0x7f030449,
        0x7f03044a
      };
  public static int PlayButton_pb_animDuration = 0x0000;
  public static int PlayButton_pb_lineColor = 0x0001;
  public static int PlayButton_pb_lineSize = 0x0002;
  /**
   * A one-entry array, so RatioFrameLayout_sizeRatio, at 0, is its only index.
   */
  public static int[] RatioFrameLayout =
      new int[] {
        0x7f030515
      };
  public static int RatioFrameLayout_sizeRatio = 0x0000;
  public static int[] RegexEditText =
      new int[] {
        0x7f0302d3,
        0x7f030489
      };
  public static int RegexEditText_inputRegex = 0x0000;
  public static int RegexEditText_regexType = 0x0001;
  /**
   * Nine IDs; the index constants run from backgroundColor at 0 to progress at 8, in alphabetical
   * order of their names.
   */
  public static int[] RoundedProgressBar =
      new int[] {
        0x7f030058,
        0x7f030074,
        0x7f030133,
        0x7f030193,
        0x7f030292,
        0x7f030293,
        0x7f030294,
        0x7f0303bd,
        0x7f030469
      };
  public static int RoundedProgressBar_backgroundColor = 0x0000;
  public static int RoundedProgressBar_barHeight = 0x0001;
  public static int RoundedProgressBar_color = 0x0002;
  public static int RoundedProgressBar_cornerRadius = 0x0003;
  public static int RoundedProgressBar_gradientCenterColor = 0x0004;
  public static int RoundedProgressBar_gradientEndColor = 0x0005;
  public static int RoundedProgressBar_gradientStartColor = 0x0006;
  /**
   * Index 7 is the eighth entry, just before progress at 8.
   */
  public static int RoundedProgressBar_max = 0x0007;
  public static int RoundedProgressBar_progress = 0x0008;
  public static int[] ScaleImageView =
      new int[] {
        0x7f030497
      };
  public static int ScaleImageView_scaleRatio = 0x0000;
  /**
   * Twenty-four IDs, the largest array here; the SettingBar_ indices below run from 0x0000 to
   * 0x0017, that is, 0 to 23.
   */
  public static int[] SettingBar =
      new int[] {
        0x7f030076,
        0x7f030077,
        0x7f030078,
        0x7f030079,
        0x7f03007a,
        0x7f03007b,
        0x7f03007c,
        0x7f03007d,
        0x7f03007e,
        0x7f03007f,
        0x7f030080,
        0x7f030081,
        0x7f030082,
        0x7f030083,
        0x7f030084,
        0x7f030085,
        0x7f030086,
        0x7f030087,
        0x7f030088,
        0x7f030089,
        0x7f03008a,
        0x7f03008b,
        0x7f03008c,
        0x7f03008d
      };
  public static int SettingBar_bar_leftDrawable = 0x0000;
  public static int SettingBar_bar_leftDrawablePadding = 0x0001;
  public static int SettingBar_bar_leftDrawableSize = 0x0002;
  public static int SettingBar_bar_leftDrawableTint = 0x0003;
  public static int SettingBar_bar_leftText = 0x0004;
  public static int SettingBar_bar_leftTextColor = 0x0005;
  public static int SettingBar_bar_leftTextHint = 0x0006;
  public static int SettingBar_bar_leftTextSize = 0x0007;
  public static int SettingBar_bar_lineDrawable = 0x0008;
  public static int SettingBar_bar_lineMargin = 0x0009;
  /**
   * Hex 0x000a is decimal 10, so lineSize is the eleventh entry of SettingBar.
   */
  public static int SettingBar_bar_lineSize = 0x000a;
  public static int SettingBar_bar_lineVisible = 0x000b;
  public static int SettingBar_bar_rightDrawable = 0x000c;
  public static int SettingBar_bar_rightDrawablePadding = 0x000d;
  public static int SettingBar_bar_rightDrawableSize = 0x000e;
  public static int SettingBar_bar_rightDrawableTint = 0x000f;
  public static int SettingBar_bar_rightText = 0x0010;
  public static int SettingBar_bar_rightTextColor = 0x0011;
  public static int SettingBar_bar_rightTextHint = 0x0012;
  public static int SettingBar_bar_rightTextSize = 0x0013;
  public static int SettingBar_bar_switchChecked = 0x0014;
  public static int SettingBar_bar_switchOffDrawable = 0x0015;
  public static int SettingBar_bar_switchOnDrawable = 0x0016;
  /**
   * Hex 0x0017 is 23, the last valid index of the 24-entry array.
   */
  public static int SettingBar_bar_textBold = 0x0017;
  /**
   * Nine IDs. The grade settings take indices 1 to 6, between fillDrawable at 0 and halfDrawable
   * and normalDrawable at 7 and 8.
   */
  public static int[] SimpleRatingBar =
      new int[] {
        0x7f030252,
        0x7f03028c,
        0x7f03028d,
        0x7f03028e,
        0x7f03028f,
        0x7f030290,
        0x7f030291,
        0x7f030296,
        0x7f030423
      };
  public static int SimpleRatingBar_fillDrawable = 0x0000;
  public static int SimpleRatingBar_grade = 0x0001;
  public static int SimpleRatingBar_gradeCount = 0x0002;
  public static int SimpleRatingBar_gradeHeight = 0x0003;
  public static int SimpleRatingBar_gradeSpace = 0x0004;
  public static int SimpleRatingBar_gradeStep = 0x0005;
  public static int SimpleRatingBar_gradeWidth = 0x0006;
  public static int SimpleRatingBar_halfDrawable = 0x0007;
  public static int SimpleRatingBar_normalDrawable = 0x0008;
  /**
   * Eight framework attributes come first and one app attribute comes last, so triangle sits at
   * index 8.
   */
  public static int[] SlantedTextView =
      new int[] {
        android.R.attr.colorBackground,
        android.R.attr.textSize,
        android.R.attr.textStyle,
        android.R.attr.textColor,
        android.R.attr.gravity,
        android.R.attr.text,
        android.R.attr.paddingHorizontal,
        android.R.attr.paddingVertical,
        0x7f03067e
      };
  /**
   * The constants below are listed alphabetically, not by position, so their values jump around.
   * Gravity is 4 because android.R.attr.gravity is the fifth entry, while textSize is 1 because it
   * is the second. Each value must match the attribute's slot in the array, not the constant's
   * place in this list.
   */
  public static int SlantedTextView_android_colorBackground = 0x0000;
  public static int SlantedTextView_android_gravity = 0x0004;
  public static int SlantedTextView_android_paddingHorizontal = 0x0006;
  public static int SlantedTextView_android_paddingVertical = 0x0007;
  public static int SlantedTextView_android_text = 0x0005;
  public static int SlantedTextView_android_textColor = 0x0003;
  public static int SlantedTextView_android_textSize = 0x0001;
  public static int SlantedTextView_android_textStyle = 0x0002;
  public static int SlantedTextView_triangle = 0x0008;
  public static int[] SubmitButton =
      new int[] {
        0x7f030228,
        0x7f03046c,
        0x7f03046d,
        0x7f03059d
      };
  public static int SubmitButton_errorColor = 0x0000;
  public static int SubmitButton_progressColor = 0x0001;
  public static int SubmitButton_progressStyle = 0x0002;
  public static int SubmitButton_succeedColor = 0x0003;
  /**
   * Both entries are framework attributes, so the switch reads the standard android:enabled and
   * android:checked values at indices 0 and 1.
   */
  public static int[] SwitchButton =
      new int[] {
        android.R.attr.enabled,
        android.R.attr.checked
      };
  public static int SwitchButton_android_enabled = 0x0000;
  public static int SwitchButton_android_checked = 0x0001;
  public static int[] UnifiedView =
      new int[] {
        0x7f03047c
      };
  public static int UnifiedView_ratio = 0x0000;
  /**
   * Six IDs, indexed 0 to 5 by the WaveSideBar_sidebar_ constants from lazy_respond to text_size.
   */
  public static int[] WaveSideBar =
      new int[] {
        0x7f030507,
        0x7f030508,
        0x7f030509,
        0x7f03050a,
        0x7f03050b,
        0x7f03050c
      };
  public static int WaveSideBar_sidebar_lazy_respond = 0x0000;
  public static int WaveSideBar_sidebar_max_offset = 0x0001;
  public static int WaveSideBar_sidebar_position = 0x0002;
  public static int WaveSideBar_sidebar_text_alignment = 0x0003;
  public static int WaveSideBar_sidebar_text_color = 0x0004;
  public static int WaveSideBar_sidebar_text_size = 0x0005;
  /**
   * A one-entry array, so ZoomView_zoomScale, at 0, is its only index.
   */
  public static int[] ZoomView =
      new int[] {
        0x7f0306c2
      };
  public static int ZoomView_zoomScale = 0x0000;


  /**
   * Private, so no instance can be made and every member is used statically.
   */
  private R$styleable() {}
}
