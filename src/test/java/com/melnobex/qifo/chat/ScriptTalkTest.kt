package com.melnobex.qifo.chat

import app.device.SessionManager
import backend.Backend
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.route
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.viewmodel.ScriptTalkViewModel
import android.app.Activity
import com.melnobex.qifo.testing.awaitStartedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C1: a chat with one role: its history, a message sent and the role's reply; 40021 when out of diamonds. */
@RunWith(RobolectricTestRunner::class)
class ScriptTalkTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
        registerRoutes()
        signInAsGuest()
    }

    @After
    fun tearDown() = backend.stop()

    class PayScreen : Activity()

    private val user get() = backend.qifo.users[SessionManager.getUserInfo()!!.id]!!

    @Test
    fun historyThenSendShowsTheRolesReply() {
        user["coin"] = "2"
        val model = ScriptTalkViewModel()
        model.getTalkMsgList("3")
        waitFor("the history") { model.chatList.size == 2 }
        assertEquals("open_remark", model.chatList[1].type)

        model.addTextMessage("在吗")
        model.sendMsg("3", "在吗", true)
        waitFor("the reply") { model.refreshState.value == 2 }
        assertTrue(model.getSendMsgReplay().startsWith("角色3"))
        assertEquals("1", SessionManager.getUserInfo()!!.coin)
    }

    @Test
    fun outOfDiamondsAsksForARecharge() {
        route("/app/PayCoinPopActivity", PayScreen::class.java)
        val model = ScriptTalkViewModel()
        model.sendMsg("3", "在吗", true)
        waitFor("the answer") { model.refreshState.value == 2 }
        assertTrue(model.sendMsgNeedRevoke)
        assertEquals("", model.getSendMsgReplay())
        assertEquals(PayScreen::class.java.name, awaitStartedActivity().component?.className)
    }
}
