package com.melnobex.qifo.start

import android.app.Activity
import android.content.Intent
import android.view.View
import app.device.SessionManager
import backend.StartRoutes
import com.chat.theater.TheaterConfig
import com.lanberia.common.bean.DataReportInterface
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.utils.AppStorage
import com.melnobex.qifo.utils.DomainChecker
import com.melnobex.qifo.viewmodel.MainViewModel
import com.melnobex.qifo.widget.dialog.UpdateDialog
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The session jobs that MainActivity starts, through MainViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionStartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    /** S4: activation once, then a silent device login, then the user is refreshed from member/info. */
    @Test
    fun activatesLogsInTheDeviceAndRefreshesTheUser() {
        SessionManager.logout()
        DataReportInterface.postActivationRequestSuccess = false
        val model = MainViewModel()
        model.postActivationRequest()
        waitFor("the user refresh") { "member/info" in backend.calls }
        assertEquals(listOf("statistics/activation", "device/login", "member/info"),
            backend.calls.filter { it != "statistics/summaryReport" })
        assertEquals(backend.qifo.tokens.keys.single(), SessionManager.getToken())
        model.postLoginReportRequest()
        waitFor("the login report") { "statistics/summaryReport" in backend.qifo.reports }
    }

    /** S5: the built-in list decodes to nothing here; the current domain answers its three probes and is kept. */
    @Test
    fun keepsTheCurrentDomainWhenItAnswers() {
        val result = runBlocking { DomainChecker.checkDomains(listOf("hidden"), backend.url) }
        assertEquals(backend.url, result.successDomain)
        assertEquals(emptyList<String>(), result.failedDomains)
        assertEquals(listOf("", "", ""), backend.calls)
    }

    /** S6: the CDN root comes from home/cdnUrl; the third theater script's H5 package is fetched ahead. */
    @Test
    fun takesTheCdnRootAndPreloadsTheFirstScreenTheater() {
        val model = MainViewModel()
        model.applyCdnUrl()
        waitFor("the CDN root") { AppStorage.getCdnUrl() == backend.url + "cdn/" }
        assertEquals(backend.url + "cdn/", TheaterConfig.DEFAULT_CDN_ROOT)
        model.preloadFirstScreenTheaterZip(app)
        waitFor("the H5 package") { File(app.filesDir, "timetravel_h5/103/index.html").isFile }
    }

    /** S7: a newer forced release is offered; the dialog downloads its APK and asks to install it. */
    @Test
    fun offersANewerReleaseAndDownloadsIt() {
        val apk = ByteArray(64 * 1024) { it.toByte() }
        backend.start.release = StartRoutes.Release("9.9.9", forced = true, apk = apk)
        val model = MainViewModel()
        model.getVersionIndex()
        waitFor("the version") { model.versionData.value != null }
        val version = model.versionData.value!!
        assertTrue(version.needUpdateShow(true))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val dialog = UpdateDialog.Builder(activity).setDownloadUrl(version.download).setApkVersion(version.ver).setForceUpdate(true)
        dialog.show().findViewById<View>(R.id.tv_update_now)!!.performClick()
        waitFor("the download") { dialog.downloadComplete }
        val file = File(app.filesDir, "apk").listFiles()!!.single()
        assertTrue(apk.contentEquals(file.readBytes()))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    /** S8: a signed-in user gets the limited-time offer with its seconds left; closing it ends it for that user. */
    @Test
    fun offersTheMemberEntryUntilItIsClosed() {
        runBlocking { SessionManager.setUserInfo(ApiRequests.deviceLogin().checkData().data) }
        val model = MainViewModel()
        model.getEntryPackage()
        waitFor("the offer") { model.entryPackageBean.value != null }
        val offer = model.entryPackageBean.value!!
        assertEquals(1, offer.is_show)
        assertTrue(offer.over_time!! in 3590..3600)
        assertEquals(0, offer.getJumpIndex())
        model.postEntryClose()
        waitFor("the close") { "member/bkj" in backend.calls }
        model.getEntryPackage()
        waitFor("the closed offer") { model.entryPackageBean.value?.is_show == 0 }
    }
}
