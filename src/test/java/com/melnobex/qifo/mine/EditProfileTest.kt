/*
 * Walks from the Me tab to the profile editor and puts a 40 by 30 picture through its crop. It
 * then fills in the nickname and sign and saves. Afterwards it reads the backend's user record to
 * check all three fields. The save counts as done when the editor finishes itself, and the backend
 * is stopped in finally.
 */
package com.melnobex.qifo.mine

import com.melnobex.qifo.R
import com.melnobex.qifo.testing.cropFor
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.picture
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.tap
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.MainActivity
import com.melnobex.qifo.view.UserInfoSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** P2: from the Me tab, edit the profile: a picked photo cropped to the avatar and uploaded, the nickname and sign saved. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @Test
    fun theEditedProfileIsSaved() {
        val backend = startBackend()
        try {
            registerRoutes()
            signInAsGuest()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            tap(main.findViewById(R.id.iv_mine_unselected))
            tap(main.findViewById(R.id.iv_edit_info))
            val edit = Robolectric.buildActivity(UserInfoSettingActivity::class.java, nextScreen()).setup().visible().get()

            // The avatar is cropped before any text changes and before the save tap.
            edit.startCrop(picture(edit, 40, 30))
            cropFor(edit)

            edit.binding.firstEditText.setText("新昵称")
            edit.binding.secondEditText.setText("新的签名")
            tap(edit.binding.shapeTextView)
            waitFor("the profile saved") { edit.isFinishing }
            // single() requires the signed-in guest to be the only user the backend holds.
            val user = backend.qifo.users.values.single()
            assertEquals("新昵称", user["nick"])
            assertEquals("新的签名", user["sign"])
            // Only the stored head_img's .jpg ending is checked, not its full value.
            assertTrue(user["head_img"].toString().endsWith(".jpg"))
        } finally {
            backend.stop()
        }
    }
}
