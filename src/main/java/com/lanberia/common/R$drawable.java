/*
 * Holds resource IDs for drawables, one static int per name and sorted by name, which are passed
 * to view or Resources calls that load backgrounds and images. Unlike the dimension IDs, these
 * values are sparse, for example 0x7f0700a2 followed by 0x7f0700c7.
 */
package com.lanberia.common;

public final class R$drawable {
    public static int bg_selector_next_button = 0x7f0700a2;
    public static int common_bg_color_white_radius_20 = 0x7f0700c7;
    public static int common_bg_color_white_radius_30 = 0x7f0700c8;
    public static int common_bg_dialog_cancel_gray = 0x7f0700c9;
    public static int common_bg_dialog_confirm_gradient = 0x7f0700ca;
    public static int custom_cursor = 0x7f0700cb;
    public static int permission_description_popup_bg = 0x7f070149;
    public static int rating_star_fill_ic = 0x7f07014a;
    public static int rating_star_half_ic = 0x7f07014b;
    public static int rating_star_off_ic = 0x7f07014c;
    public static int shape_updatedialog_progressbar = 0x7f070151;

    private R$drawable() {
    }
}
