/*
 * Holds one integer resource ID, which is read through Resources.getInteger.
 */
package com.lanberia.common;

public final class R$integer {
    public static int activity_anim_duration = 0x7f0a0002;

    private R$integer() {
    }
}
