/*
 * Starts BackendServer, runs SplashActivity through its setup in Robolectric and lets the main
 * looper settle before reading the screen. Texts come from the activity's window and, when a
 * dialog is showing, from the dialog's own window, each walked in view order. The same two windows
 * are drawn into one bitmap, with the dialog centred over a dimmed screen, and saved as a PNG.
 * Native graphics mode is what lets the drawing produce real pixels.
 */
package com.example.tanwanmaoproject

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.tanwanmaoproject.backend.BackendServer
import com.example.tanwanmaoproject.ui.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The README's start command: SplashActivity on a first launch, its texts printed and its screen drawn to a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Walks depth-first in child order. A view that is not shown hides its whole subtree, and
     * blank texts are skipped.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Test
    fun start() {
        println("backend stand-in: " + BackendServer.start())
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs everything already posted to the main looper, so delayed UI work has happened
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView.rootView
        // Only a dialog still showing counts; it lives in its own window, so the activity's tree
        // does not contain it.
        val popup = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        println("screen: " + activity.javaClass.simpleName)
        (texts(root) + popup?.let { texts(it) }.orEmpty()).forEach { println("  " + it) }

        // The qualifiers give 360 by 640 dp at xhdpi, which is twice that in pixels, so the root
        // is about 720 by 1280 px.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        popup?.let {
            // Half-transparent black over the screen mimics a dialog's dimmed background. The
            // dialog is then centred: a 600 px wide popup on a 720 px screen is drawn from x 60.
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        // The path is relative to the directory the tests run in; mkdirs creates target when it is
        // missing.
        val out = File("target/start-screen.png").apply { parentFile.mkdirs() }
        // compress returns false when the PNG cannot be written, which fails the test.
        out.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("picture: " + out.absolutePath)
    }
}
