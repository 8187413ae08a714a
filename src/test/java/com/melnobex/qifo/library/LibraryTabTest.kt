/*
 * Drives the Library tab and the screens it leads to through real activities for a signed-in
 * guest, judging each tap by the scriptId extra of the next screen's intent. setUp clears the
 * stored user, starts the backend, registers routes and signs in before any activity is built.
 * Every activity built through start is recorded in started, so tearDown can destroy them newest
 * first before stopping the backend. library opens the main shell on its tab, and libraryView
 * limits lookups to the LibraryFragment's own view.
 */
package com.melnobex.qifo.library

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.device.SessionManager
import backend.Backend
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.row
import com.melnobex.qifo.testing.shown
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.standIn
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.AuthorCenterActivity
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.ScriptDetailActivity
import com.melnobex.qifo.view.ScriptSearchActivity
import com.melnobex.qifo.view.fragment.LibraryFragment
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
import java.time.Duration

/** Jobs H5-H9 as the user meets them: the Library tab, its ranking, search and author page, a role tapped on each. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {

    private lateinit var backend: Backend
    private val started = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Clears any stored user so the guest sign-in at the end of setUp begins from no session.
        SessionManager.setUserInfo(null)
        backend = startBackend()
        registerRoutes()
        // Both routes a tapped role can lead to are set up here, ahead of every test.
        standIn("/app/ScriptDetailActivity")
        standIn("/app/ScriptTalkActivity")
        signInAsGuest()
    }

    @After
    fun tearDown() {
        // Reversed, so screens opened later are destroyed before the ones they were opened over;
        // the backend stops only after all of them.
        started.reversed().forEach { it.pause().stop().destroy() }
        backend.stop()
    }

    /**
     * setup() takes the activity through create, start and resume, and visible() attaches its
     * window so taps and view lookups reach it.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().visible().also { started.add(it) }.get()

    /** The main shell on its Library tab. */
    private fun library(): MainActivity = start(MainActivity::class.java).also { tap(it.findViewById(R.id.iv_library_unselected)) }

    /** The Library tab's view, or its view [id]. */
    private fun MainActivity.libraryView(id: Int? = null): View =
        supportFragmentManager.fragments.first { it is LibraryFragment }.requireView().let { if (id == null) it else it.findViewById(id) }

    /** A role of the first category opens its chat once its detail has come. */
    @Test
    fun roleOfACategoryOpensItsChat() {
        val main = library()
        tap(row(main, "角色1") { main.libraryView() })
        assertEquals("1", nextScreen().getStringExtra("scriptId"))
        assertTrue("home/getRoleDetail" in backend.calls)
    }

    @Test
    fun rankedRoleOpensItsDetail() {
        val main = library()
        tap(shown(main, "排行榜") { main.libraryView() })
        // The ranked row is searched only inside ranking_view_pager, so a 角色3 row of the category
        // list behind it cannot be picked instead.
        tap(row(main, "角色3") { main.libraryView(R.id.ranking_view_pager) })
        assertEquals("3", nextScreen().getStringExtra("scriptId"))
    }

    @Test
    fun searchedRoleOpensItsDetail() {
        tap(library().libraryView(R.id.iv_search))
        val search = start(ScriptSearchActivity::class.java, nextScreen())
        search.findViewById<EditText>(R.id.et_search).setText("角色2")
        // Advancing the main looper by 500 ms lets the delayed search run before the rows are
        // looked up; without it the results would not be there yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The keyword 角色2 also matches 角色20 to 角色25, so 角色21 is one row among seven results.
        tap(row(search, "角色21"))
        assertEquals("21", nextScreen().getStringExtra("scriptId"))
    }

    /** The author icon opens the user's own author page, with the role they made; an author's page lists their roles. */
    @Test
    fun authorPageListsTheirRoles() {
        // A role is submitted as the signed-in user before the tab opens, so the user's own author
        // page has a role to list.
        runBlocking { ApiRequests.submitScript(ScriptSaveModel(name = "小夜", intro = "夜里的朋友", img_url = "http://x/1.jpg")).checkData() }
        tap(library().libraryView(R.id.iv_vip_entry))
        val own = nextScreen()
        assertEquals(AuthorCenterActivity::class.java.name, own.component?.className)
        assertEquals(SessionManager.getUserInfo()!!.id, own.getStringExtra("userId"))
        tap(row(start(AuthorCenterActivity::class.java, own), "小夜"))
        // The expected id is read back from the backend, where single() requires exactly one
        // member holding exactly one role.
        assertEquals(backend.mine.memberRoles.values.single().single()["id"], nextScreen().getStringExtra("scriptId"))
        // Reuses the own page's intent with only userId swapped, so the same screen now lists
        // 作者1's roles, whose ids run 1, 4, 7 up to 25.
        val author = start(AuthorCenterActivity::class.java, Intent(own).putExtra("userId", "作者1"))
        tap(row(author, "角色4"))
        assertEquals("4", nextScreen().getStringExtra("scriptId"))
    }

    /** H8: the role's detail shows the role; the heart follows it; the chat button opens its chat. */
    @Test
    fun roleDetailFollowsAndOpensTheChat() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScriptDetailActivity::class.java).putExtra("scriptId", "2")
        val detail = start(ScriptDetailActivity::class.java, intent)
        waitFor("the role") { detail.binding.priceText.text.toString() == "角色2" }
        tap(detail.binding.avatarBorderImage)
        // The followers of roles[1] are read as those of the role opened with scriptId 2.
        waitFor("the follow") { SessionManager.getUserInfo()!!.id in backend.qifo.roles[1].followers }
        tap(detail.binding.badgeFrame)
        assertEquals("2", nextScreen().getStringExtra("scriptId"))
    }
}
