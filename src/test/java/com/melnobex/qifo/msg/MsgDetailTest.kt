package com.melnobex.qifo.msg

import android.content.Intent
import android.os.Looper
import app.device.SessionManager
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.view.MsgDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** N3: a system message opened by its id shows its title and content, and the server marks it read. */
@RunWith(RobolectricTestRunner::class)
class MsgDetailTest {

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun openingASystemMessageShowsItAndMarksItRead() {
        val backend = startBackend()
        registerRoutes()
        try {
            runBlocking { SessionManager.setUserInfo(ApiRequests.deviceLogin().checkData().data) }
            backend.msg.notice("旧消息", "早先的内容")
            backend.msg.notice("版本更新", "新版本已上线")
            val intent = Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity::class.java).putExtra("msgId", "2")
            val activity = Robolectric.buildActivity(MsgDetailActivity::class.java, intent).setup().get()
            awaitUntil { activity.binding.tvTitle.text.toString() == "版本更新" }
            assertEquals("新版本已上线", activity.binding.tvContent.text.toString())
            assertEquals(setOf("2"), backend.msg.read[SessionManager.getUserInfo()!!.id])
        } finally {
            backend.stop()
        }
    }
}
