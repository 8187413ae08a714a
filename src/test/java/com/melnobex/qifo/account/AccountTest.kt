/*
 * Robolectric tests of the account flows against the test backend. The backend records each
 * endpoint it hears in calls and keeps users, tokens and mailed codes in its qifo store. Each test
 * starts signed out with a fresh backend and stops it afterwards. Screens are driven by tapping
 * their bound views and waiting for background requests to land. The phone flows invoke the view
 * model's coroutine closures directly under runBlocking, then idle the main looper so LiveData
 * posts arrive.
 */
package com.melnobex.qifo.account

import android.content.Intent
import android.os.Looper
import android.view.View
import app.device.SessionManager
import backend.Backend
import com.lanberia.common.R as CommonR
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.view.CancellationActivity
import com.melnobex.qifo.view.LoginEmailActivity
import com.melnobex.qifo.viewmodel.LoginViewModel
import com.melnobex.qifo.viewmodel.LoginViewModelCheckBindPhoneClosure
import com.melnobex.qifo.viewmodel.LoginViewModelPostBindPhoneClosure
import com.melnobex.qifo.viewmodel.LoginViewModelPostSmsLoginClosure
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Jobs A1-A6: log in by e-mail code or as a guest, bind e-mail, the phone calls, log out, delete the account. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        // Clears the saved user first, so no test inherits another test's session.
        SessionManager.setUserInfo(null)
        backend = startBackend()
        registerRoutes()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Looks up the server-side record of the signed-in user. The !! makes a test fail here if
     * nobody is signed in or the backend has no such user.
     */
    private fun serverUser() = backend.qifo.users[SessionManager.getUserInfo()!!.id!!]!!

    @Test
    fun mailCodeLoginNeedsTheAgreementThenSavesTheUser() {
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        val b = activity.binding
        assertEquals("邮箱登录注册", b.titleBar.title)
        b.etPhone.setText("reader@mail.example")
        tap(b.cvRegisterCountdown)
        // Waits until the backend holds a code for the address and the countdown button has
        // disabled itself, so the send has finished on the screen side too.
        waitFor("the code to be sent") { backend.qifo.mailCodes["reader@mail.example"] != null && !b.cvRegisterCountdown.isEnabled }

        b.etLoginCode.setText(backend.qifo.mailCodes["reader@mail.example"])
        tap(b.tvNext)
        // Without the agreement ticked, the next button only shows a toast, and no mail/login
        // request goes out.
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast())
        assertFalse("mail/login" in backend.calls)

        tap(b.ivAgreePrivacy)
        tap(b.tvNext)
        // A successful login finishes the screen; the saved user and token must then match what
        // the backend issued.
        waitFor("the screen to close") { activity.isFinishing }
        assertEquals("reader@mail.example", SessionManager.getUserInfo()?.email)
        // The saved token maps, on the backend, to the saved user's id.
        assertEquals(SessionManager.getUserInfo()?.id, backend.qifo.tokens[SessionManager.getToken()])
    }

    @Test
    fun guestLoginFromTheSameScreen() {
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.tvGuestLogin.visibility)
        tap(activity.binding.tvGuestLogin)
        waitFor("the screen to close") { activity.isFinishing }
        // The guest button's last request is device/login, and the account it creates has reg_type
        // 0.
        assertEquals("device/login", backend.calls.last())
        assertEquals(0, serverUser().get("reg_type"))
    }

    @Test
    fun bindEmailToTheSignedInAccount() {
        signInAsGuest()
        // The isBind extra turns the same screen into the binding form: a different title, a bind
        // button, and no guest login.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginEmailActivity::class.java).putExtra("isBind", true)
        val activity = Robolectric.buildActivity(LoginEmailActivity::class.java, intent).setup().get()
        val b = activity.binding
        assertEquals("邮箱绑定", b.titleBar.title)
        assertEquals("绑定", b.tvNext.text)
        assertEquals(View.GONE, b.tvGuestLogin.visibility)

        b.etPhone.setText("bound@mail.example")
        tap(b.cvRegisterCountdown)
        waitFor("the code to be sent") { backend.qifo.mailCodes["bound@mail.example"] != null }
        b.etLoginCode.setText(backend.qifo.mailCodes["bound@mail.example"])
        tap(b.ivAgreePrivacy)
        tap(b.tvNext)
        waitFor("the screen to close") { activity.isFinishing }
        // Binding updates both the server record and the locally saved user.
        assertEquals("bound@mail.example", serverUser().get("email"))
        assertEquals("bound@mail.example", SessionManager.getUserInfo()?.email)
    }

    @Test
    fun phoneCallsReachTheirEndpoints() {
        // userEmail holds the phone number here; the closures read it as the number to log in with
        // or bind.
        val viewModel = LoginViewModel().apply { userEmail = "13800000000" }
        // An SMS login with a carrier token saves a user carrying that number, without any screen.
        runBlocking { LoginViewModelPostSmsLoginClosure(viewModel, "carrier-token").invoke(this) }
        assertEquals("13800000000", SessionManager.getUserInfo()?.mobile)

        signInAsGuest()
        viewModel.userEmail = "13900000000"
        runBlocking { LoginViewModelCheckBindPhoneClosure(viewModel).invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()
        // Before binding, the number is free, so phoneCanBind is true.
        assertEquals(true, viewModel.phoneCanBind.value)
        runBlocking { LoginViewModelPostBindPhoneClosure(viewModel, "carrier-token").invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.bindPhoneSuccess.value)
        assertEquals("13900000000", serverUser().get("mobile"))
        // Checking again after the bind reports false, since the number now belongs to an account.
        runBlocking { LoginViewModelCheckBindPhoneClosure(viewModel).invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.phoneCanBind.value)
    }

    @Test
    fun deleteAccountBehindTheBoxAndTheWarning() {
        signInAsGuest()
        val userId = SessionManager.getUserInfo()!!.id
        val activity = Robolectric.buildActivity(CancellationActivity::class.java).setup().get()
        val b = activity.binding
        // The delete button stays disabled until the box is ticked, and tapping the row ticks it.
        assertFalse(b.cancellationAccountText.isEnabled)
        tap(b.checkLayout)
        assertTrue(b.checkBox.isChecked && b.cancellationAccountText.isEnabled)

        tap(b.cancellationAccountText)
        // Tapping delete only opens a warning dialog; its tv_save button, from the common library,
        // confirms.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(CommonR.id.tv_save))
        // After confirming, member/cancel removes the user on the backend and the local session is
        // cleared.
        waitFor("the session to end") { SessionManager.getUserInfo() == null }
        assertNull(backend.qifo.users[userId!!])
        assertEquals("member/cancel", backend.calls.last())
    }

}
