/*
 * Returns the name of the network-type enum constant that utilcode's NetworkUtils reports.
 */
package util

import android.content.Context
import com.blankj.utilcode.util.NetworkUtils

object NetworkInfo {
    fun networkType(context: Context): String = NetworkUtils.getNetworkType().name
}
