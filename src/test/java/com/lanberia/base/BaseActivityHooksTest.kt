/*
 * Checks the lifecycle contract of BaseAppActivity. Setup sets the layout first and then runs each
 * init hook once, in a fixed order. showLoadingDialog shows its dialog only after a delay. The
 * test screen records each hook name in calls, so the order can be compared as a list.
 */
package com.lanberia.base

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.lanberia.common.basic.BaseAppActivity
import com.lanberia.common.view.SimpleProgressCircleBar
import com.melnobex.qifo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseActivityHooksTest {

    /** A screen on the app's base activity that overrides hooks under several of the names the screens use. */
    class HookActivity : BaseAppActivity() {
        val calls = ArrayList<String>()
        override fun getLayoutId() = R.layout.common_dialog_sure_title
        /**
         * Records whether tv_title is found, which shows the layout from getLayoutId is already
         * set when initView runs.
         */
        override fun initView() { calls += "initView:" + (findViewById<TextView>(R.id.tv_title) != null) }
        override fun initView(savedInstanceState: Bundle?) { calls += "initView(Bundle)" }
        override fun initListener() { calls += "initListener" }
        override fun initObserve() { calls += "initObserve" }
        override fun observeViewModel() { calls += "observeViewModel" }
        override fun initData(savedInstanceState: Bundle?) { calls += "initData(Bundle)" }
        override fun loadData() { calls += "loadData" }
    }

    @Test
    fun createRunsLayoutThenHooksInOrderAndShowsTheLoadingDialog() {
        val activity = Robolectric.buildActivity(HookActivity::class.java).setup().get()
        // Both initView overloads run, the no-argument one first, and the data hooks come after
        // the view and listener hooks. Any reordering in the base class fails this list.
        assertEquals(
            listOf("initView:true", "initView(Bundle)", "initListener", "initObserve", "observeViewModel", "initData(Bundle)", "loadData"),
            activity.calls
        )
        // the loading dialog (BaseDialog built by LoadingDialog) shows after its 300 ms wait
        activity.showLoadingDialog(false, "wait")
        // Idles 400 ms of looper time, past the 300 ms delay, so the posted show has run before
        // the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as BaseDialog
        assertTrue(dialog.isShowing)
        assertEquals("wait", dialog.findViewById<TextView>(R.id.tv_wait_message)!!.text.toString())
        assertNotNull(dialog.findViewById<SimpleProgressCircleBar>(R.id.image_loading))
    }
}
