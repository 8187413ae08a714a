package com.melnobex.qifo.chat

import android.app.Activity
import android.view.View
import app.device.SessionManager
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.common.R as CommonR
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.row
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.R
import com.melnobex.qifo.view.PayCoinPopActivity
import com.melnobex.qifo.view.PlayedScriptActivity
import com.melnobex.qifo.view.RoleSearchActivity
import com.melnobex.qifo.testing.shown
import com.melnobex.qifo.testing.typedOut
import com.melnobex.qifo.view.RoleDetailActivity
import com.melnobex.qifo.view.ScriptDetailSimulatorActivity
import com.melnobex.qifo.view.ScriptTalkSimulatorChatActivity
import com.melnobex.qifo.view.SimulatorPlayerDetailActivity
import com.melnobex.qifo.utils.ARouterUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The simulator: M1 a simulator's detail, its roles picked and a room created; M2 my played games (list, delete); M3 playing a game's turns; M4 a player's detail. */
@RunWith(RobolectricTestRunner::class)
class SimulatorTest {
    private lateinit var backend: Backend
    private val started = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        backend = startBackend()
        registerRoutes()
        signInAsGuest()
    }

    @After
    fun tearDown() {
        started.reversed().forEach { it.pause().stop().destroy() }
        backend.stop()
    }

    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, nextScreen()).also { started.add(it) }.setup().visible().get()

    /** M1: from a simulator's detail the user opens a role's card, plays its first role, invites an agent for the second through the role search,
     *  creates the room and goes on to its chat; back on the detail, its entry enters the room again. */
    @Test
    fun detailPicksRolesAndOpensTheRoom() {
        ARouterUtils.jumpToScriptDetailSimulator("3", "")
        val detail = open(ScriptDetailSimulatorActivity::class.java)
        waitFor("the roles") { detail.binding.secondRecyclerView.adapter?.itemCount == 3 }
        val card = shown(detail, "主角", R.id.tv_role_name) { detail.binding.bannerPager }
        tap(generateSequence(card) { it.parent as? View }.first { it.hasOnClickListeners() })
        shown(open(RoleDetailActivity::class.java), "主角", R.id.tv_role_name)
        tap(detail.binding.fifthShapeText)
        tap(row(detail, "搭档") { detail.binding.secondRecyclerView }.findViewById(R.id.btn_sheet_left))
        val search = open(RoleSearchActivity::class.java)
        tap(row(search, backend.qifo.roles[4].name))
        shadowOf(detail).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)

        tap(detail.binding.fourthShapeText)
        val chat = nextScreen()
        assertEquals(ScriptTalkSimulatorChatActivity::class.java.name, chat.component?.className)
        val game = backend.simulator.games.single()
        assertEquals(listOf(game.id.toString(), "3"), listOf(chat.getStringExtra("gameId"), chat.getStringExtra("scenarioId")))
        assertEquals(listOf(backend.qifo.roles[4]), game.roles)
        waitFor("the played entry") { detail.binding.firstLinearLayout.visibility == View.VISIBLE }   // the detail now has the game
        tap(detail.binding.firstShapeText)
        assertEquals(game.id.toString(), nextScreen().getStringExtra("gameId"))
    }

    /** M2: the simulator detail's "played" opens the user's games of it; a long press deletes one. */
    @Test
    fun playedGamesListAndDelete() {
        val userId = SessionManager.getUserInfo()!!.id!!
        val roles = backend.qifo.roles
        backend.simulator.create(userId, "3", roles.take(2), "模拟器3")
        backend.simulator.create(userId, "3", roles.drop(2).take(1), "模拟器3")
        backend.simulator.create(userId, "4", roles.take(1), "模拟器4")
        ARouter.getInstance().build("/app/PlayedScriptActivity").withString("imgUrl", "").withString("scenarioId", "3").navigation()
        val played = open(PlayedScriptActivity::class.java)
        waitFor("the two games") { played.binding.recyclerView.adapter?.itemCount == 2 }

        row(played, "我是${roles[2].name}，欢迎来到模拟器3。").performLongClick()
        tap(ShadowDialog.getLatestDialog().findViewById(CommonR.id.tv_save))
        waitFor("the delete") { played.binding.recyclerView.adapter?.itemCount == 1 }
        assertEquals(listOf(1, 3), backend.simulator.games.map { it.id })
    }

    /** M4: a player of a game shows its role's detail and opens the chat with that role. */
    @Test
    fun playerDetailOpensTheRolesChat() {
        val roles = backend.qifo.roles
        val game = backend.simulator.create(SessionManager.getUserInfo()!!.id!!, "3", roles.take(2), "模拟器3")
        ARouterUtils.jumpToSimulatorPlayerDetail(null, game.id.toString(), roles[1].id, "", "模拟器3", "", false)
        val player = open(SimulatorPlayerDetailActivity::class.java)
        waitFor("the player") { player.binding.playerNameText.text.toString() == roles[1].name && player.binding.attributeList.adapter?.itemCount == 1 }
        tap(player.binding.privateChatLayout)
        assertEquals(roles[1].id, nextScreen().getStringExtra("scriptId"))
    }

    /** M3: a game of the played list, opened from it (the chat of game 1 of simulator 3, its two roles picked). */
    private fun openPlayedGame(): ScriptTalkSimulatorChatActivity {
        backend.simulator.create(SessionManager.getUserInfo()!!.id!!, "3", backend.qifo.roles.take(2), "模拟器3")
        ARouter.getInstance().build("/app/PlayedScriptActivity").withString("imgUrl", "").withString("scenarioId", "3").navigation()
        tap(row(open(PlayedScriptActivity::class.java), "欢迎来到模拟器3"))
        return open(ScriptTalkSimulatorChatActivity::class.java)
    }

    /** M3: the game opens at its story and each role's opening; a turn shows the player's line and each role's answer. */
    @Test
    fun playATurnOfAPlayedGame() {
        val roles = backend.qifo.roles.take(2)
        backend.qifo.users[SessionManager.getUserInfo()!!.id]!!["coin"] = "1"
        val chat = openPlayedGame()
        typedOut(chat, "模拟器3的故事")
        roles.forEach { typedOut(chat, "我是${it.name}，欢迎来到模拟器3。") }

        chat.binding.etContent.setText("出发吧")
        tap(chat.binding.ivSend)
        typedOut(chat, "出发吧")
        roles.forEach { typedOut(chat, "${it.name}：听你说「出发吧」，我接着演。") }
        assertEquals("0", SessionManager.getUserInfo()!!.coin)
    }

    /** M3: a turn without diamonds (40021) opens the recharge pop-up. */
    @Test
    fun aTurnWithoutDiamondsOpensTheRechargePopup() {
        val chat = openPlayedGame()
        typedOut(chat, "我是${backend.qifo.roles[1].name}，欢迎来到模拟器3。")
        chat.binding.etContent.setText("出发吧")
        tap(chat.binding.ivSend)
        assertEquals(PayCoinPopActivity::class.java.name, nextScreen().component?.className)
    }
}
