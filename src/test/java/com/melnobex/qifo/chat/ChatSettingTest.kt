/*
 * Drives the single-role chat's settings drawer and the screens it launches, each under
 * Robolectric against a backend started fresh per test with a guest signed in. Every test opens
 * role 3's chat through the app's router, raises the drawer from the header and waits until it
 * holds the identity, then follows one drawer row into its screen. Launched screens are read with
 * nextScreen() and built with open(), which records each controller so tearDown can destroy them
 * newest first. Outcomes are checked in two places: in the backend's or the device's stored data,
 * and in the drawer's rows, which must refresh after the child screen closes.
 */
package com.melnobex.qifo.chat

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import app.device.AppSettings
import app.device.SessionManager
import backend.Backend
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.row
import com.melnobex.qifo.testing.shown
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.manager.BgMapStore
import com.melnobex.qifo.view.IdentitySettingActivity
import com.melnobex.qifo.view.ImageDetailActivity
import com.melnobex.qifo.view.MemberCenterActivity
import com.melnobex.qifo.view.ScriptBgSettingActivity
import com.melnobex.qifo.view.ScriptModelActivity
import com.melnobex.qifo.view.ScriptModelQuestionActivity
import com.melnobex.qifo.view.ScriptTalkActivity
import com.melnobex.qifo.widget.SettingItemView
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** C5-C8: the chat's settings drawer and the screens it opens: identity, background, model. */
@RunWith(RobolectricTestRunner::class)
class ChatSettingTest {
    /**
     * Assigned in setUp before each test and stopped in tearDown after the screens are destroyed.
     */
    private lateinit var backend: Backend
    /**
     * Controllers of every screen built by open, in build order; tearDown walks it reversed so a
     * screen goes before the one that launched it.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // Order kept: the backend is started before the routes are registered and the guest is
        // signed in.
        backend = startBackend()
        registerRoutes()
        signInAsGuest()
    }

    @After
    fun tearDown() {
        // Half-screen and dark mode are kept in AppSettings beyond one chat, as the dark-mode test
        // shows with a second chat; resetting them here stops a switch turned on in one test from
        // opening the next test's chats in that mode.
        AppSettings.setHalfScreenMode(false)
        AppSettings.setDarkMode(false)
        opened.reversed().forEach { it.destroy() }
        backend.stop()
    }

    /**
     * Takes the screen through create, start and resume (setup) and makes it visible; recording
     * the controller first lets tearDown destroy it even if a later step fails.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().visible().get()

    /** Opens role 3's chat as the app does and its settings drawer from the header, once it holds the identity. */
    private fun openDrawer(): Pair<ScriptTalkActivity, Dialog> {
        // The role's detail is fetched from the backend first, blocking, so the router gets the
        // same data the app passes; the resulting intent is then picked up by nextScreen().
        ARouterUtils.jumpToScriptTalk(null, "3", runBlocking { ApiRequests.getScriptDetail("3").checkData().data })
        val chat = open(ScriptTalkActivity::class.java, nextScreen())
        tap(chat.binding.ivIdentitySetting)
        val drawer = ShadowDialog.getLatestDialog()
        // Showing alone is not enough: the name row's right-hand text must equal the label it
        // shows while no identity is set, so later checks on that row start from a known value.
        waitFor("the drawer") { drawer.isShowing && drawer.item(R.id.item_name).getRightTextView().text == "智能体对我的称呼" }
        return chat to drawer
    }

    /**
     * Looks a settings row up by id inside the drawer dialog.
     */
    private fun Dialog.item(id: Int) = findViewById<SettingItemView>(id)

    /** C5: the half-screen switch of the drawer turns the chat's list to half screen. */
    @Test
    fun theDrawersHalfScreenSwitchTurnsTheChatToHalfScreen() {
        val (chat, drawer) = openDrawer()
        tap(drawer.item(R.id.item_half_screen_mode))
        // The switch's effect reaches the list asynchronously, hence the wait before checking the
        // switch state.
        waitFor("half screen") { chat.binding.recyclerView.isHalfMode() }
        assertTrue(drawer.item(R.id.item_half_screen_mode).isSwitchChecked())
    }

    /** The drawer's dark-mode switch turns the chat dark, and a chat opened later starts dark. */
    @Test
    fun theDrawersDarkModeSwitchTurnsTheChatDark() {
        val (chat, drawer) = openDrawer()
        tap(drawer.item(R.id.item_dark_mode))
        waitFor("dark") { chat.binding.viewDarkModeBg.visibility == View.VISIBLE }
        // A second chat and drawer opened afterwards; its dark background is visible as soon as it
        // opens because dark mode stayed set in AppSettings.
        val (again, _) = openDrawer()
        assertEquals(View.VISIBLE, again.binding.viewDarkModeBg.visibility)
    }

    /** C6: my identity, set from the drawer, is kept by the backend and shows in the drawer. */
    @Test
    fun myIdentitySavedFromTheDrawerShowsInIt() {
        val (_, drawer) = openDrawer()
        tap(drawer.findViewById(R.id.card_identity))
        val screen = open(IdentitySettingActivity::class.java, nextScreen())
        screen.binding.etUserName.setText("小林")
        // Picks the girl option, which the drawer's sex row later shows as 女.
        tap(screen.binding.sflGirlUnselected)
        screen.binding.etUserIntro.setText("你的老同学")
        tap(screen.binding.flSave)
        // Saving closes the screen; the backend's identity store should then hold exactly one
        // entry, with the intro text under "setting".
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals("你的老同学", backend.chat.identities.values.single()["setting"])
        // The drawer refreshes on its own after the screen closes, so its name row is polled
        // rather than read once.
        waitFor("the drawer's name") { drawer.item(R.id.item_name).getRightTextView().text == "小林" }
        assertEquals("女", drawer.item(R.id.item_sex).getRightTextView().text.toString())
    }

    /** C7: a picture from the gallery, cropped to 9:16, previewed and saved as this chat's background. */
    @Test
    fun aPickedPictureCroppedAndSavedIsTheChatsBackground() {
        val (_, drawer) = openDrawer()
        tap(drawer.item(R.id.item_talk_bg))
        val screen = open(ScriptBgSettingActivity::class.java, nextScreen())
        // A square 400 by 400 RGB PNG written to the screen's cache directory, used as the picked
        // picture.
        val picture = File(screen.cacheDir, "shot.png").apply { ImageIO.write(BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Grants the media permissions up front so tapping add leads to the album request rather
        // than a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE")
        tap(screen.binding.flAdd)
        val album = shadowOf(screen).nextStartedActivityForResult
        // Answers the album request by hand with RESULT_OK and the picture's file URI; the screen
        // reacts by requesting the crop.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        // The crop intent is run in a real UCropActivity, its done action clicked, and the
        // cropper's result code and intent handed back to the screen.
        val cropper = open(UCropActivity::class.java, crop.intent)
        cropper.window.decorView.findViewWithTag<View>(UCropActivity.TAG_DONE).performClick()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        waitFor("the cropped picture") { screen.binding.ivUserBgBig.visibility == View.VISIBLE }

        // Drops the album's and the crop's started intents so the next nextScreen() returns the
        // preview.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()   // the album's and the crop's
        tap(screen.binding.ivUserBgBig)
        val preview = nextScreen()
        assertEquals(ImageDetailActivity::class.java.name, preview.component!!.className)
        tap(screen.binding.tvSaveBg)
        val saved = BgMapStore.getBgColor("3")!!
        // The path stored for role "3" equals the path of the image the preview was given.
        assertEquals(preview.getParcelableExtra<Uri>("uri")!!.path, saved)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(saved, it) }
        // A 9:16 crop of a 400 by 400 picture keeps the full height of 400 and a width of 400 × 9
        // / 16 = 225.
        assertEquals(225 to 400, size.outWidth to size.outHeight)
        assertTrue(screen.isFinishing)
    }

    /** C8: the models listed with their FAQ; a members' model sends a non-member to the member centre; another is saved. */
    @Test
    fun choosingTheChatModel() {
        val (_, drawer) = openDrawer()
        tap(drawer.item(R.id.item_talk_model))
        val screen = open(ScriptModelActivity::class.java, nextScreen())
        // The label itself is not the tap target; its parent row is.
        tap(shown(screen, "说明").parent as View)
        val faq = open(ScriptModelQuestionActivity::class.java, nextScreen())
        // shown() asserts that this FAQ question is on the screen.
        shown(faq, "会员模式如何使用？")

        tap(row(screen, "深度模式"))
        tap(screen.binding.tvSave)
        // The guest is not a member, so saving the members' model opens the member centre instead
        // of saving.
        assertEquals(MemberCenterActivity::class.java.name, nextScreen().component!!.className)

        tap(row(screen, "剧情模式"))
        tap(screen.binding.tvSave)
        waitFor("the screen to close") { screen.isFinishing }
        // The model is saved into the signed-in user's info and the screen closes.
        assertEquals("剧情模式", SessionManager.getUserInfo()!!.getModelName())
        waitFor("the drawer's model") { drawer.item(R.id.item_talk_model).getRightTextView().text == "剧情模式" }
    }
}
