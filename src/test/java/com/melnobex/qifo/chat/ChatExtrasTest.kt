package com.melnobex.qifo.chat

import app.device.SessionManager
import android.os.Looper
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import backend.QifoRoutes
import com.melnobex.qifo.R
import com.melnobex.qifo.view.IntimacyActivity
import com.melnobex.qifo.view.MemberCenterActivity
import com.melnobex.qifo.view.PayCoinPopActivity
import com.melnobex.qifo.view.ScriptMemoryBookActivity
import com.melnobex.qifo.view.ScriptMemoryCountActivity
import com.melnobex.qifo.view.ScriptTalkMemberActivity
import org.robolectric.shadows.ShadowDialog
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.row
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.manager.LevelManager
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.view.GiftShowActivity
import com.melnobex.qifo.view.GiftWallActivity
import com.melnobex.qifo.view.ScriptTalkActivity
import com.melnobex.qifo.view.web.H5PayActivity
import kotlinx.coroutines.runBlocking
import org.libpag.PAGImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.ref.WeakReference
import java.time.Duration

/** C9-C13: what the chat with one role offers beside the messages. */
@RunWith(RobolectricTestRunner::class)
class ChatExtrasTest {
    private lateinit var backend: Backend
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() { backend = startBackend(); registerRoutes(); signInAsGuest() }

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
        waitFor("the intimacy ring raised") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            chat.binding.viewIntimacyShow.findViewById<TextView>(R.id.tv_level_value).text.startsWith("10/")
        }
    }

    /** C9: the chat's intimacy ring opens the intimacy page; its accelerator card is bought after the card's dialog. */
    @Test
    fun theIntimacyPageBuysTheAcceleratorCard() {
        user["coin"] = "${QifoRoutes.DOUBLE_CARD_PRICE}"
        val chat = openChat()
        tap(chat.binding.viewIntimacyShow.findViewById(R.id.intimacy_progress))
        val page = open(IntimacyActivity::class.java)
        val lockedTag = row(page, "熟悉-你们开始认识彼此").findViewById<View>(R.id.view_tag_bg).background as GradientDrawable
        assertEquals((page.getDrawable(R.drawable.bg_intimacy_tag_gray) as GradientDrawable).color!!.defaultColor, lockedTag.color!!.defaultColor)
        tap(row(page, "初识-你们开始认识彼此").findViewById(R.id.tv_buy))
        waitFor("the card's dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.iv_buy) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_buy))
        waitFor("the purchase") { user["coin"] == "0" }
    }

    /** An animation played with a listener keeps no hold on its view once the screen lets the view go. */
    @Test
    fun aPlayedAnimationLetsGoOfItsView() {
        val listener = object : PAGImageView.PAGImageViewListener {
            override fun onAnimationStart(view: PAGImageView) {}
            override fun onAnimationEnd(view: PAGImageView) {}
            override fun onAnimationCancel(view: PAGImageView) {}
            override fun onAnimationRepeat(view: PAGImageView) {}
            override fun onAnimationUpdate(view: PAGImageView) {}
        }
        val view = played(listener)
        waitFor("the view let go") { System.gc(); view.get() == null }
    }

    /** A view shown on a screen, its animation played to the end; only a weak reference to it is kept. */
    private fun played(listener: PAGImageView.PAGImageViewListener): WeakReference<PAGImageView> {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().visible()
        val view = PAGImageView(host.get()).also { host.get().setContentView(it) }
        view.playAsset("gift_show_bg.pag", 1, listener)
        shadowOf(Looper.getMainLooper()).idle()
        host.pause().stop().destroy()
        return WeakReference(view)
    }

    /** The intimacy stages: levels that share a stage name count as one stage, so level 3 is the second of two. */
    @Test
    fun levelsSharingAStageNameAreOneStage() {
        LevelManager.saveProgress(mapOf("lv1" to 0, "lv2" to 100, "lv3" to 300), mapOf("lv1" to "初识", "lv2" to "初识", "lv3" to "熟悉"))
        assertEquals(2, LevelManager.getStageIndex(3))
        assertEquals(2, LevelManager.stageCount)
    }

    /** C11: the memory book from the chat: a memory written and saved, then deleted from its row's menu. */
    @Test
    fun writeAMemoryThenDeleteIt() {
        val chat = openChat()
        tap(chat.binding.tvMemoryBook)
        val book = open(ScriptMemoryBookActivity::class.java)
        tap(book.binding.tvAddMemory)
        book.binding.memoryInputView.findViewById<EditText>(R.id.et_content).setText("她喜欢下雨天")
        tap(book.binding.tvMemoryConfirm)
        val memory = row(book, "她喜欢下雨天")
        assertEquals("她喜欢下雨天", backend.extras.memories.values.single().single()["text"])

        tap(memory.findViewById(R.id.iv_more))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.fl_delete))
        waitFor("the memory gone") { backend.extras.memories.values.single().isEmpty() }
    }

    /** C12: buying memory capacity: the packages from the chat, then (no unpaid order) the recharge pop-up and the order's pay page. */
    @Test
    fun buyMemoryCapacityGoesToTheRechargePopUp() {
        val chat = openChat()
        tap(chat.binding.tvMemoryCount)
        val count = open(ScriptMemoryCountActivity::class.java)
        waitFor("the packages") { count.binding.cardSecond.visibility == View.VISIBLE && count.selectedPackage != null }
        tap(count.binding.btnFirst)
        val pop = open(PayCoinPopActivity::class.java)   // it orders the package at once and opens the order's pay page
        assertEquals("m1", pop.intent.getStringExtra("payPackageId"))
        assertEquals(H5PayActivity::class.java.name, nextScreen().component?.className)
        assertEquals("m1", backend.pay.orders.values.single().packageId)
    }

    /** C13: the chat's night-mode entry opens the night chat; a message it may not send offers the night-mode packages, one picked goes to its pay page. */
    @Test
    fun theNightEntryOpensTheNightChatWhichOffersItsPackages() {
        val chat = openChat()
        waitFor("the night entry") { chat.binding.clNightModeTalkEntry.visibility == View.VISIBLE }
        tap(chat.binding.clNightModeTalkEntry)
        val night = open(ScriptTalkMemberActivity::class.java)
        waitFor("the night chat's history") { night.viewModel?.chatList?.size == 2 }
        night.binding.etContent.setText("睡不着")
        tap(night.binding.ivSend)
        waitFor("the offer") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_permanent_price) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cl_first_package))   // for good: ordered, on to its pay page
        open(PayCoinPopActivity::class.java)
        assertEquals(H5PayActivity::class.java.name, nextScreen().component?.className)
        assertEquals("n1", backend.pay.orders.values.single().packageId)
    }

    /** The chat's night-mode entry counts its invitation down and asks again at its end; the member entry opens the member centre. */
    @Test
    fun theChatsEntriesCountDownAndOpenTheMemberCentre() {
        val chat = openChat()
        fun second() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the night entry's time") { second(); chat.binding.tvNightModeTimeTalk.text.startsWith("00:59:") }
        val invitation = chat.viewModel!!.specialModeBean
        chat.viewModel!!.nightModeEndTimeMillis = System.currentTimeMillis()
        waitFor("the status asked again") { second(); chat.viewModel!!.specialModeBean !== invitation }

        waitFor("the member entry") { second(); chat.binding.flVipEntry.isShown }
        tap(chat.binding.flVipEntry)
        assertEquals(MemberCenterActivity::class.java.name, nextScreen().component?.className)
    }
}
