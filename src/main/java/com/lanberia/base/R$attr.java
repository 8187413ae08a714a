/*
 * Holds int resource identifiers for title bar attributes covering bar height, divider, left and
 * right icon and text, visibility switches, and title text, color, gradient and size.
 */
package com.lanberia.base;

public final class R$attr {
  /**
   * The values run consecutively from 2130904517 to 2130904548 in the same order as the
   * fly_TitleBar array in R$styleable, so each index field there selects its matching attribute
   * here. For example, tb_leftTextSize, 2130904527, sits at index 10. The fields are not final, so
   * a reassignment would break that pairing.
   */
  public static int tb_addStatusBarHeight = 2130904517;

  public static int tb_barHeight = 2130904518;

  public static int tb_dividerColor = 2130904519;

  public static int tb_dividerHeight = 2130904520;

  public static int tb_leftIcon = 2130904521;

  public static int tb_leftIconHight = 2130904522;

  public static int tb_leftPadding = 2130904523;

  public static int tb_leftText = 2130904524;

  public static int tb_leftTextColor = 2130904525;

  public static int tb_leftTextLeftMargin = 2130904526;

  public static int tb_leftTextSize = 2130904527;

  public static int tb_rightIcon = 2130904528;

  public static int tb_rightIconHight = 2130904529;

  public static int tb_rightPadding = 2130904530;

  public static int tb_rightText = 2130904531;

  public static int tb_rightTextBold = 2130904532;

  public static int tb_rightTextColor = 2130904533;

  public static int tb_rightTextLeftMargin = 2130904534;

  public static int tb_rightTextSize = 2130904535;

  public static int tb_showDivider = 2130904536;

  public static int tb_showLeftFunc = 2130904537;

  public static int tb_showLeftIcon = 2130904538;

  public static int tb_showLeftText = 2130904539;

  public static int tb_showRightFunc = 2130904540;

  public static int tb_showRightIcon = 2130904541;

  public static int tb_showRightText = 2130904542;

  public static int tb_title = 2130904543;

  public static int tb_titleBold = 2130904544;

  public static int tb_titleColor = 2130904545;

  public static int tb_titleGradientEndColor = 2130904546;

  public static int tb_titleGradientStartColor = 2130904547;

  public static int tb_titleSize = 2130904548;

  /**
   * The private constructor blocks instantiation.
   */
  private R$attr() {}
}
