/*
 * Pairs the fly_TitleBar attribute array with one index field per attribute, so a reader can
 * select a title bar attribute's value by position. Each index field is the position of the
 * matching R$attr identifier in the array.
 */
package com.lanberia.base;

public final class R$styleable {
  /**
   * The array holds 32 identifiers, indices 0 through 31, equal to the R$attr tb_ values in the
   * same order. For example, index 31 holds 2130904548, which is tb_titleSize.
   */
  public static int[] fly_TitleBar = new int[] {
    2130904517, 2130904518, 2130904519, 2130904520, 2130904521, 2130904522, 
    2130904523, 2130904524, 2130904525, 2130904526, 2130904527, 2130904528, 
    2130904529, 2130904530, 2130904531, 2130904532, 2130904533, 2130904534, 
    2130904535, 2130904536, 2130904537, 2130904538, 2130904539, 2130904540, 
    2130904541, 2130904542, 2130904543, 2130904544, 2130904545, 2130904546, 
    2130904547, 2130904548};

  /**
   * This field has no initializer, so it defaults to 0, the position of 2130904517, which is
   * tb_addStatusBarHeight.
   */
  public static int fly_TitleBar_tb_addStatusBarHeight;

  public static int fly_TitleBar_tb_barHeight = 1;

  public static int fly_TitleBar_tb_dividerColor = 2;

  public static int fly_TitleBar_tb_dividerHeight = 3;

  public static int fly_TitleBar_tb_leftIcon = 4;

  public static int fly_TitleBar_tb_leftIconHight = 5;

  public static int fly_TitleBar_tb_leftPadding = 6;

  public static int fly_TitleBar_tb_leftText = 7;

  public static int fly_TitleBar_tb_leftTextColor = 8;

  public static int fly_TitleBar_tb_leftTextLeftMargin = 9;

  public static int fly_TitleBar_tb_leftTextSize = 10;

  public static int fly_TitleBar_tb_rightIcon = 11;

  public static int fly_TitleBar_tb_rightIconHight = 12;

  public static int fly_TitleBar_tb_rightPadding = 13;

  public static int fly_TitleBar_tb_rightText = 14;

  public static int fly_TitleBar_tb_rightTextBold = 15;

  public static int fly_TitleBar_tb_rightTextColor = 16;

  public static int fly_TitleBar_tb_rightTextLeftMargin = 17;

  public static int fly_TitleBar_tb_rightTextSize = 18;

  public static int fly_TitleBar_tb_showDivider = 19;

  public static int fly_TitleBar_tb_showLeftFunc = 20;

  public static int fly_TitleBar_tb_showLeftIcon = 21;

  public static int fly_TitleBar_tb_showLeftText = 22;

  public static int fly_TitleBar_tb_showRightFunc = 23;

  public static int fly_TitleBar_tb_showRightIcon = 24;

  public static int fly_TitleBar_tb_showRightText = 25;

  public static int fly_TitleBar_tb_title = 26;

  public static int fly_TitleBar_tb_titleBold = 27;

  public static int fly_TitleBar_tb_titleColor = 28;

  public static int fly_TitleBar_tb_titleGradientEndColor = 29;

  public static int fly_TitleBar_tb_titleGradientStartColor = 30;

  /**
   * This is the last index. The index fields are not final, so changing one would make it read a
   * different attribute than its name says.
   */
  public static int fly_TitleBar_tb_titleSize = 31;

  /**
   * The private constructor blocks instantiation.
   */
  private R$styleable() {}
}
