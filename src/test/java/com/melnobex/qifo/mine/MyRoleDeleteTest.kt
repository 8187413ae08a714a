/*
 * Drives one full delete of the guest's own role against a local backend. A role is first
 * submitted through ApiRequests, and the backend's list of the guest's roles then feeds a
 * MyScriptAdapter on a bare host activity. The test taps the row's more icon, then the delete
 * entry of the menu screen that opens, then the confirm button of the dialog it shows. Routes and
 * sign-in come before the requests, because the requests need a session. The backend is stopped in
 * finally, so a failing step does not leave it running.
 */
package com.melnobex.qifo.mine

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.R
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.ScriptEditPopActivity
import com.melnobex.qifo.view.adapter.MyScriptAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** P6: the "…" of one of my roles opens its menu; delete, confirmed, removes the role and closes the menu. */
@RunWith(RobolectricTestRunner::class)
class MyRoleDeleteTest {

    @Test
    fun deletingMyRoleRemovesIt() {
        val backend = startBackend()
        try {
            registerRoutes()
            signInAsGuest()
            // Seeds exactly one role. checkData throws if the backend refuses it, so the final
            // count of zero can only come from the delete.
            runBlocking { ApiRequests.submitScript(ScriptSaveModel(name = "小夜", intro = "夜里的朋友", img_url = "http://x/1.jpg")).checkData() }
            // Asks for page 1 with up to 20 roles, which holds the one role just submitted; the !!
            // fails the test if no data comes back.
            val mine = runBlocking { ApiRequests.getMineScripts(1, 20).checkData().data!! }

            // A plain Activity hosts the list, so the adapter runs outside its own screen.
            val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            val adapter = MyScriptAdapter(host).apply { setData(mine.toMutableList<ScriptSaveModel?>()) }
            val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
            // The list gets a fixed 1080 by 1920 size so that it lays out and binds its rows.
            host.setContentView(FrameLayout(host).apply { addView(list, 1080, 1920) })
            // Rows are bound on a later layout pass, so the test waits until the row's iv_other
            // icon exists before tapping it.
            waitFor("my role") { list.findViewById<android.view.View>(R.id.iv_other) != null }
            tap(list.findViewById(R.id.iv_other))

            // The tap only records a start intent; nextScreen returns it, and the menu activity is
            // built from it here.
            val menu = Robolectric.buildActivity(ScriptEditPopActivity::class.java, nextScreen()).setup().get()
            tap(menu.binding.llScriptDel)
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save))
            waitFor("the menu to close") { menu.isFinishing }
            // Sums the roles across every member entry, so the check holds whatever key the
            // backend files the role under.
            assertEquals(0, backend.mine.memberRoles.values.sumOf { it.size })
        } finally {
            backend.stop()
        }
    }
}
