/*
 * Holds the application and its context in static fields. init must run before either is read, or
 * the lateinit access throws.
 */
package com.lanberia.base

import android.app.Application
import android.content.Context

class AppContextHolder {

    companion object {
        lateinit var application: Application
        private lateinit var appContext: Context

        /**
         * Named context() for Java, because the getContext() function below already takes the
         * getter's JVM name.
         */
        @get:JvmName("context")
        val context: Context
            get() = appContext

        fun getContext(): Context = appContext

        fun init(base: Context, app: Application) {
            appContext = base
            application = app
        }
    }
}
