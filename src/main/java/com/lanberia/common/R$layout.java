/*
 * Holds the five layout resource IDs, each passed to an inflater or to setContentView to build a
 * view tree from that layout.
 */
package com.lanberia.common;

public final class R$layout {
    public static int common_dialog_loading = 0x7f0c0050;
    public static int common_dialog_sure_cancel = 0x7f0c0051;
    public static int common_dialog_sure_title = 0x7f0c0052;
    public static int common_layout_me_item = 0x7f0c0053;
    public static int permission_description_popup = 0x7f0c0129;

    private R$layout() {
    }
}
