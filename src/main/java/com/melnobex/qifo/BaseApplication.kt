/*
 * Splits application start-up into three abstract phases. initCore runs synchronously in onCreate,
 * initBackground runs on an IO coroutine, and initMain runs on the main thread after a 3000 ms
 * delay. Nothing orders initBackground against initMain, so neither may rely on the other having
 * finished.
 */
package com.melnobex.qifo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseApplication : Application() {

    abstract fun initBackground()
    abstract fun initMain()
    abstract fun initCore()

    override fun onCreate() {
        super.onCreate()
        initCore()
        GlobalScope.launch(Dispatchers.IO) {
            initBackground()
        }

        GlobalScope.launch(Dispatchers.Main) {
            delay(3000)
            initMain()
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleAdapter())
    }

    /**
     * Every callback here is empty, so registering this adapter has no effect on activities.
     */
    class ActivityLifecycleAdapter : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }
}
