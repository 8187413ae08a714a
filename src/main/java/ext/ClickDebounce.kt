package ext

import android.os.SystemClock
import android.view.View

/** Clicks closer together than this after a handled one are dropped. */
const val CLICK_DEBOUNCE_MS = 500L

/** Runs [block] on a click, ignoring repeat clicks within [CLICK_DEBOUNCE_MS]. */
fun <T : View> T.clickDebounce(block: (T) -> Unit) {
    var lastClick = -CLICK_DEBOUNCE_MS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_DEBOUNCE_MS) {
            lastClick = now
            block(this)
        }
    }
}

@JvmName("clickDebounceOf")
fun <T : View> clickDebounce(view: T, block: (T) -> Unit) = view.clickDebounce(block)
