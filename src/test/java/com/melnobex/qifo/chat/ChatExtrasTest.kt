package com.melnobex.qifo.chat

import app.device.SessionManager
import backend.Backend
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.GiftShowActivity
import com.melnobex.qifo.view.GiftWallActivity
import com.melnobex.qifo.view.ScriptTalkActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** C9-C13: what the chat with one role offers beside the messages. */
@RunWith(RobolectricTestRunner::class)
class ChatExtrasTest {
    private lateinit var backend: Backend
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() = startBackend().let { backend = it; registerRoutes(); signInAsGuest() }

    /** Closes the screens opened, the last first, then the stand-in. */
    @After
    fun tearDown() = opened.reversed().forEach { it.destroy() }.also { backend.stop() }

    private val user get() = backend.qifo.users[SessionManager.getUserInfo()!!.id]!!

    /** Opens the screen the app starts next. */
    private fun <T : android.app.Activity> open(type: Class<T>): T {
        val intent = nextScreen()
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().visible().get()
    }

    /** Role 3's chat, opened as the app does. */
    private fun openChat(): ScriptTalkActivity {
        ARouterUtils.jumpToScriptTalk(null, "3", runBlocking { ApiRequests.getScriptDetail("3").checkData().data })
        return open(ScriptTalkActivity::class.java)
    }

    /** C10: the chat's gift button opens the gift wall; sending the chosen gift pays for it and shows it. */
    @Test
    fun sendAGiftFromTheChatAndSeeItShown() {
        user["coin"] = "5"
        val chat = openChat()
        tap(chat.binding.tvSendGift)
        val wall = open(GiftWallActivity::class.java)
        waitFor("the gifts") { wall.binding.rcvGift.adapter?.itemCount == 3 }
        tap(wall.binding.tvPay)
        open(GiftShowActivity::class.java)
        assertEquals("3", user["coin"])
        assertEquals(10, backend.extras.intimacy.values.single())
    }
}
