package com.melnobex.qifo.chat

import app.device.SessionManager
import backend.Backend
import backend.ChatRoutes
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.route
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.viewmodel.ScriptTalkViewModel
import android.app.Activity
import android.widget.TextView
import com.melnobex.qifo.R
import com.melnobex.qifo.testing.popupView
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.widget.dialog.ScriptRestartDialog
import com.melnobex.qifo.widget.selection.SelectableTextView
import com.melnobex.qifo.widget.selection.SelectionHelper
import eventbus.EventBusHolder
import events.EventKeys
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.melnobex.qifo.testing.awaitStartedActivity
import android.os.Looper
import android.view.View
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.ScriptTalkActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C1: a chat with one role: its history, a message sent and the role's reply raising the intimacy ring; 40021 when out of diamonds. C14: the intro. */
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
    fun tearDown() {
        SelectionHelper.clearAll()   // the selection and its popup are process-wide: each test starts without them
        opened?.destroy()
        backend.stop()
    }

    class PayScreen : Activity()

    private val user get() = backend.qifo.users[SessionManager.getUserInfo()!!.id]!!

    /** Opens role 3's chat as the app does, with the role's detail; the test's end destroys it. */
    private fun openChat(): ScriptTalkActivity {
        ARouterUtils.jumpToScriptTalk(null, "3", runBlocking { ApiRequests.getScriptDetail("3").checkData().data })
        return Robolectric.buildActivity(ScriptTalkActivity::class.java, nextScreen()).also { opened = it }.setup().visible().get()
    }

    private var opened: ActivityController<ScriptTalkActivity>? = null

    /** The chat list's rows once laid out. */
    private fun ScriptTalkActivity.rowsShown(): Int {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        window.decorView.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        return binding.recyclerView.childCount
    }

    private fun View.levelText() = findViewById<TextView>(R.id.tv_level_value).text.toString()

    private fun ScriptTalkActivity.shows(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun openTheChatThenSendShowsTheRolesReply() {
        user["coin"] = "2"
        val chat = openChat()
        waitFor("the history rows") { chat.rowsShown() == 2 && chat.shows("你好，我是角色3。") }

        chat.binding.etContent.setText("在吗")
        tap(chat.binding.ivSend)
        waitFor("the role's reply") { chat.rowsShown() == 3 && chat.shows("角色3：听你说「在吗」，我也想多聊聊。") }
        assertEquals("1", SessionManager.getUserInfo()!!.coin)
        waitFor("the intimacy ring raised") { chat.rowsShown() > 0 && chat.binding.viewIntimacyShow.levelText().startsWith("${ChatRoutes.MESSAGE_INTIMACY}/") }
    }

    /** The open chat, handed a chat with another role, shows that role's chat. */
    @Test
    fun aChatWithAnotherRoleReplacesTheOpenOne() {
        val chat = openChat()
        waitFor("role 3's chat") { chat.rowsShown() == 2 && chat.shows("你好，我是角色3。") }
        ARouterUtils.jumpToScriptTalk(null, "4", runBlocking { ApiRequests.getScriptDetail("4").checkData().data })
        opened!!.newIntent(nextScreen())
        waitFor("role 4's chat") { chat.rowsShown() == 2 && chat.shows("你好，我是角色4。") && !chat.shows("角色3") }
    }

    /** C14: the intro row's icon opens the story and role intro. */
    @Test
    fun theIntroRowOpensTheIntro() {
        val chat = openChat()
        waitFor("the intro row") { chat.rowsShown() == 2 }
        tap(chat.window.decorView.findViewById(R.id.iv_open_introduction))
        waitFor("the intro dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_name)?.text == "角色3" }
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

    /** A chat with role 3 holding [n] messages, as the stand-in keeps it. */
    private fun chatWith(n: Int): ScriptTalkViewModel {
        user["coin"] = "$n"
        val model = ScriptTalkViewModel()
        repeat(n) {
            model.sendMsg("3", "第${it + 1}句", true)
            waitFor("reply ${it + 1}") { backend.chat.histories.values.sumOf { list -> list.count { m -> m["type"] == "msg" } } == it + 1 }
        }
        model.getTalkMsgList("3")
        waitFor("the history") { model.chatList.size == 2 + n }
        return model
    }

    /** C2: a long press on one's own message offers revoke; revoking drops it and what follows; rewrite edits a reply. */
    @Test
    fun revokeFromTheSelectionPopupThenRewrite() {
        val model = chatWith(2)
        val host = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val own = SelectableTextView(host, null).apply { text = "第2句"; tagId = model.chatList[3].id }
        host.setContentView(own)
        var revoked: String? = null
        EventBusHolder.get(EventKeys.script_msg_revoke).observeForever { revoked = it as String? }
        own.performLongClick()
        tap(popupView(R.id.cl_revoke))
        waitFor("the revoke event") { revoked == model.chatList[3].id }

        model.postMsgRevoke("3", revoked)
        waitFor("the reloaded history") { model.chatList.size == 3 }
        user["coin"] = "1"
        model.rewriteLastMsg(model.chatList[2].id, "改写后的回复")
        waitFor("the rewrite") { model.rewriteState.value == 1 }
        assertEquals("改写后的回复", backend.chat.histories.values.single()[2]["reply"])
    }

    /** A long press on a second line while the first line's popup shows moves the popup to the second line. */
    @Test
    fun aSecondLongPressMovesThePopup() {
        val model = chatWith(2)
        val host = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val lines = (2..3).map { i -> SelectableTextView(host, null).apply { text = "第${i - 1}句"; tagId = model.chatList[i].id } }
        host.setContentView(android.widget.LinearLayout(host).apply { lines.forEach { addView(it) } })
        var revoked: String? = null
        EventBusHolder.get(EventKeys.script_msg_revoke).observeForever { revoked = it as String? }
        lines[0].performLongClick()
        popupView(R.id.cl_revoke)
        lines[1].performLongClick()
        tap(popupView(R.id.cl_revoke))
        waitFor("the revoke event") { revoked == model.chatList[3].id }
    }

    /** A long press on the role's line in the chat offers no revoke: that is for one's own messages. */
    @Test
    fun theRolesLineOffersNoRevoke() {
        val chat = openChat()
        waitFor("the history rows") { chat.rowsShown() == 2 }
        chat.binding.recyclerView.findViewById<View>(R.id.tv_content_left).performLongClick()
        assertEquals(View.GONE, popupView(R.id.cl_revoke).visibility)
    }

    /** C3: reply suggestions for the role's last line. */
    @Test
    fun replySuggestionsForTheLastLine() {
        val model = ScriptTalkViewModel()
        model.getScriptTipList("你好，我是角色3。")
        waitFor("the suggestions") { model.scriptTipList.value?.size == 3 }
    }

    /** C4: restarting the story after its confirmation clears the chat. */
    @Test
    fun restartAfterConfirmingClearsTheChat() {
        val model = chatWith(1)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScriptRestartDialog.Builder(host).setOnConfirm { model.refreshScript("3") }.show()
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm))
        waitFor("the restart") { backend.chat.histories.isEmpty() }
        model.getTalkMsgList("3")
        waitFor("a fresh history") { model.chatList.size == 2 && model.chatList[1].type == "open_remark" }
    }
}
