/*
 * UI and data helpers with no per-instance state: drawing a vector drawable into a map marker
 * bitmap, computing an age, opening links, picking a sensor image by name, filling fields and
 * parsing floats with defaults, measuring and labelling the distance between a user and a center,
 * styling a room button, asking for Bluetooth, building a default training type and showing a
 * number picker dialog. The only shared state is one Gson in the companion object, built on the
 * first gsonParser read and reused by every instance.
 */
package com.lordefen.taldevex.util

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.NumberPicker
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lordefen.taldevex.R
import com.taldevex.app.sdk.api.dto.center.RMCenterObject
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

class GlobalFunctions {
    companion object {
        /**
         * Shared by every GlobalFunctions instance and created on the first gsonParser read.
         */
        private var gson: Gson? = null
    }

    fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        val d = ContextCompat.getDrawable(context, vectorResId)
        // A drawable draws into its bounds, so they are set to its intrinsic size before it is
        // drawn onto a bitmap of that size; the resource must resolve to a drawable or the !!
        // throws.
        d!!.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        val bm = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        d.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bm)
    }

    //get age from date
    fun getAge(dobString: String) : Int {
        // An empty or single-space string, and below it any text that fails to parse as
        // yyyy-MM-dd, yields 0.
        if( dobString == "" || dobString == " "){
            Log.e("getAge", " date empty unable to get age")
            return 0
        }else {

            var dob: Date? = null
            val simpleDate: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            var age = 0

            try {
                dob = simpleDate.parse(dobString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (dob == null) return 0

            val today: Calendar = Calendar.getInstance()
            val dateOfBirth:Calendar = Calendar.getInstance()

            dateOfBirth.setTime(dob)

            dateOfBirth.set(dateOfBirth.get(Calendar.YEAR), dateOfBirth.get(Calendar.MONTH),  dateOfBirth.get(Calendar.DAY_OF_MONTH))

            // Starts from the difference in calendar years; the check below takes one off, so
            // birth in month index 5 counts one year less while today is in month index 4.
            age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR)

            // Takes one year off when this year's day of the birthday has not come yet. Month and
            // day are compared: a day-of-year count is one higher after February in leap years.
            if (today.get(Calendar.MONTH) < dateOfBirth.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dateOfBirth.get(Calendar.MONTH)
                        && today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH))) {
                age--
            }
            return age
        }
    }
    fun goToUrl (url : String, context: Context) {
        val uriUrl: Uri = Uri.parse(url)
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, uriUrl)
            )
        } catch (e: ActivityNotFoundException) {
            // With no app able to view the URI, the user sees a toast instead of a crash.
            Toast.makeText(context, "No browser found", Toast.LENGTH_LONG).show()
        }
    }

    //Set device image from name
    fun imageToSensorWithName(sensorName : String) =
            when {
                (
                        sensorName.contains("Brazo") ||
                                sensorName.contains("RkHRam") ||
                                sensorName.contains("Arm") ||
                                sensorName.contains("RookA2") ||
                                sensorName.contains("Rook i")
                        ) -> {
                    // Branches are tried in order and matching is case-sensitive, so a name
                    // containing both "Arm" and "Chest" gets this arm image.
                    R.drawable.rook_hr_arm
                }

                (
                        sensorName.contains("Pecho") ||
                                sensorName.contains("RookC2")
                                ||sensorName.contains("Chest")
                        ) -> {
                    R.drawable.rook_c2
                }

                else -> R.drawable.taldevex
            }


    //Show the value, or the default when it is null or empty
    fun setSafeStringValue(value : String?, defaultString: String ,textView: TextInputEditText) {
        // Only null and "" count as missing; a blank string such as " " is written as is.
        if(value != null && value.isNotEmpty()){
            textView.setText(value)
        }else{
            textView.setText(defaultString)
        }
    }

    fun setSafeFloatValueFrom(stringValue : String?, defaultFloat: Float) :  Float {
        var value = defaultFloat

        // Blank input keeps the default, and text that toFloat rejects, such as "1,5", is caught
        // and also keeps the default.
        if (stringValue != null && stringValue.isNotEmpty() && !stringValue.isBlank()) {
            try {
                value = stringValue.toFloat()
            } catch (e: Exception) {
                //Do Nothing
            }
        }

        return value
    }

    val gsonParser: Gson get() {
        if (gson == null) {
            gson = GsonBuilder().create()
        }
        return gson!!
    }

    //return kilometers to center
    fun getCenterDistance(center: RMCenterObject, usrLoc: String): Float {
        // Inside run, location and branch_name are the center's properties, and the local val
        // center below shadows the parameter with the split coordinate list.
        center.run {
            if (location != null) {
                var distance = 0.0f
                val location_point = location.location_point
                // Both strings are read as "latitude,longitude": the first piece is the latitude,
                // the last the longitude.
                val center = location_point.split(",") //Center location coordinates
                val user = usrLoc.split(",")

                if (center.isNotEmpty() && user.isNotEmpty()) {
                    try {
                        val centerLatitude = center.first().toDouble()
                        val centerLongitude= center.last().toDouble()

                        val userLatitude = user.first().toDouble()
                        val userLongitude= user.last().toDouble()

                        var locationA = Location("point A")

                        locationA.latitude = userLatitude
                        locationA.longitude = userLongitude

                        var locationB = Location("point B")

                        locationB.latitude =  centerLatitude
                        locationB.longitude = centerLongitude

                        distance = locationA.distanceTo(locationB)

                        Log.d("getCenterDistance", "Center ${branch_name} , distance ${distance} ")

                        // distanceTo gives metres, so 2500 m returns 2.5 km. A null center
                        // location, or a piece that is not a number, gives 0.
                        return distance / 1000
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return  0f
                    }
                }
            }
        }
        return 0f
    }

    fun getDistanceToDisplay(distance : Float): String{
        // Below 1000 the value is rounded and shown in metres (850.4 gives "850 m"); from 1000 it
        // is divided by 1000 and rounded, so 2500 gives "3 km". NaN fails both tests and shows "0
        // m".
        return if(distance < 1000) {
            "${distance.roundToInt()} m"
        } else if(distance >= 1000){
            "${(distance/1000).roundToInt()} km"
        } else {
            "0 m"
        }
    }
    fun setRoomBtnStyle(enrollBtn: AppCompatButton, state: String, resources: Resources)  {
        enrollBtn.text = state
        // The text is the raw state string; only "pending" sets a background, so other states
        // change just the text colour and keep the current background.
        when(state){
            "pending" -> {
                enrollBtn.setBackgroundColor(resources.getColor(R.color.pending))
                enrollBtn.setTextColor(resources.getColor(R.color.black))
            }
            else -> enrollBtn.setTextColor(resources.getColor(R.color.white))
        }
    }

    fun checkBluetoothEnabled(context: Context) {
        // With no adapter the left side is null, which is not equal to false, so the request goes
        // out only when an adapter exists and is off.
        if(BluetoothAdapter.getDefaultAdapter()?.isEnabled == false) {
            val btIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            if (Build.VERSION.SDK_INT >= 24) {
                btIntent.putExtra(Intent.EXTRA_PACKAGE_NAME, context.packageName)
            }
            context.startActivity(btIntent)
        }

    }
    fun getDefaultTrainingType(): RMTrainingType {

        // Every call returns a new object with the same fixed name, type identifier and
        // useHeartRate value.
        val trainingTypeV = RMTrainingType()
        trainingTypeV.trainingName = "Generic Training"
        trainingTypeV.trainingTypeUUID = "1dc7e4e1-8c85-4f06-8bcd-cccbf53ad069"
        trainingTypeV.useHeartRate = 1

        return trainingTypeV
    }

    fun numberPickerDialog (context: Context, max : Int, min : Int, selected : Int, title : String, listener: NumberPicker.OnValueChangeListener){
        val numberPicker = NumberPicker(context)
        numberPicker.maxValue = max
        numberPicker.minValue = min
        numberPicker.value = selected
        // The listener gets each change as the user scrolls; Ok only closes the dialog, so the
        // caller keeps the value from the listener.
        numberPicker.setOnValueChangedListener(listener)

        val alertDialog = AlertDialog.Builder(context).setView(numberPicker)
        alertDialog.setTitle(title)
        alertDialog.setPositiveButton("Ok") { _,_ ->
        }
        alertDialog.show()

    }



}
