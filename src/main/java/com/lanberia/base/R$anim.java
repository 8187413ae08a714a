/*
 * Holds int resource identifiers for window enter and exit animations: an in/out pair for each of
 * bottom, iOS, left, right, scale and top.
 */
package com.lanberia.base;

public final class R$anim {
  public static int window_bottom_in = 2130772020;

  public static int window_bottom_out = 2130772021;

  public static int window_ios_in = 2130772022;

  public static int window_ios_out = 2130772023;

  public static int window_left_in = 2130772024;

  public static int window_left_out = 2130772025;

  public static int window_right_in = 2130772026;

  public static int window_right_out = 2130772027;

  public static int window_scale_in = 2130772028;

  public static int window_scale_out = 2130772029;

  public static int window_top_in = 2130772030;

  public static int window_top_out = 2130772031;

  /**
   * The private constructor blocks instantiation, since only the static fields are used.
   */
  private R$anim() {}
}
