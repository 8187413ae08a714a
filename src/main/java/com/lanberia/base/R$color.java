/*
 * Holds int resource identifiers for five colors: black, a second black, a third black,
 * transparent and white.
 */
package com.lanberia.base;

public final class R$color {
  public static int black = 2131034145;

  public static int black50 = 2131034146;

  public static int black_000000 = 2131034147;

  public static int transparent = 2131035347;

  public static int white = 2131035374;

  private R$color() {}
}
