/*
 * Exercises the Messages tab of the main shell and the system message screen against a local
 * backend that starts fresh for each test. Each test clears the stored session, signs in, and
 * seeds conversations, follows or notices in backend state. It then drives the UI with taps and
 * checks the next started screen together with the backend's recorded state or calls. The row
 * helper finds a conversation row by its title and pulls the list down once if the first load was
 * missed. The file-level findViewsWithText extension returns the matching views as a list.
 */
package com.melnobex.qifo.msg

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.device.SessionManager
import backend.Backend
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.popupView
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.FeedBackActivity
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.MsgDetailActivity
import com.melnobex.qifo.view.fragment.MsgChildFragment
import com.melnobex.qifo.view.fragment.MsgFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.melnobex.qifo.view.ScriptTalkActivity
import com.melnobex.qifo.view.ScriptTalkMultiActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs N0-N3: the Messages tab's container, conversations (open a role's or a group's, pin, delete), followed roles, system messages. */
@RunWith(RobolectricTestRunner::class)
class MsgDetailTest {

    /**
     * Started in setUp and stopped in tearDown, so each test sees only the data it seeds.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        // Clears any session an earlier test left behind, so each test signs in itself.
        SessionManager.setUserInfo(null)
        backend = startBackend()
        registerRoutes()
    }

    @After
    fun tearDown() = backend.stop()

    /** Starts the main shell and taps its Messages tab. */
    private fun openMessagesTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        tap(main.findViewById(R.id.iv_msg_unselected))
        return main
    }

    /**
     * The row of the list in [main] whose title reads [title], once it shows. The list's first load comes within
     * the one-second window that @SingleClick calls without a view share, after the start's activation call, and
     * is passed over: a second later the user pulls the list down.
     */
    private fun row(main: MainActivity, title: String): View {
        // found carries the match out of the waitFor block, and pulled limits the manual refresh
        // to one per call.
        var found: View? = null
        var pulled = false
        waitFor("the row $title") {
            // Matches only shown title views, then climbs the parents to the enclosing cl_item
            // row, which takes the clicks; first throws if the title has no cl_item ancestor.
            found = main.window.decorView.findViewsWithText(title)
                .firstOrNull { it.id == R.id.tv_msg_title && it.isShown }?.let { generateSequence(it) { v -> v.parent as? View }
                    .first { v -> v.id == R.id.cl_item } }
            if (found == null && !pulled) {
                pulled = true
                // A real one-second sleep before the pull, so the pull falls outside the
                // one-second window described above.
                Thread.sleep(1000)
                (main.supportFragmentManager.fragments.first { it is MsgFragment }.childFragmentManager.fragments.first { it is MsgChildFragment } as MsgChildFragment).getBinding()!!.refreshLayout.autoRefresh()
                // Advances the main looper by one second so the refresh's queued work runs.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            found != null
        }
        return found!!
    }

    @Test
    fun helpIconOpensFeedback() {
        signInAsGuest()
        val main = openMessagesTab()
        val messages = main.supportFragmentManager.fragments.first { it is MsgFragment }
        // The help icon is looked up in the Messages fragment's own view, not in the activity's.
        tap(messages.requireView().findViewById(R.id.iv_vip_entry))
        assertEquals(FeedBackActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun conversationsPinThenDeleteAfterConfirming() {
        signInAsGuest()
        // Conversations are keyed by the signed-in user's id, so the id is read after sign-in.
        val userId = SessionManager.getUserInfo()!!.id!!
        // Seeds conversations for role ids 1 and 2, whose rows this test finds by the titles 角色1
        // and 角色2.
        backend.msg.record(userId, "1", "你好")
        backend.msg.record(userId, "2", "再见")
        val main = openMessagesTab()

        // A long press opens the row's popup; performLongClick returns true only when a listener
        // handled it.
        assertTrue(row(main, "角色2").performLongClick())
        tap(popupView(R.id.pin_action_view))
        // The pin is checked on the backend's copy of the conversation, not on the order of the
        // list.
        waitFor("the pin") { backend.msg.conversations[userId]!!.first { it.roleId == "2" }.top }

        assertTrue(row(main, "角色1").performLongClick())
        tap(popupView(R.id.second_action_view))
        // Deleting needs confirmation; the backend record goes away only after the dialog's
        // tv_save is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save))
        waitFor("the delete") { backend.msg.conversations[userId]!!.none { it.roleId == "1" } }

        // Role 2's row still shows after role 1's is gone, and opening it fetches the role's
        // detail before the chat screen starts.
        tap(row(main, "角色2"))
        waitFor("the role's detail") { "home/getRoleDetail" in backend.calls }
        assertEquals(ScriptTalkActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun aGroupConversationOpensTheGroupChat() {
        signInAsGuest()
        // The conversation is recorded under the group's id, so the list shows it by the group's
        // title and opens the multi-role chat.
        val group = backend.home.groupRoles.first()
        backend.msg.record(SessionManager.getUserInfo()!!.id!!, group.id, "大家好")
        val main = openMessagesTab()
        tap(row(main, group.title))
        assertEquals(ScriptTalkMultiActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun followedRolesShowAndOpen() {
        signInAsGuest()
        // Index 2 is the role this test then finds by the title 角色3.
        backend.qifo.roles[2].followers.add(SessionManager.getUserInfo()!!.id!!)
        val main = openMessagesTab()
        tap(main.supportFragmentManager.fragments.first { it is MsgFragment }.requireView().findViewById(R.id.iv_tab_follow))
        var name: View? = null
        waitFor("the followed role") {
            // Measures and lays out the window by hand on each try, so newly bound rows are in
            // place before the search.
            main.window.decorView.run { measure(0, 0); layout(0, 0, 1080, 1920) }
            name = main.window.decorView.findViewsWithText("角色3").firstOrNull { it.isShown }
            name != null
        }
        // Climbs from the name to the view whose parent is the RecyclerView, that is, the item
        // root that takes the click.
        tap(generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView })
        waitFor("the role's detail") { "home/getRoleDetail" in backend.calls }
    }

    @Test
    fun openingASystemMessageShowsItAndMarksItRead() {
        // Logs in by device through ApiRequests, so the session has a user id for the read set
        // checked below.
        runBlocking { SessionManager.setUserInfo(ApiRequests.deviceLogin().checkData().data) }
        backend.msg.notice("旧消息", "早先的内容")
        backend.msg.notice("版本更新", "新版本已上线")
        // This test expects msgId 2 to name the second notice posted, whose title it waits for.
        val intent = Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity::class.java).putExtra("msgId", "2")
        val activity = Robolectric.buildActivity(MsgDetailActivity::class.java, intent).setup().get()
        waitFor("the message") { activity.binding.tvTitle.text.toString() == "版本更新" }
        assertEquals("新版本已上线", activity.binding.tvContent.text.toString())
        // Only the opened notice is marked read; the first one stays out of the set.
        assertEquals(setOf("2"), backend.msg.read[SessionManager.getUserInfo()!!.id])
    }
}

/**
 * Wraps View.findViewsWithText, which fills a list the caller passes in. The platform match is a
 * case-insensitive containment, so the title 角色1 would also match 角色10.
 */
private fun View.findViewsWithText(text: String): List<View> =
    ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
