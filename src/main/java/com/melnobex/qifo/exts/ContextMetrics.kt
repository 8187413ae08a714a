/*
 * Converts the display's pixel height to dp by dividing by density.
 */
package com.melnobex.qifo.exts

import android.content.Context

fun Context.getScreenHeightDp(): Float{
    return resources.displayMetrics.heightPixels / resources.displayMetrics.density
}
