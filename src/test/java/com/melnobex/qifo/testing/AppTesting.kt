package com.melnobex.qifo.testing

import app.device.AppSettings
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import backend.Backend
import com.alibaba.android.arouter.core.LogisticsCenter
import com.chat.theater.preload.TheaterPreloadManager
import com.blankj.utilcode.util.Utils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the build of a phone does for the app and a test does not: ARouter's Gradle plugin registers the
 * route classes that kapt generates (its dex scan finds none on the JVM).
 */
fun registerRoutes() {
    // a fresh route table each test: a test may have put its own screen under an app path
    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
    val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
    register.isAccessible = true
    for (module in listOf("app", "arouterapi")) for (kind in listOf("Root", "Providers", "Interceptors")) {
        val name = "com.alibaba.android.arouter.routes.ARouter\$\$$kind\$\$$module"
        if (runCatching { Class.forName(name) }.isSuccess) register.invoke(null, name)
    }
    val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
    router.getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
    // ARouter inits once a process and keeps the first Application and main-thread handler; each test has its own
    router.getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    router.getDeclaredField("mHandler").apply { isAccessible = true }.set(null, Handler(Looper.getMainLooper()))
}

/** Puts a test's own screen under an app path (after [registerRoutes]), declared as the manifest declares the app's. */
@Suppress("UNCHECKED_CAST")
fun route(path: String, type: Class<*>) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).addOrUpdateActivity(android.content.pm.ActivityInfo().apply { name = type.name; packageName = app.packageName })
    val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes")
    warehouse.isAccessible = true
    (warehouse.get(null) as MutableMap<String, com.alibaba.android.arouter.facade.model.RouteMeta>)[path] =
        com.alibaba.android.arouter.facade.model.RouteMeta.build(
            com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, type, path, "app", null, -1, Int.MIN_VALUE)
}

/**
 * Starts the backend stand-in and points the app's request URL at it. On a phone utilcode's provider (merged
 * into the manifest) hands utilcode the app at start; Robolectric creates no providers, so it is done here.
 */
fun startBackend(): Backend {
    Utils.init(RuntimeEnvironment.getApplication())
    // a phone starts no activity that the manifest does not declare, and its own apps take the app's implicit intents:
    // the picture picker, the share chooser, the install settings and the package installer
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    installApp("com.android.documentsui", IntentFilter(Intent.ACTION_GET_CONTENT, "image/*").apply { addCategory(Intent.CATEGORY_OPENABLE) })
    installApp("android", IntentFilter(Intent.ACTION_CHOOSER))
    installApp("com.android.settings", IntentFilter("android.settings.MANAGE_UNKNOWN_APP_SOURCES").apply { addDataScheme("package") })
    installApp("com.android.packageinstaller", IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive"))
    // the theater preloader is process-wide: it keeps the packages it fetched (into files each test has afresh) and
    // the pause of the last theater page (a test's activity is destroyed without resuming it)
    TheaterPreloadManager.doneKeys.clear()
    TheaterPreloadManager.resume()
    return Backend().start().also { AppSettings.setRequestUrl(it.url) }
}

/** Puts on the test's phone an app [name] whose screen takes the intents of [filter]. */
fun installApp(name: String, filter: IntentFilter) {
    val component = ComponentName(name, "$name.Main")
    shadowOf(RuntimeEnvironment.getApplication().packageManager).apply { addActivityIfNotPresent(component) }
        .addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
}

/** The activity that the app starts next: ARouter runs its interceptors on a pool thread, then starts it on the main looper. */
fun awaitStartedActivity(): android.content.Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        app.nextStartedActivity?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no activity was started")
}
