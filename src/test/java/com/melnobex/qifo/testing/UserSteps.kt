package com.melnobex.qifo.testing

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Clicks as a user does: a second passes first, on the looper's clock for the screens' click debounce and on the
 * wall clock for @SingleClick's window (its cut counts by System.currentTimeMillis).
 */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    Thread.sleep(1000)
    view.performClick()
}

/** Signs in as a guest on the backend stand-in and keeps the session, as the start does. */
fun signInAsGuest() = runBlocking { UserInfoManager.saveUserInfo(ApiRequests.deviceLogin().checkData().data) }

/** The screen the app opens next (ARouter starts it once its interceptors have passed), at most 10 s. */
fun nextScreen(): android.content.Intent {
    val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
    var next: android.content.Intent? = null
    waitFor("the next screen") { next = app.nextStartedActivity; next != null }
    return next!!
}

/** A view of the popup window that shows last. */
fun popupView(id: Int): View {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    return roots.reversed().firstNotNullOf { it.findViewById<View>(id) }
}

/** A picture file of [width] x [height] in [screen]'s cache, as the gallery hands one on. */
fun picture(screen: Activity, width: Int, height: Int): Uri = File(screen.cacheDir, "picture.png").also { file ->
    file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}.let { Uri.fromFile(it) }

/** Crops on uCrop's screen the picture that [screen] sent there, as the user does, and hands the crop back to [screen]. */
fun cropFor(screen: Activity) {
    val request = shadowOf(screen).nextStartedActivityForResult
    val crop = Robolectric.buildActivity(UCropActivity::class.java, request.intent).setup().get()
    crop.window.decorView.findViewWithTag<View>(UCropActivity.TAG_DONE).performClick()
    shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
}
