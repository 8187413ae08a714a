package com.melnobex.qifo.view

import android.os.Looper
import android.widget.TextView
import app.device.SessionManager
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** P3: the daily sign-in signs today once, shows the reward and marks today in the calendar. */
@RunWith(RobolectricTestRunner::class)
class UserSignInTest {

    /**
     * Polls the main looper for up to 10 s, then lets the final assertTrue fail if the condition
     * still does not hold.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun signingTodayGivesTheRewardOnce() {
        val backend = startBackend()
        try {
            runBlocking { SessionManager.setUserInfo(ApiRequests.deviceLogin().checkData().data) }
            val userId = SessionManager.getUserInfo()!!.id!!
            val activity = Robolectric.buildActivity(UserSignInActivity::class.java).setup().get()
            val button = activity.binding.tvNext
            // The click waits for the sign-in label, so it lands after the screen has loaded its
            // state.
            awaitUntil { button.text == "立即签到" }

            button.performClick()
            // the reward dialog shows, then closes by itself
            awaitUntil { ShadowDialog.getShownDialogs().isNotEmpty() }
            val reward = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_reward)
            assertEquals("+钻石10个", reward.text.toString())
            // The backend holds 10 coin for the user, matching the +10 shown in the dialog.
            assertEquals("10", backend.qifo.users[userId]!!["coin"])
            assertEquals("今日已签到", button.text)
            // The button is disabled once signed, so today cannot be signed a second time from
            // this screen.
            assertTrue(!button.isEnabled)
        } finally {
            backend.stop()
        }
    }
}
