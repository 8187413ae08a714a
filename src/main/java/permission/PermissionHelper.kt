/*
 * Picks the pictures permission by SDK level, checks grants through ContextCompat, and asks for
 * them through ActivityCompat with request code 1001. The activity's permission-result callback
 * receives that code.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The storage/photo permissions the pickers need, and checks of them. */
object PermissionHelper {
    private const val REQUEST_CODE = 1001

    /**
     * Computed on each read: READ_MEDIA_IMAGES from Android 13 (TIRAMISU) on,
     * READ_EXTERNAL_STORAGE below it.
     */
    @get:JvmName("needPermissions")
    val needPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    fun getNeedPermissions(): Array<String> = needPermissions

    /** True when every one of [permissions] is granted. */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        // With no permissions passed, all returns true, so the check counts as granted.
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun isGranted(context: Context, vararg permissions: String): Boolean = hasPermissions(context, *permissions)

    fun requestPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, needPermissions, REQUEST_CODE)
    }
}
