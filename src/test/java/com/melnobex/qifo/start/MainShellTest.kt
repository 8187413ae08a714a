package com.melnobex.qifo.start

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import androidx.databinding.DataBindingUtil
import app.device.AppSettings
import com.melnobex.qifo.databinding.ActivitySplashBinding
import com.melnobex.qifo.R
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The splash and the main shell, from the launcher as a user starts the app. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /**
     * A field initializer, so the fresh instance JUnit makes for each test starts its own backend
     * and points the request URL at it before the test runs.
     */
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun theSplashAcceptsTheAgreementOnceAndOpensTheMainShell() {
        // The agreement flag must start unset; the check after setup shows that the splash itself
        // set it.
        assertFalse(AppSettings.isAgreementShown())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The content frame's first child is the inflated layout root, and the two assertSame
        // calls tie splash.binding to that root, once through DataBindingUtil's lookup and once
        // through the binding's own root field.
        val root = splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertSame(splash.binding, DataBindingUtil.getBinding<ActivitySplashBinding>(root))
        assertSame(root, splash.binding.rootLayout)
        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
        assertTrue(AppSettings.isAgreementShown())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theBottomBarSwitchesTabsAndBackTwiceExits() {
        registerRoutes()
        signInAsGuest()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        // tap lets a second pass on the looper and wall clocks first, so each tap gets past the
        // click debounce; the library, messages and mine icons lead to pages 1, 2 and 3.
        tap(main.findViewById<View>(R.id.iv_library_unselected))
        assertEquals(1, pager.currentItem)
        tap(main.findViewById<View>(R.id.iv_msg_unselected))
        assertEquals(2, pager.currentItem)
        tap(main.findViewById<View>(R.id.iv_mine_unselected))
        assertEquals(3, pager.currentItem)
        // The first back press is taken without finishing; the second, right after it, finishes
        // the activity.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
