package com.melnobex.qifo.home

import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.utils.manager.LevelManager
import com.melnobex.qifo.viewmodel.HomeChatViewModel
import com.melnobex.qifo.viewmodel.HomeRecommendViewModel
import com.melnobex.qifo.viewmodel.HomeSimulatorViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home tab's lists as their view models load them from the backend stand-in, page by page. */
@RunWith(RobolectricTestRunner::class)
class HomeListsTest {

    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    /** H1: the carousel's first page, then the next one; a refresh also takes the intimacy stages. */
    @Test
    fun recommendPagesAndTakesTheIntimacyStages() {
        val model = HomeRecommendViewModel()
        model.loadHomeMaterialList(true)
        waitFor("the first page") { model.getHomeScriptListSuccess.value == true && "role/getConfig" in backend.calls }
        assertEquals((1..10).map { "$it" }, model.scriptBeanList.value!!.map { it.id })
        waitFor("the stages") { LevelManager.stageCount == 4 }
        assertEquals("熟悉", LevelManager.getStageName(2))
        model.loadHomeMaterialList(false)
        waitFor("the second page") { model.scriptBeanList.value!!.first().id == "11" }
        assertEquals(2, model.nowPage)
    }

    /** H2: group chats come a page at a time, each with its members. */
    @Test
    fun groupChatsPageWithTheirMembers() {
        val model = HomeChatViewModel()
        model.loadGroupRoles(isRefresh = true)
        waitFor("the group chats") { model.getGroupRoleSuccess.value == true }
        val first = model.scriptBeanList.value!!
        assertEquals(10, first.size)
        assertEquals("群聊1", first[0].titleName)
        assertEquals(3, first[0].characters!!.size)
        model.loadGroupRoles(isRefresh = false)
        waitFor("the last page") { model.scriptBeanList.value!!.size == 5 }
    }

    /** H3: the simulators' second page keeps only new ones; a tap asks for the simulator's detail. */
    @Test
    fun simulatorsPageAndOpenTheirDetail() {
        val model = HomeSimulatorViewModel()
        model.getSimulatorList(true)
        waitFor("the simulators") { model.getSimulatorSuccess.value == true }
        assertEquals(20, model.simulatorBeanList.value!!.size)
        model.getSimulatorList(false)
        waitFor("the second page") { model.simulatorBeanList.value!!.size == 10 }
        assertEquals((21..30).toList(), model.simulatorBeanList.value!!.map { it.id })
        model.getSimulatorDetail("3")
        waitFor("the detail") { model.scriptBean.value != null }
        assertEquals("模拟器3", model.scriptBean.value!!.title)
    }
}
