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

/** P4: a friend enters the user's invite code, and the user finds the friend in the invite list. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun login() = runBlocking { ApiRequests.deviceLogin().checkData().data!! }.also { SessionManager.setUserInfo(it) }

    @Test
    fun aFriendBindsTheCodeAndJoinsTheInviteList() {
        val backend = startBackend()
        try {
            val inviter = login()
            SessionManager.setUserInfo(null)
            val friend = login()

            val entry = Robolectric.buildActivity(AddInvitationCodeActivity::class.java).setup()
            awaitUntil { entry.get().binding.bindRewardText.text == "10" }
            entry.get().binding.inputEdit.setText(backend.mine.inviteCode(inviter.id!!))
            entry.get().binding.nextText.performClick()
            awaitUntil { entry.get().isFinishing }
            assertEquals("10", backend.qifo.users[friend.id]!!["coin"])

            SessionManager.setUserInfo(inviter)
            val list = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
            awaitUntil { list.binding.rcv.findViewById<TextView>(R.id.tv_user_name) != null }
            assertEquals(friend.nick, list.binding.rcv.findViewById<TextView>(R.id.tv_user_name).text.toString())
        } finally {
            backend.stop()
        }
    }
}
