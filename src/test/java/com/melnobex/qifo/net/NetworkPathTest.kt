/*
 * Checks that results from the view models' network calls reach the app's state, using a local
 * backend. Each test triggers a view model or ApiRequests call, then polls until the result shows
 * in SessionManager or a LiveData value. awaitUntil runs the main looper between checks, because
 * the view models deliver their results there. The tests cover device login followed by a user
 * info refresh, mail code login, a stale token that ends the session, and a server error code
 * surfaced through checkData.
 */
package com.melnobex.qifo.net

import android.os.Looper
import app.device.SessionManager
import backend.Backend
import com.lanberia.base.bean.UserInfo
import com.lanberia.common.net.ApiException
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.viewmodel.HomeViewModel
import com.melnobex.qifo.viewmodel.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's view models reach the backend through ApiRequests and RetrofitClient, and the answers land in its state. */
@RunWith(RobolectricTestRunner::class)
class NetworkPathTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Idles the main looper and sleeps 10 ms per turn for up to 10 seconds. The final assert fails
     * the test if the condition still does not hold, so a timeout is reported instead of hanging.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun deviceLoginThenUserInfoCarriesTheToken() {
        LoginViewModel().deviceLogin()
        awaitUntil { SessionManager.getToken() != null }
        val user = SessionManager.getUserInfo()!!
        // The backend's token table maps the issued token back to the same user id, so the session
        // holds the server's token.
        assertEquals(user.id, backend.qifo.tokens[user.token])

        // the server changes the user; member/info, asked with the session's token, brings the change in
        backend.qifo.users[user.id]!!["nick"] = "新昵称"
        // Fetches member/info with the session's token; the nick changed on the server must then
        // land in the session.
        HomeViewModel().getUserInfo()
        awaitUntil { SessionManager.getUserInfo()?.nick == "新昵称" }
        // Exactly these two calls, in this order, so the user info fetch did not set off a second
        // login.
        assertEquals(listOf("device/login", "member/info"), backend.calls)
    }

    @Test
    fun mailLoginWithTheCodeSent() {
        val viewModel = LoginViewModel().apply { userEmail = "a@b.example" }
        viewModel.getSmsCode()
        awaitUntil { viewModel.getCodeSuccess.value == true }
        // The code is read from the backend's table of codes sent to that address.
        viewModel.postEmailLogin(backend.qifo.mailCodes["a@b.example"]!!, false)
        awaitUntil { viewModel.loginSuccess.value == true }
        assertEquals("a@b.example", SessionManager.getUserInfo()?.email)
    }

    @Test
    fun expiredTokenLogsOut() {
        // A token the backend never issued; the user info call fails and the session is cleared.
        SessionManager.setUserInfo(UserInfo(id = "1", token = "stale"))
        HomeViewModel().getUserInfo()
        awaitUntil { SessionManager.getUserInfo() == null }
    }

    @Test
    fun unpaidDoubleCardFailsWithTheServersCode() {
        runBlocking { SessionManager.setUserInfo(ApiRequests.deviceLogin().checkData().data) }
        val failure = runCatching { runBlocking { ApiRequests.buyDoubleCard("1").checkData() } }.exceptionOrNull()
        // checkData throws with the ApiException as its cause, and that exception carries the
        // server's code.
        assertEquals(40021, (failure?.cause as ApiException).code)
        // After the failed purchase the coin balance is either absent or "0".
        assertNull(SessionManager.getUserInfo()?.coin?.takeIf { it != "0" })
    }
}
