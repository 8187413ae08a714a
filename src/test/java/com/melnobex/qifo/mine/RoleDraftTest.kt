package com.melnobex.qifo.mine

import com.melnobex.qifo.R
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.ScriptCreateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** P5: a role begun from the main shell's create button, left by back and kept as a draft, opens again with what was typed. */
@RunWith(RobolectricTestRunner::class)
class RoleDraftTest {

    @Test
    fun aRoleLeftAsDraftComesBack() {
        val backend = startBackend()
        try {
            registerRoutes()
            signInAsGuest()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

            tap(main.findViewById(R.id.iv_home_ai))
            val create = Robolectric.buildActivity(ScriptCreateActivity::class.java, nextScreen()).setup().get()
            create.binding.etNameTemp.setText("小夜")
            create.onBackPressedDispatcher.onBackPressed()
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save))
            waitFor("the page to close as a draft") { create.isFinishing }

            tap(main.findViewById(R.id.iv_home_ai))
            val again = Robolectric.buildActivity(ScriptCreateActivity::class.java, nextScreen()).setup().get()
            assertEquals("小夜", again.binding.etNameTemp.text.toString())
        } finally {
            backend.stop()
        }
    }
}
