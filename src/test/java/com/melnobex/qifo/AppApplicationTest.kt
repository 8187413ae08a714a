/*
 * Checks that the Application built from the manifest has run its start-up. Hawk must be built,
 * the stored channel must be official, EasyHttp must be configured in the background, and
 * SmartRefreshLayout's footer must be the app's own.
 */
package com.melnobex.qifo

import android.app.Activity
import android.os.Looper
import app.device.DeviceInfo
import com.hjq.http.EasyConfig
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    @Test
    fun startsThroughItsInitSteps() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppApplication)
        assertTrue(Hawk.isBuilt())
        assertEquals("official", DeviceInfo.getStoredChannel(app))
        // initBackground runs on the IO dispatcher: EasyHttp is set up against the app's request URL
        val deadline = System.currentTimeMillis() + 5000
        // EasyConfig.getInstance fails until the background setup finishes, so the test polls it
        // every 20 ms for up to 5 seconds.
        while (runCatching { EasyConfig.getInstance() }.isFailure && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(EasyConfig.getInstance().server.host.isNotEmpty())
        // and SmartRefreshLayout gets the app's header and footer
        val layout = SmartRefreshLayout(app)
        Robolectric.buildActivity(Activity::class.java).setup().visible().get().setContentView(layout)
        shadowOf(Looper.getMainLooper()).idle()
        // The footer is checked only after the layout has been attached to a visible activity and
        // the looper has run.
        assertTrue(layout.refreshFooter is com.lanberia.common.other.SmartBallPulseFooter)
    }
}
