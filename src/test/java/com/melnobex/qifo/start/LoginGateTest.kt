package com.melnobex.qifo.start

import android.app.Activity
import android.os.Looper
import app.device.SessionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.base.bean.UserInfo
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.route
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** S9: the login gate — ARouter's LoginInterceptor, the token-expiry codes, and the woven @SingleClick. */
@RunWith(RobolectricTestRunner::class)
class LoginGateTest {

    /** Screens that stand where the login and settings screens (other parts of the app) will be. */
    class LoginScreen : Activity()
    class SettingScreen : Activity()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun signedOutNavigationAndAnExpiredTokenOpenLogin() {
        registerRoutes()
        route("/app/LoginEmailActivity", LoginScreen::class.java)
        route("/app/SettingActivity", SettingScreen::class.java)
        val backend = startBackend()
        try {
            // signed out, a screen that needs a user is stopped and the login screen opens instead
            // (the login jumps are throttled to one a second, and the app's start counts: wait that out first)
            Thread.sleep(1100)
            ARouter.getInstance().build("/app/SettingActivity").navigation()
            waitFor("the interceptor") { nextScreen() == LoginScreen::class.java.name }
            // a second try at once: the interceptor stops it again, and the throttled login jump stays put
            ARouter.getInstance().build("/app/SettingActivity").navigation()
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(nextScreen())

            // an expired token: the session is dropped and the login screen opens
            SessionManager.setUserInfo(UserInfo(token = "expired"))
            runBlocking { runCatching { ApiRequests.getUserInfo().checkData() } }
            assertNull(SessionManager.getToken())
            waitFor("the login screen") { nextScreen() == LoginScreen::class.java.name }

            // signed in, it goes through
            SessionManager.setUserInfo(UserInfo(token = "signed-in"))
            ARouter.getInstance().build("/app/SettingActivity").navigation()
            waitFor("the settings screen") { nextScreen() == SettingScreen::class.java.name }
        } finally {
            backend.stop()
        }
    }
}
