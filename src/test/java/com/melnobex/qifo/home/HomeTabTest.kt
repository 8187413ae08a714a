package com.melnobex.qifo.home

import android.view.View
import app.device.SessionManager
import backend.Backend
import com.melnobex.qifo.R
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.row
import com.melnobex.qifo.testing.shown
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.standIn
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.WebDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Jobs H1-H4 as the user meets them: the Home tab's four lists, an entry of each tapped to the screen it opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    private lateinit var backend: Backend
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        SessionManager.setUserInfo(null)
        backend = startBackend()
        registerRoutes()
        signInAsGuest()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        backend.stop()
    }

    /** The start button of the card that [title] heads. */
    private fun button(title: View) = generateSequence(title) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.tv_talk) }

    /** Opens the Home tab's page [tab], taps the row holding [text]; the id the screen at [path] gets. */
    private fun rowOpens(tab: Int, text: String, path: String): String? {
        standIn(path)
        tap(main.findViewById(tab))
        tap(row(main, text))
        return nextScreen().getStringExtra("scriptId")
    }

    @Test
    fun recommendedRoleOpensItsDetail() {
        standIn("/app/ScriptDetailActivity")
        tap(button(shown(main, "角色1", R.id.tv_title)))
        assertEquals("1", nextScreen().getStringExtra("scriptId"))
    }

    @Test
    fun groupChatOpensTheGroupChat() = assertEquals("g2", rowOpens(R.id.iv_tab_chat, "群聊2", "/app/ScriptTalkMultiActivity"))

    /** The simulator's detail is asked for first, then its screen opens. */
    @Test
    fun simulatorOpensItsDetail() {
        assertEquals("3", rowOpens(R.id.iv_tab_simulator, "模拟器3", "/app/ScriptDetailSimulatorActivity"))
        assertTrue("simulator/detail" in backend.calls)
    }

    @Test
    fun theaterEntryOpensThePlayer() {
        tap(main.findViewById(R.id.iv_tab_theater))
        tap(button(shown(main, "剧场3", R.id.tv_title)))
        assertEquals(WebDetailActivity::class.java.name, nextScreen().component?.className)
    }
}
