package com.melnobex.qifo.testing

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Stands in for the screen that a jump opens, so that a test sees the jump alone (declared by [route]). */
class StandInScreen : Activity()

/** Puts [StandInScreen] under the app route [path], so a jump there can be seen with [nextScreen]. */
fun standIn(path: String) = route(path, StandInScreen::class.java)

/** The view of [screen] (under [within]) showing [text] (with the id [id] if given) once it shows, the window laid out as a phone does
 * (a phone's width, the lists' full height). */
fun shown(screen: Activity, text: String, id: Int? = null, within: () -> View = { screen.window.decorView }): View {
    var found: View? = null
    waitFor("\"$text\" to show") {
        screen.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, 1920) }
        found = ArrayList<View>().also { within().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.isShown && (id == null || it.id == id) }
        found != null
    }
    return found!!
}

/** The list row of [screen] (under [within]) that holds [text]. */
fun row(screen: Activity, text: String, within: () -> View = { screen.window.decorView }): View =
    generateSequence(shown(screen, text, within = within)) { it.parent as? View }.first { it.parent is RecyclerView }

/** Waits, the clock running (a reply is typed out a character at a time), until [text] is typed out on [screen]. */
fun typedOut(screen: Activity, text: String) = waitFor("\"$text\" typed out") {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    screen.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, 1920) }
    ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
}
