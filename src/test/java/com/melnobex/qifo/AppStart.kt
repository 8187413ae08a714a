/*
 * Runs the app as far as it goes under Robolectric. It starts the test backend, then follows the
 * launcher intent and each activity the current screen starts, until a screen starts no other. The
 * last screen's decor view is drawn into a bitmap and written out as a PNG.
 */
package com.melnobex.qifo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.startBackend
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): the manifest's Application, then the launcher intent's activity and each activity it
 * starts, with the main looper running and the backend stand-in answering. Prints the screen that shows and
 * draws it to target/screen.png. Run with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        registerRoutes()
        val backend = startBackend()
        println("Started ${app.javaClass.name}; backend stand-in at ${backend.url}")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("The manifest names no launcher activity yet: the start stops at the Application.")
            return
        }
        var screen: Activity? = null
        // Loops while the screen just set up has started another activity with an explicit
        // component; an intent without one ends the chain.
        while (intent != null && intent.component != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().visible().get()
            // Five seconds of looper time lets posted and delayed work run before the next started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            intent = shadowOf(screen).nextStartedActivity
        }
        val decor = screen!!.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero size, which it rejects, when the
        // decor view was never laid out.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The screen that shows: ${screen.javaClass.name}; drawn to ${png.absolutePath}")
        backend.stop()
    }
}
