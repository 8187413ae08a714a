/*
 * Signs in a guest and submits one role as that user, then opens the Me tab. In one pass it checks
 * the header fields, the role count, the role row's chat and the check-in button. Only what loads
 * asynchronously is waited for: the ID text and the role count are polled, while the name and
 * diamonds are read after them. The backend is stopped in finally.
 */
package com.melnobex.qifo.mine

import android.widget.TextView
import app.device.SessionManager
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.row
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.ScriptTalkActivity
import com.melnobex.qifo.view.UserSignInActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** P1: the Me tab shows the signed-in user's name, ID, diamonds and own roles' count, a role of theirs opens its chat with its opening; its check-in opens the sign-in. */
@RunWith(RobolectricTestRunner::class)
class MineProfileTest {

    @Test
    fun theMeTabShowsTheUserAndOpensTheSignIn() {
        val backend = startBackend()
        try {
            registerRoutes()
            signInAsGuest()
            // The role is submitted before the Me tab opens, so the count reads 1/10 and a 小夜 row
            // exists to tap.
            runBlocking { ApiRequests.submitScript(ScriptSaveModel(name = "小夜", intro = "夜里的朋友", img_url = "http://x/1.jpg")).checkData() }
            val user = SessionManager.getUserInfo()!!

            val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            tap(main.findViewById(R.id.iv_mine_unselected))
            waitFor("the Me tab") { main.findViewById<TextView>(R.id.tv_user_id)?.text == "ID:${user.id}" }
            waitFor("my roles' count") { main.findViewById<TextView>(R.id.tv_create_role_num).text == "1/10" }
            assertEquals(user.nick, main.findViewById<TextView>(R.id.tv_user_name).text.toString())
            assertEquals("0", main.findViewById<TextView>(R.id.tv_coin_num).text.toString())
            tap(row(main, "小夜"))   // my role opens its chat, me its author
            val chat = nextScreen()
            assertEquals(ScriptTalkActivity::class.java.name, chat.component!!.className)
            // The chat intent carries the whole role as a parcelable, and its uid must be the
            // signed-in user's id, as the role's author.
            assertEquals(user.id, chat.getParcelableExtra<ScriptBean>("scriptBean")!!.uid)
            val talk = Robolectric.buildActivity(ScriptTalkActivity::class.java, chat).setup().get()
            // The chat list reaching two entries is taken as the role's opening having loaded.
            waitFor("its chat's opening") { talk.viewModel?.chatList?.size == 2 }

            // The main activity stays alive while the chat screen is built, so its check-in button
            // can still be tapped afterwards.
            tap(main.findViewById(R.id.iv_check_in))
            assertEquals(UserSignInActivity::class.java.name, nextScreen().component!!.className)
        } finally {
            backend.stop()
        }
    }
}
