package com.melnobex.qifo.mine

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.melnobex.qifo.R
import com.melnobex.qifo.testing.cropFor
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.picture
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.shown
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.ScriptCreateActivity
import com.melnobex.qifo.view.ScriptTagCreateActivity
import com.melnobex.qifo.widget.TagFlowLayout2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** P5: a role begun from the main shell's create button, left by back and kept as a draft, opens again with what was typed;
 *  its tags are picked from the backend's; a role submitted whole returns to the shell. */
@RunWith(RobolectricTestRunner::class)
class RoleDraftTest {

    private lateinit var backend: Backend
    private lateinit var shell: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = startBackend()
        registerRoutes()
        signInAsGuest()
        shell = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        main = shell.get()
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

    /** Picks the backend's first background tag through the page's tag entry. */
    private fun pickATag(create: ScriptCreateActivity) {
        tap(shown(create, "自定义") { create.binding.shareTagTag }.parent as View)   // the tag entry's chip
        val request = nextScreen()
        val tags = Robolectric.buildActivity(ScriptTagCreateActivity::class.java, request).setup().visible().get()
        shown(tags, backend.library.characterTags.first()) { tags.binding.shareTagSelectView }
        tap(shown(tags, backend.library.backgroundTags.first()) { tags.binding.tagSelectView }.parent as View)   // its chip
        tap(tags.binding.tvSave)
        shadowOf(create).receiveResult(request, Activity.RESULT_OK, shadowOf(tags).resultIntent)
    }

    /** The tag entry offers the backend's background and character tags; one picked comes back to the page. */
    @Test
    fun aTagPickedJoinsTheRole() {
        val create = openCreate()
        pickATag(create)
        waitFor("the tag on the page") { create.binding.shareTagTag.getSelectedTags() == listOf(backend.library.backgroundTags.first()) }
    }

    /** The tag layout in grid mode, given a fixed height, keeps each tag to its own height. */
    @Test
    fun aTagGridOfFixedHeightKeepsItsTagsToTheirHeight() {
        val grid = TagFlowLayout2(main).apply { spanCount = 2; addView(TextView(context).apply { text = "古风" }) }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        assertTrue(grid.getChildAt(0).measuredHeight < 1000)
    }

    /** A role submitted whole is saved, and the app returns to its one shell (singleTask) on the Me tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the page shows the cropped picture from its file, as a phone decodes it
    fun aCreatedRoleReturnsToTheShellsMeTab() {
        val create = openCreate()
        create.cropImage(picture(create, 90, 160))
        cropFor(create)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()   // the crop's
        create.binding.etNameTemp.setText("小夜")
        create.binding.introEdit.setText("夜里的朋友")
        create.binding.etRoleSetting.setText("温柔")
        create.binding.openRemarkEdit.setText("晚上好")
        tap(shown(create, "女生") { create.binding.selectTagRoleCategory }.parent as View)
        pickATag(create)
        tap(create.binding.flSave)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save))

        val back = nextScreen()
        assertEquals("小夜", backend.mine.memberRoles.values.flatten().single()["name"])
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.packageManager.getActivityInfo(back.component!!, 0).launchMode)
        shell.newIntent(back)   // singleTask: the shell that is there takes the intent
        assertEquals(3, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }
}
