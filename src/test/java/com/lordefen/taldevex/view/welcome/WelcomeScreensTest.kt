package com.lordefen.taldevex.view.welcome

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.facebook.FacebookActivity
import com.lordefen.taldevex.BuildConfig
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.Globals
import com.lordefen.taldevex.application.TaldeVexApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.lang.reflect.InvocationTargetException

/** The app as Android starts it: the real application, the manifest's launcher activity. */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreensTest {

    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication() as TaldeVexApplication
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    @Test
    fun launcherShowsTheWelcomeScreenWithItsButtons() {
        val activity = launch()
        assertTrue(activity is WelcomeActivity)
        mapOf(
            R.id.sign_in to R.string.sign_in_with_email, R.id.login_with_google to R.string.continue_with_google,
            R.id.login_with_facebook to R.string.continue_with_facebook, R.id.privacy_policy to R.string.privacy_policy,
            R.id.terms_and_conditions to R.string.terms_and_conditions,
        ).forEach { (id, text) ->
            val button = activity.findViewById<TextView>(id)!!
            assertTrue(button.isShown && button.width > 0 && button.height > 0)
            assertEquals(activity.getString(text), button.text.toString())
        }
    }

    /** The launcher asks the store page for its version: only a newer one sets the dashboard's update notice. */
    @Test
    fun launcherOffersAnUpdateOnlyWhenTheStorePublishesANewerVersion() {
        val server = StubServer.startAt(BuildConfig.BASE_URL)
        try {
            for ((published, offered) in listOf("2.167.211206" to false, "2.167.221001" to true)) {
                server.storeVersion = published
                Globals.availableUpdate = false
                val activity = launch() as AppCompatActivity
                runBlocking { activity.lifecycleScope.coroutineContext[Job]!!.children.forEach { it.join() } }
                assertEquals(offered, Globals.availableUpdate)
            }
        } finally {
            server.stop()
            Globals.availableUpdate = false
        }
    }

    /** The e-mail sign-in clears the SDK's session first: that reaches the SDK, which stops at its expiry check. */
    @Test
    fun emailSignInStopsAtTheSdkExpiryCheck() {
        val activity = launch() as WelcomeActivity
        val stop = assertThrows(RuntimeException::class.java) {
            activity.findViewById<View>(R.id.sign_in)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("invalid date", generateSequence<Throwable>(stop) { it.cause }.last().message)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.emailFlowFragment, host.navController.currentDestination!!.id)
    }

    /** Google's account chooser closed without an account: the user is told, the screen stays. */
    @Test
    fun cancelledGoogleSignInReportsTheError() {
        val activity = launch()
        activity.findViewById<View>(R.id.login_with_google)!!.performClick()
        // the chooser opens once the last access is revoked (a Play services call, off the main thread)
        val deadline = System.currentTimeMillis() + 20_000
        while (shadowOf(activity).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val chooser = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals(100, chooser.requestCode)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.login_unknown_error), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    /** Facebook's login screen answers with the user: one who shared no e-mail is told so; one who did reaches
     *  the app's social sign-in, which stops at the SDK's expiry check. */
    @Test
    fun facebookSignInReadsTheSharedProfile() {
        val activity = launch()
        // a device has an id, which the sign-in sends
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        fun answerLogin(email: String?) {
            activity.findViewById<View>(R.id.login_with_facebook)!!.performClick()
            val login = shadowOf(activity).nextStartedActivityForResult!!
            assertEquals(64206, login.requestCode)
            assertEquals(listOf("email", "public_profile"), login.intent.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS))
            val answer = Intent().putExtra(FacebookActivity.EXTRA_ACCESS_TOKEN, "token-1")
                .putExtra(FacebookActivity.EXTRA_USER_ID, "10").putExtra(FacebookActivity.EXTRA_NAME, "Ana")
                .putExtra(FacebookActivity.EXTRA_EMAIL, email)
            shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, answer)
            shadowOf(Looper.getMainLooper()).idle()
        }
        answerLogin(null)
        assertEquals(activity.getString(R.string.facebook_email_not_found), ShadowToast.getTextOfLatestToast())
        val stop = assertThrows(RuntimeException::class.java) { answerLogin("ana@example.com") }
        assertEquals("invalid date", generateSequence<Throwable>(stop) { it.cause }.last().message)
    }

    /** Every binding class of both packages inflates its layout under the app theme (a lacking view or type fails). */
    @Test
    fun everyBindingInflatesItsLayout() {
        val bindings = listOf("com/lordefen/taldevex/databinding", "com/taldevex/app/databinding").flatMap { dir ->
            File(javaClass.classLoader!!.getResource(dir).toURI()).list()!!.filter { it.endsWith("Binding.class") }
                .map { Class.forName(dir.replace('/', '.') + "." + it.removeSuffix(".class")) }
        }
        assertTrue(bindings.size > 80)
        val failed = mutableListOf<String>()
        bindings.forEach { binding ->
            // a host of its own for each (layouts with a map fragment share its id), created only
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
            val context = ContextThemeWrapper(host, R.style.Theme_TaldeVex)
            val inflate = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            try {
                inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), false)
            } catch (e: InvocationTargetException) {
                failed += binding.name + ": " + generateSequence(e.targetException) { it.cause }.last()
            }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
