/*
 * Looks up the app's label by this context's package name.
 */
package appinfo

import android.content.Context

object AppUtils {
    /** The app's label. */
    fun getAppName(context: Context): String = com.blankj.utilcode.util.AppUtils.getAppName(context.packageName)
}
