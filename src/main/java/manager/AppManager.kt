/*
 * Keeps one application reference in a single, eagerly built instance. init must run before
 * application is read, or the lateinit property throws.
 */
package manager

import android.app.Application

/** Holds the application for the app's managers. */
class AppManager private constructor() {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = AppManager()

        fun getInstance() = instance
    }
}
