package com.melnobex.qifo.mine

import android.app.Activity
import android.view.View
import backend.Backend
import com.melnobex.qifo.R
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.shown
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.ScriptCreateActivity
import com.melnobex.qifo.view.ScriptTagCreateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** P5: a role begun from the main shell's create button, left by back and kept as a draft, opens again with what was typed;
 *  its tags are picked from the backend's. */
@RunWith(RobolectricTestRunner::class)
class RoleDraftTest {

    private lateinit var backend: Backend
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = startBackend()
        registerRoutes()
        signInAsGuest()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    @After
    fun tearDown() = backend.stop()

    /** The create page, from the main shell's create button. */
    private fun openCreate(): ScriptCreateActivity {
        tap(main.findViewById(R.id.iv_home_ai))
        return Robolectric.buildActivity(ScriptCreateActivity::class.java, nextScreen()).setup().visible().get()
    }

    @Test
    fun aRoleLeftAsDraftComesBack() {
        val create = openCreate()
        create.binding.etNameTemp.setText("小夜")
        create.onBackPressedDispatcher.onBackPressed()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save))
        waitFor("the page to close as a draft") { create.isFinishing }

        assertEquals("小夜", openCreate().binding.etNameTemp.text.toString())
    }

    /** The tag entry offers the backend's background and character tags; one picked comes back to the page. */
    @Test
    fun aTagPickedJoinsTheRole() {
        val create = openCreate()
        tap(shown(create, "自定义") { create.binding.shareTagTag }.parent as View)   // the tag entry's chip
        val request = nextScreen()
        val tags = Robolectric.buildActivity(ScriptTagCreateActivity::class.java, request).setup().visible().get()
        shown(tags, backend.library.characterTags.first()) { tags.binding.shareTagSelectView }
        tap(shown(tags, backend.library.backgroundTags.first()) { tags.binding.tagSelectView }.parent as View)   // its chip
        tap(tags.binding.tvSave)
        shadowOf(create).receiveResult(request, Activity.RESULT_OK, shadowOf(tags).resultIntent)
        waitFor("the tag on the page") { create.binding.shareTagTag.getSelectedTags() == listOf(backend.library.backgroundTags.first()) }
    }
}
