/*
 * Holds view and value IDs used with findViewById and layout attributes, one distinct int per
 * name, sorted by name, in a non-instantiable final class. All names share one flat namespace, so
 * two layouts that each use tv_title get the same ID. A findViewById call then returns whichever
 * matching view it reaches first in the tree it searches.
 */
package com.lanberia.common;

public final class R$id {
    public static int center = 0x7f09009f;
    public static int chinese = 0x7f0900aa;
    public static int cl_main = 0x7f0900c8;
    public static int count = 0x7f090100;
    public static int english = 0x7f09013a;
    public static int half = 0x7f090192;
    public static int home_banner = 0x7f090199;
    public static int horizontal = 0x7f09019b;
    public static int image_loading = 0x7f0901a5;
    public static int iv_title = 0x7f09027a;
    public static int left = 0x7f090297;
    public static int loading = 0x7f090311;
    public static int mobile = 0x7f090348;
    public static int name = 0x7f09036b;
    public static int nonnull = 0x7f09037b;
    public static int number = 0x7f090384;
    public static int one = 0x7f09038b;
    public static int progress = 0x7f0903c1;
    public static int right = 0x7f0903e4;
    public static int square = 0x7f09045f;
    public static int tools_banner = 0x7f0904af;
    public static int tv_cancel = 0x7f0904e6;
    public static int tv_content = 0x7f0904fc;
    public static int tv_permission_description_message = 0x7f090576;
    public static int tv_save = 0x7f0905a2;
    public static int tv_title = 0x7f0905db;
    public static int tv_wait_message = 0x7f0905f7;
    public static int vertical = 0x7f09061e;
    public static int view_split = 0x7f090647;

    private R$id() {
    }
}
