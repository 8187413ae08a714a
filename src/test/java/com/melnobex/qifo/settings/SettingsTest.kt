/*
 * Drives the settings screen and the pages it leads to against a local backend; the session is
 * cleared before each test and routes are registered. Screens are started either from a tap caught
 * by nextScreen or directly. Dialogs are confirmed through their tv_save button, and the test
 * checks the UI text along with the backend's stored feedback, tokens and events. The about-us
 * test also reads the agreement page over HTTP and checks that its JS bridge gives out the token
 * and header only while the app's own pages are loaded. The last test calls view model closures
 * directly instead of going through a screen.
 */
package com.melnobex.qifo.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.device.SessionManager
import backend.Backend
import com.melnobex.qifo.R
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.view.AboutUsActivity
import com.melnobex.qifo.view.AddInvitationCodeActivity
import com.melnobex.qifo.view.FeedBackActivity
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.SettingActivity
import com.melnobex.qifo.view.fragment.MineFragment
import org.robolectric.shadows.ShadowDialog
import com.melnobex.qifo.view.web.JsInterface
import com.melnobex.qifo.view.web.WebViewActivity
import com.melnobex.qifo.viewmodel.BaseEventUpViewModelUpEventClosure
import com.melnobex.qifo.viewmodel.FeedBackViewModel
import com.melnobex.qifo.viewmodel.FeedBackViewModelUserReportClosure
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** Jobs K1-K5 and A5: settings and the cache, the invite row, log out, about us with the agreement pages and their JS bridge, feedback, report, events. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        SessionManager.setUserInfo(null)
        backend = startBackend()
        registerRoutes()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun settingsFromTheMeTabClearTheCacheAndOpenTheirRows() {
        signInAsGuest()
        // A 4096-byte file in the cache dir makes the cache size show in KB, and its removal
        // proves the clear ran.
        val old = File(RuntimeEnvironment.getApplication().cacheDir, "old.bin").apply { writeBytes(ByteArray(4096)) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        tap(main.findViewById(R.id.iv_mine_unselected))
        tap(main.supportFragmentManager.fragments.first { it is MineFragment }.requireView().findViewById(R.id.iv_setting))
        val intent = nextScreen()
        assertEquals(SettingActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val b = settings.binding
        // The size is worked out asynchronously, so the test waits for the KB suffix before
        // tapping.
        waitFor("the cache size") { b.settingBar2.rightText.toString().endsWith("KB") }
        tap(b.settingBar2)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save))
        // Both must hold: the file is gone and the row no longer reports kilobytes.
        waitFor("the cache to clear") { !old.exists() && !b.settingBar2.rightText.toString().endsWith("KB") }

        waitFor("the invite row") { b.settingBar5.rightText.toString() == "未填写" }   // no inviter yet: the code is to fill in
        tap(b.settingBar5)
        assertEquals(AddInvitationCodeActivity::class.java.name, nextScreen().component?.className)
        tap(b.settingBar4)
        assertEquals(FeedBackActivity::class.java.name, nextScreen().component?.className)
        tap(b.settingBar1)
        assertEquals(AboutUsActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun logOutEndsTheSessionAndGoesBackToTheMainShell() {
        signInAsGuest()
        // Kept so the test can check that the backend dropped this token after log-out.
        val token = SessionManager.getToken()
        // Built without an intent; log-out needs only the session.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.binding.shapeTvAction)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save))
        waitFor("the log-out") { SessionManager.getUserInfo() == null }
        // The backend's token table no longer holds the old token.
        assertFalse(token in backend.qifo.tokens)
        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun aboutUsShowsTheChannelAfterFiveTapsAndOpensTheAgreementWithItsBridge() {
        signInAsGuest()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("v1.5.5", about.binding.appVersionText.text)
        // Repeated taps on the logo switch the title bar to the channel value checked next.
        repeat(6) { tap(about.binding.logoImage) }
        assertEquals("official-202610170706", about.binding.titleBar.title)

        tap(about.binding.userAgreementLayout)
        val intent = nextScreen()
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val url = backend.url + "page/agreement"
        assertEquals(url, intent.getStringExtra("web_url"))
        // Reads the agreement straight from the backend to show that the URL given to the screen
        // serves that page.
        assertTrue(String(URL(url).readBytes()).contains("用户协议"))

        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("用户协议", web.binding.titleBar.title)
        val webView = shadowOf(web.binding.webView)
        assertEquals(url, webView.lastLoadedUrl)
        // Android exposes this object to the page's scripts under the name AndroidWebView.
        val bridge = webView.getJavascriptInterface("AndroidWebView") as JsInterface
        assertEquals(SessionManager.getToken(), bridge.getUserToken())
        assertEquals("official", bridge.getChannel())
        assertTrue(bridge.getHeader()!!.contains("channel=official"))
        // Starting a page outside the backend turns the bridge off, so the token and the header
        // come back null.
        webView.webViewClient.onPageStarted(web.binding.webView, "https://example.org/", null)   // a link out of the app's pages
        assertNull(bridge.getUserToken())
        assertNull(bridge.getHeader())
        // A finishActivity call through the bridge finishes the hosting screen.
        bridge.finishActivity()
        assertTrue(web.isFinishing)
    }

    @Test
    fun feedbackShowsRepliesThenSendsTextAndAPhoneAsChecked() {
        signInAsGuest()
        val userId = SessionManager.getUserInfo()!!.id
        // A past entry with a support reply, filed under this user, so the list shows exactly one
        // row.
        backend.qifo.feedback.add(mapOf("uid" to userId, "status" to 1, "content" to "闪退", "created_at" to "2026-01-01 10:00:00",
            "kf_content" to "已修复"))
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().visible().get()
        val b = activity.binding
        waitFor("the feedback list") { b.recyclerView.adapter?.itemCount == 1 }
        assertEquals("去反馈", b.tvNext.text)
        // Measures and lays out the list by hand so its first row is bound and can be read.
        b.recyclerView.measure(0, 0)
        b.recyclerView.layout(0, 0, 1080, 1920)
        val reply = b.recyclerView.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_answer)
        // The reply shows with a label prefix in front of the support text.
        assertEquals("客服回复：已修复", reply.text.toString())

        // The first tap switches the screen from the reply list to the form, and the button label
        // changes.
        tap(b.tvNext)
        assertEquals("确认提交", b.tvNext.text)
        b.etIme.setText("希望加夜间模式")
        // A 10-digit number fails the phone check: a toast shows and feedback/create is never
        // called.
        b.etPhone.setText("2380000000")
        tap(b.tvNext)
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast())
        assertFalse("feedback/create" in backend.calls)

        // one picture from the gallery goes with it
        val picture = File(activity.cacheDir, "shot.png").apply {
            // Writes a real 40 by 30 PNG, so the screen can read the chosen picture from the file.
            ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this)
        }
        // Grants the media and storage permissions, so the tap on clAddImg goes straight to the
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE")
        tap(b.clAddImg)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // Answers the chooser with the file's URI, as if the picture had been picked.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("the picture") { b.rlImg1.visibility == View.VISIBLE }

        // An 11-digit number passes the check, and the submit sends the text, the phone and the
        // picture.
        b.etPhone.setText("13800000000")
        tap(b.tvNext)
        waitFor("the screen to close") { activity.isFinishing }
        val sent = backend.qifo.feedback.last()
        assertEquals("希望加夜间模式", sent["content"])
        assertEquals("13800000000", sent["mobile"])
        // path holds one entry for each picture sent.
        assertEquals(1, (sent["path"] as List<*>).size)
    }

    @Test
    fun reportAndEventUploadReachTheirEndpoints() {
        signInAsGuest()
        val viewModel = FeedBackViewModel()
        // Runs the report closure in a blocking coroutine; the backend then stores the content and
        // type passed here.
        runBlocking { FeedBackViewModelUserReportClosure("2", "不当内容", "13800000000", viewModel).invoke(this) }
        // Runs the queued main-thread work before the success flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.feedbackSuccess.value)
        assertEquals("不当内容", backend.qifo.feedback.last()["content"])
        assertEquals("2", backend.qifo.feedback.last()["type"])

        runBlocking { BaseEventUpViewModelUpEventClosure("home_banner", "click").invoke(this) }
        // The backend stores each event as name:action.
        assertEquals(listOf("home_banner:click"), backend.account.events)
    }
}
