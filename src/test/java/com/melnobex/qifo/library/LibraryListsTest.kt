package com.melnobex.qifo.library

import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.viewmodel.LibraryViewModel
import com.melnobex.qifo.viewmodel.MineViewModel
import com.melnobex.qifo.viewmodel.ScriptRankingViewModel
import com.melnobex.qifo.viewmodel.ScriptSearchViewModel
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The library's lists as their view models load them from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LibraryListsTest {

    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    /** H5: tabs from the categories, a tab's roles by its code, the ranking pill as the role config says. */
    @Test
    fun categoriesRolesAndTheRankingPill() {
        val model = LibraryViewModel()
        model.getHomeIndexCategory()
        waitFor("the tabs") { model.categoryGroups.value != null }
        assertEquals(listOf("全部", "女生", "男生"), model.categoryGroups.value!!.map { it.name })
        model.homeTab = model.categoryGroups.value!![1]
        model.loadHomeMaterialList(true)
        waitFor("the tab's roles") { model.getHomeScriptListSuccess.value == true }
        assertTrue(model.scriptBeanList.value!!.all { it.gender == "女" })
        backend.library.showRanking = false
        model.getRoleConfig()
        waitFor("the role config") { model.showRanking.value != null }
        assertFalse(model.showRanking.value!!)
    }

    /** H6: the "new" ranking, newest first. */
    @Test
    fun rankingByLabel() {
        val model = ScriptRankingViewModel()
        model.getScriptRankingList("new", null)
        waitFor("the ranking") { model.scriptListSuccess.value == true }
        assertEquals("25", model.scriptList.value!!.first().role_id)
    }

    /** H7: a keyword searches after the debounce; an empty one clears the results without a call. */
    @Test
    fun searchDebouncesAndClearsOnAnEmptyKeyword() {
        val model = ScriptSearchViewModel()
        model.searchDebounce("角色2", true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitFor("the results") { model.getHomeScriptListSuccess.value == true }
        assertEquals(listOf("角色2", "角色20", "角色21", "角色22", "角色23", "角色24", "角色25"), model.scriptBeanList.value!!.map { it.name })
        val calls = backend.calls.size
        model.searchDebounce("", true)
        waitFor("the cleared list") { model.scriptBeanList.value!!.isEmpty() }
        assertEquals(calls, backend.calls.size)
    }

    /** H9: the author and their roles. */
    @Test
    fun authorCentre() {
        val model = MineViewModel()
        model.getAuthorCenterInfo("作者1")
        waitFor("the author") { model.authorInfo.value != null && model.scriptBeanList.value != null }
        assertEquals("作者1", model.authorInfo.value!!.nick)
        assertEquals(listOf("1", "4", "7", "10", "13", "16", "19", "22", "25"), model.scriptBeanList.value!!.map { it.id })
    }
}
