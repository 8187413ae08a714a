/*
 * Holds the resource identifier for the window animation duration.
 */
package com.lanberia.base;

public final class R$integer {
  public static int window_anim_duration = 2131361863;

  private R$integer() {}
}
