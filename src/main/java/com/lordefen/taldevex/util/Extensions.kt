/*
 * Small helpers used across the app: hiding the soft keyboard, turning seconds and dates into
 * display strings and date strings into epoch milliseconds, rotating bitmaps, a property delegate
 * that holds a fragment's view binding only while its view exists, toasts, the
 * battery-optimisation check and request, and the ANDROID_ID lookup. The functions share no state,
 * and each date formatter is built per call with the default locale.
 */
package com.lordefen.taldevex.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

//-----------------------------------
//Hide keyboard
//-----------------------------------
fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no activity; otherwise the Context overload
    // uses the fragment view's window token.
    view?.let { activity?.hideKeyboard(it) }
}

fun AppCompatActivity.hideKeyboard() {
    // When nothing has focus, a new unattached View is passed so the Context overload still
    // receives a view.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

//-----------------------------------
//Time format for chrono
//-----------------------------------
fun timeFormatter(elapsedSeconds: Float): String {
    val h = 3600
    val m = 60
    // Hours, the minutes left below an hour and the seconds left below a minute are each
    // truncated: 3725.5 gives 1, 2 and 5, so "01:02:05". Hours above 99 print with more digits.
    return String.format("%02d:%02d:%02d", (elapsedSeconds / h).toInt(), (elapsedSeconds % h / m).toInt(), (elapsedSeconds % m).toInt())
}
//-----------------------------------
//Date with format from now
//-----------------------------------
fun dateFormatter(date : Date):String {
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
}

fun dateAndTimeFormatter(date : Date):String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
}
//-----------------------------------
//Date of a past period start, formatted
//-----------------------------------
fun getPreviousDays(period: Int) : String {
    val calendar = Calendar.getInstance()
    calendar.time = Date()
    // Periods 0 to 3 step back 7, 30, 180 and 365 days; any other value leaves today's date, which
    // is then formatted as yyyy-MM-dd.
    when(period){
        0 -> calendar.add(Calendar.DAY_OF_YEAR, -7)
        1 -> calendar.add(Calendar.DAY_OF_YEAR, -30)
        2 -> calendar.add(Calendar.DAY_OF_YEAR, -(6*30))
        3 -> calendar.add(Calendar.DAY_OF_YEAR, -365)
    }
    return dateFormatter(calendar.time!!)
}

//-----------------------------------
//String date to milis
//-----------------------------------
fun getDateInMillis(timestamp: String): Long {
    val desiredDateFormat = "yyyy-MM-dd kk:mm:ss"
    val sdf = SimpleDateFormat(desiredDateFormat, Locale.getDefault())
    var str_date: Date? = null
    try {
        // The pattern is the one the SDK writes its record timestamps with (kk: hours 1-24).
        str_date = sdf.parse(timestamp)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return str_date!!.time
}



//-----------------------------------
//Rotate bitmap
//-----------------------------------
fun rotateImage(source: Bitmap, angle: Float): Bitmap? {
    val matrix = Matrix()
    matrix.postRotate(angle)
    // The whole source is redrawn through a rotation matrix with filtering on; the new bitmap is
    // sized to the rotated content, so at 90 degrees width and height swap.
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
            matrix, true)
}

//-----------------------------------
//Fragment view binding helper
//-----------------------------------
fun <T: Any> Fragment.viewLifecycle(): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {
        // Filled by setValue, usually in onCreateView, and cleared when the current view lifecycle
        // is destroyed; getValue throws while it is null.
        private var binding: T? = null


        init {
            // Each new view lifecycle owner gets this delegate as an observer, so onDestroy below
            // runs when that view is torn down, not when the fragment is; null owners are skipped.
            this@viewLifecycle.viewLifecycleOwnerLiveData.observe(this@viewLifecycle) {
                it?.lifecycle?.addObserver(this)
            }
        }


        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }


        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            return binding ?: throw IllegalStateException("Called before onCreateView or after onDestroyView.")
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            binding = value
        }
    }

fun Context.toastShort(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
fun Context.toastLong(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun displayDateFromString(startDate: String, res: Int, context: Context): String {
	// Set Meeting Time
	// String to Date
	// Date to String
	val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
	val targetFormat: DateFormat = DateFormat.getDateInstance(DateFormat.LONG)
	var meetingDate = ""

	// The input must be "yyyy-MM-dd HH:mm:ss" with a space; the first five characters after the
	// space ("09:30:00" gives "09:30") become the hour argument.
	val auxDate = startDate.split(" ")
	// Replacing the space with T matches originalFormat; an unparseable string makes parse throw
	// instead of returning null.
	val date: Date? = originalFormat.parse(startDate.replace(" ", "T"))

	if (date != null) {
		val hour = auxDate[1].substring(0, 5)
		// res must be a string resource with two format arguments: the long, locale-formatted
		// date, then the hour.
		meetingDate = context.getString(res, targetFormat.format(date), hour)
	}
	return meetingDate
}

//Check/request Battery optimizations disabled
fun Context.isIgnoringBatteryOptimizations(): Boolean {
    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isIgnoringBatteryOptimizations(packageName)
}

fun Context.requestIgnoreBatteryOptimizations(){
    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
    intent.data = Uri.parse("package:$packageName")
    startActivity(intent)
}

//Get device serial
@SuppressLint("HardwareIds")
fun ContentResolver.getDeviceSerial(): String {
    return  Settings.Secure.getString(this, Settings.Secure.ANDROID_ID)
}
