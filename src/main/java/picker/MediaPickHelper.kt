package picker

import android.app.Activity

/**
 * Opens the picture picker: [launch] starts the system's photo picker. The caller's @Permissions has
 * asked for the pictures permission before this runs.
 */
object MediaPickHelper {

    fun pick(activity: Activity, launch: () -> Unit) {
        launch()
    }
}
