/*
 * Inflates the about-us layout under an AppCompat theme and builds its generated binding directly
 * on the root view. It then checks three things: each bound field is the very view the layout
 * holds, the root carries no tag yet still resolves to this binding, and running the main looper
 * leaves nothing pending.
 */
package com.melnobex.qifo.databinding

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.melnobex.qifo.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingMapTest {

    @Test
    fun aboutUsLayoutMapsItsViewsIntoTheBindingAndRebindsOnTheMainLooper() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val root = LayoutInflater.from(context).inflate(R.layout.activity_about_us, null)

        val binding = ActivityAboutUsBindingImpl(null, root)

        assertSame(root.findViewById(R.id.title_bar), binding.titleBar)
        assertSame(root.findViewById(R.id.iv_logo), binding.logoImage)
        assertSame(root.findViewById(R.id.tv_app_version), binding.appVersionText)
        assertSame(root.findViewById(R.id.view_bg), binding.viewBg)
        assertSame(root.findViewById(R.id.rl_privacy_policy), binding.privacyPolicyLayout)
        assertNull(root.tag)
        assertSame(binding, DataBindingUtil.getBinding(root))

        // Idling the main looper runs any rebind the binding has posted there, so only after this
        // is hasPendingBindings expected to be false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.hasPendingBindings())
    }
}
