/*
 * Runs the group flow under Robolectric: a group's detail page, following it and starting its
 * chat, then the group chat itself with a coin-limited send. Screens are started through
 * ARouterUtils, read back with nextScreen() and built by hand; each controller is kept in started
 * so tearDown can pause, stop and destroy them newest first before stopping the backend.
 */
package com.melnobex.qifo.chat

import android.app.Activity
import app.device.SessionManager
import backend.Backend
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.standIn
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.ScriptDetailMultiActivity
import com.melnobex.qifo.view.ScriptTalkMultiActivity
import com.melnobex.qifo.view.MemberCenterActivity
import com.melnobex.qifo.testing.typedOut
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.runBlocking
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** G1: a group's detail and its follow, on to the group chat. G2: the group chat. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    private lateinit var backend: Backend
    /**
     * Controllers of the screens built in a test, walked in reverse in tearDown.
     */
    private val started = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        backend = startBackend()
        registerRoutes()
        signInAsGuest()
    }

    @After
    fun tearDown() {
        // Takes each screen down through pause, stop and destroy, the most recently started first.
        started.reversed().forEach { it.pause().stop().destroy() }
        backend.stop()
    }

    @Test
    fun groupDetailFollowsAndStartsTheChat() {
        ARouterUtils.jumpToScriptDetailMulti("g2", "")
        val detail = Robolectric.buildActivity(ScriptDetailMultiActivity::class.java, nextScreen()).also { started.add(it) }
            .setup().visible().get()
        // Waits for both the title and the three role rows, since the page loads asynchronously.
        waitFor("the group") { detail.binding.groupTitleText.text.toString() == "群聊2" && detail.binding.roleList.adapter?.itemCount == 3 }
        // The follow button is reached by position, the title bar's third child; a change to the
        // title bar's children changes what is tapped.
        tap(detail.binding.titleBar.getChildAt(2))
        // orEmpty lets the check run before the backend has any follower set for "g2".
        waitFor("the follow") { SessionManager.getUserInfo()!!.id in backend.group.followers["g2"].orEmpty() }
        tap(detail.binding.talkLayout)
        // The talk area starts the group chat with "g2" as its scriptId extra.
        assertEquals("g2", nextScreen().getStringExtra("scriptId"))
    }

    /** G2: the group chat as Home's group list opens it: its members' opening lines; a message sent and each member's reply;
     * the member banner for a user who is not a member. */
    @Test
    fun groupChatSendsAndEveryMemberReplies() {
        // One coin: the single send below uses it, so the balance reads "0" afterwards.
        backend.qifo.users[SessionManager.getUserInfo()!!.id]!!["coin"] = "1"
        // The group detail is fetched first and passed to the router, as Home's group list does.
        val group = runBlocking { ApiRequests.getGroupRoleDetail("g1").checkData().data }
        ARouterUtils.jumpToScriptTalkMulti(null, "g1", group, "")
        val chat = Robolectric.buildActivity(ScriptTalkMultiActivity::class.java, nextScreen()).also { started.add(it) }
            .setup().visible().get()
        // The expected lines are built from the members of the backend's first group entry.
        val members = backend.home.groupRoles[0].members
        members.forEach { typedOut(chat, "大家好，我是${it.name}。") }
        // Advances the main looper a second per check until the adapter reports idle, meaning the
        // opening lines have finished typing before anything is sent.
        waitFor("the opening lines typed") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); chat.talkAdapter.isIdle() }

        chat.binding.etContent.setText("在吗")
        tap(chat.binding.ivSend)
        members.forEach { typedOut(chat, "${it.name}：听你说「在吗」，我也来说两句。") }
        assertEquals("0", SessionManager.getUserInfo()!!.coin)

        // The user is not a member, so the member entry leads to the member centre.
        tap(chat.binding.flVipEntry)
        assertEquals(MemberCenterActivity::class.java.name, nextScreen().component?.className)
    }
}
