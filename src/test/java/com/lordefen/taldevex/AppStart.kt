package com.lordefen.taldevex

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start, not a test (`mvn -B -ntp -Pstart test`; `mvn test` leaves it out): the backend's stand-in on the
 * address BuildConfig.BASE_URL names, then the app in its host as Android starts it (the manifest's Application
 * and launcher activity); the first screen, as Robolectric's native graphics draw it, goes to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StubServer.startAt(BuildConfig.BASE_URL) }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val decor = activity.window.decorView
        val picture = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(picture))
        val file = File(System.getProperty("basedir", "."), "target/first-screen.png").absoluteFile
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${app.javaClass.name} started ${launch.component!!.className}; backend stand-in at ${BuildConfig.BASE_URL}")
        println("First screen: $file")
    }
}
