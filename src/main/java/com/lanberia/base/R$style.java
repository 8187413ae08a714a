/*
 * Holds resource identifiers for a dialog theme and six window animation styles, one per direction
 * plus the iOS and scale variants.
 */
package com.lanberia.base;

public final class R$style {
  public static int BaseDialogTheme = 2131951908;

  public static int BottomAnimStyle = 2131951909;

  public static int IOSAnimStyle = 2131951915;

  public static int LeftAnimStyle = 2131951916;

  public static int RightAnimStyle = 2131951951;

  public static int ScaleAnimStyle = 2131951989;

  public static int TopAnimStyle = 2131952405;

  /**
   * The private constructor blocks instantiation.
   */
  private R$style() {}
}
