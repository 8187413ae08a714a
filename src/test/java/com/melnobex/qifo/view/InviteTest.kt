package com.melnobex.qifo.view

import android.os.Looper
import android.widget.TextView
import app.device.SessionManager
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import android.content.ClipboardManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** P4: the invite poster shows the user's code and QR and saves to the gallery; a friend enters the code (their settings then show it),
 * and the user finds the friend in the invite list that the Me tab's invited-friends entry opens. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {

    /**
     * Unlike waitFor, this runs out quietly after 10 s and leaves the failure to the final
     * assertTrue, so a timeout shows as a plain assertion error that does not name what was
     * awaited.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Logs a device user in on the backend and makes it the session user; the !! fails the test
     * when the login gives back no data.
     */
    private fun login() = runBlocking { ApiRequests.deviceLogin().checkData().data!! }.also { SessionManager.setUserInfo(it) }

    @Test
    fun aFriendBindsTheCodeAndJoinsTheInviteList() {
        val backend = startBackend()
        try {
            val inviter = login()
            // The session is cleared between the two logins, so the second login is made with no
            // user set; the test then treats the two results as separate users.
            SessionManager.setUserInfo(null)
            val friend = login()

            val entry = Robolectric.buildActivity(AddInvitationCodeActivity::class.java).setup()
            // The reward text reads 10 only once the screen's data has come back, so the code is
            // typed into a screen that has finished loading.
            awaitUntil { entry.get().binding.bindRewardText.text == "10" }
            entry.get().binding.inputEdit.setText(backend.mine.inviteCode(inviter.id!!))
            entry.get().binding.nextText.performClick()
            awaitUntil { entry.get().isFinishing }
            // The backend holds 10 coin for the friend, the same as the reward the screen showed
            // before binding.
            assertEquals("10", backend.qifo.users[friend.id]!!["coin"])
            val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()   // the row now shows the inviter's code
            awaitUntil { settings.binding.settingBar5.rightText.toString() == backend.mine.inviteCode(inviter.id!!) }

            // The session goes back to the inviter, and the routes are registered anew so that
            // MainActivity's jumps resolve through ARouter.
            SessionManager.setUserInfo(inviter)
            registerRoutes()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            tap(main.findViewById(R.id.iv_mine_unselected))
            tap(main.findViewById(R.id.view_invite_friends))
            // nextScreen gives the intent that ARouter started for the invited-friends entry, and
            // building the list from that intent gives the screen the extras the jump carried.
            val list = Robolectric.buildActivity(InviteFriendsActivity::class.java, nextScreen()).setup().get()
            // A name view exists only after the list's request has returned and the RecyclerView
            // has bound a row.
            awaitUntil { list.binding.rcv.findViewById<TextView>(R.id.tv_user_name) != null }
            assertEquals(friend.nick, list.binding.rcv.findViewById<TextView>(R.id.tv_user_name).text.toString())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun thePosterShowsTheCodeAndSaves() {
        val backend = startBackend()
        try {
            registerRoutes()
            signInAsGuest()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            tap(main.findViewById(R.id.iv_mine_unselected))
            tap(main.findViewById(R.id.cl_invite_friends))
            val poster = Robolectric.buildActivity(ShareActivity::class.java, nextScreen()).setup().visible().get()
            // The poster must show the same code that the backend gives the signed-in guest.
            val code = backend.mine.inviteCode(SessionManager.getUserInfo()!!.id!!)
            assertEquals(code, poster.binding.shareQrText.text.toString())
            assertTrue(poster.binding.qrImage.drawable != null)
            // tap waits a second first, so the copy and save clicks get past the click debounce
            // and the @SingleClick window.
            tap(poster.binding.copyShareQrImage)
            assertEquals(code, poster.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
            tap(poster.binding.saveLayout)
            assertEquals("图片已保存", poster.binding.saveText.text.toString())
        } finally {
            backend.stop()
        }
    }
}
