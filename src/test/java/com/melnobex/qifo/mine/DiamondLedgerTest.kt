/*
 * Signs in a guest, posts a daily sign-in through the API, then opens the diamond detail screen
 * through its route. It checks the balance and the first ledger line against the 10 diamonds that
 * sign-in credited. The backend is stopped in finally, so a failed assertion still shuts it down.
 */
package com.melnobex.qifo.mine

import android.widget.TextView
import app.device.SessionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.R
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.DiamondDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** P7: the diamonds a user earned show in the balance and as a line of the ledger's "all" and "income" tabs. */
@RunWith(RobolectricTestRunner::class)
class DiamondLedgerTest {

    @Test
    fun anEarnedRewardShowsInTheLedger() {
        val backend = startBackend()
        try {
            registerRoutes()
            signInAsGuest()
            runBlocking { ApiRequests.postSign() }
            // The credit has to be in the backend's user record before the screen opens, because
            // both the balance and the +10 line below come from it.
            assertEquals("10", backend.qifo.users[SessionManager.getUserInfo()!!.id]!!["coin"])

            ARouter.getInstance().build("/app/DiamondDetailActivity").navigation()
            val screen = Robolectric.buildActivity(DiamondDetailActivity::class.java, nextScreen()).setup().get()
            waitFor("the balance") { screen.binding.tvCoinTotal.text == "10" }
            // The ledger line's view exists only once a row has been bound, so it is awaited by
            // its presence before its texts are read.
            waitFor("the ledger line") { screen.findViewById<TextView>(R.id.tv_business_type_name) != null }
            assertEquals("每日签到", screen.findViewById<TextView>(R.id.tv_business_type_name).text.toString())
            assertEquals("+10", screen.findViewById<TextView>(R.id.tv_coin_add).text.toString())
        } finally {
            backend.stop()
        }
    }
}
