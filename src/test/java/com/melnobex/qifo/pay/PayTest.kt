/*
 * Covers the member centre, the coin recharge pop-up and the H5 pay page against a local backend
 * whose orders are never marked paid. setUp starts the backend, registers routes and signs in as a
 * guest for every test. Screens are started by taps or by ARouter, caught as intents with
 * nextScreen, built from those intents, and then taken down through their controllers. The tests
 * check the packs and pay ways loaded into adapters, the order created and its pay URL, the status
 * polling that ends in a failure toast, and how the pay page hands payment links to installed
 * apps.
 */
package com.melnobex.qifo.pay

import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import backend.Backend
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.installApp
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.MemberCenterActivity
import com.melnobex.qifo.view.PayCoinPopActivity
import com.melnobex.qifo.view.web.H5PayActivity
import com.melnobex.qifo.view.web.PageNavigator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** $1-$3: member centre, recharge pop-up and H5 pay page, against a billing stand-in that never reports paid. */
@RunWith(RobolectricTestRunner::class)
class PayTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
        registerRoutes()
        signInAsGuest()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theMemberCentreShowsPacksAndBalanceAndPaysThroughThePopUp() {
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val main = mainController.get()
        tap(main.findViewById(R.id.iv_mine_unselected))
        waitFor("the Me tab") { main.findViewById<android.view.View>(R.id.view_member_center) != null }
        tap(main.findViewById(R.id.view_member_center))
        val open = nextScreen()
        assertEquals(MemberCenterActivity::class.java.name, open.component!!.className)
        val controller = Robolectric.buildActivity(MemberCenterActivity::class.java, open).setup()
        val screen = controller.get()
        // diamondFragment must exist once setup has run; the !! fails the test otherwise.
        val diamonds = screen.diamondFragment!!
        // Both fragments fill their adapters asynchronously, so the test waits until all three
        // lists hold two items each.
        waitFor("the packs and pay ways") {
            diamonds.coinAdapter.itemCount == 2 && diamonds.binding!!.rcvPay.adapter?.itemCount == 2 &&
                screen.vipFragment!!.packageAdapter.itemCount == 2
        }
        // A fresh guest shows a balance of 0.
        waitFor("the balance") { diamonds.binding!!.tvCoinTotal.text == "0" }

        tap(diamonds.binding!!.tvPay)   // no unpaid order: on to the recharge pop-up, which orders at once
        val pop = nextScreen()
        assertEquals(PayCoinPopActivity::class.java.name, pop.component!!.className)
        // The pop-up is opened on the c100 pack, and showPayView arrives as false.
        assertEquals("c100", pop.getStringExtra("payPackageId"))
        assertFalse(pop.getBooleanExtra("showPayView", true))

        screen.onBackPressedDispatcher.onBackPressed()   // not VIP: the exit offer shows the pop-up package
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        assertEquals("新人专享", offer.findViewById<TextView>(R.id.tv_card_title).text.toString())
        assertEquals("季卡特惠", offer.findViewById<TextView>(R.id.tv_card_name).text.toString())
        offer.dismiss()
        // Both controllers are driven to destroy, so neither screen stays alive into the next
        // test.
        controller.pause().stop().destroy()
        mainController.pause().stop().destroy()
    }

    @Test
    fun theRechargePopUpOrdersOpensThePayPageAndFindsItUnpaid() {
        // Under Robolectric the navigation only records a start intent, which nextScreen hands
        // back; showPayView is true here.
        ARouter.getInstance().build("/app/PayCoinPopActivity").withBoolean("showPayView", true).navigation()
        val controller = Robolectric.buildActivity(PayCoinPopActivity::class.java, nextScreen()).setup()
        val pop = controller.get()
        waitFor("the packs and pay ways") {
            pop.binding.coinRecyclerView.adapter?.itemCount == 2 && pop.binding.recyclerView.adapter?.itemCount == 2
        }
        tap(pop.binding.tvPay)
        val page = nextScreen()
        assertEquals(H5PayActivity::class.java.name, page.component!!.className)
        // single fails the test unless the tap created exactly one order.
        val order = backend.pay.orders.values.single()
        assertEquals("c100", order.packageId)
        // The pay page is given the backend's pay URL for that order's rid.
        assertEquals(backend.url + "pay/${order.rid}", page.getStringExtra("web_url"))

        controller.pause().resume()   // back from the pay app: the status is polled three times, never paid
        // Each pass advances the main looper by two seconds, which moves the status polling along
        // until the pop-up finishes.
        waitFor("the pop-up to give up") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); pop.isFinishing }
        assertEquals(3, backend.calls.count { it == "order/status" })
        assertEquals("充值失败，如果已支付，请联系我们", ShadowToast.getTextOfLatestToast())
        // The order is still unpaid on the backend after the pop-up gives up.
        assertFalse(order.paid)
        controller.pause().stop().destroy()
    }

    @Test
    fun thePayPageLoadsItsUrlAndHandsPayLinksToThePayApps() {
        // Registers apps for the weixin and alipay schemes, so the page's ACTION_VIEW intents
        // resolve to something.
        installApp("com.tencent.mm", IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("weixin") })
        installApp("com.eg.android.AlipayGphone", IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("alipay"); addDataScheme("alipays") })
        // Creates order v1 to be paid by alipay and asks the backend for its pay URL, which the
        // page then opens.
        val created = runBlocking { ApiRequests.createThirdPartyOrder("v1", "alipay", null).checkData().data!! }
        val payUrl = runBlocking { ApiRequests.requestOrderPay(created.rid, "alipay").checkData().data!!.payUrl!! }
        PageNavigator.openH5Pay(payUrl, false)
        val controller = Robolectric.buildActivity(H5PayActivity::class.java, nextScreen()).setup()
        val web = controller.get().binding.webView
        // The shadow WebView records loads without rendering them, so lastLoadedUrl shows what the
        // activity asked for.
        assertEquals(payUrl, shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The client claims a weixin link and starts a view intent for it instead of loading it in
        // the page.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?rid=1"))
        assertEquals("weixin", app.nextStartedActivity.data!!.scheme)
        // Fetches the pay page's HTML from the backend and takes its first href as the link to
        // follow.
        val link = Regex("href=\"([^\"]+)\"").find(URL(payUrl).readText())!!.groupValues[1]
        assertTrue(client.shouldOverrideUrlLoading(web, link))
        // nextStartedActivity returns started intents in order, so this is the intent from the
        // second link.
        val out = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertEquals("alipay", out.data!!.scheme)
        assertTrue(controller.get().isFinishing)   // an Alipay hand-off ends the page
        controller.pause().stop().destroy()
    }
}
