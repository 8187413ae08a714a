package com.melnobex.qifo.testing

import android.os.Looper
import android.view.View
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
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
