/*
 * Launches the camera or a gallery chooser for a result, asking for camera and write-storage
 * permissions first when either is missing, and saves a view's drawing cache as a JPEG shared
 * through a FileProvider. takePicture builds an output Uri with createPictureUri, keeps it in
 * pictureUri and starts the camera. selectPicture starts a chooser whose chosen image comes back
 * in the result Intent. Both send activity results under requestCodePicture, while askPermissions
 * sends requestCodeModeTake or requestCodeModeSelect so the caller can retry the right action. The
 * two Uri fields live on the instance, so the same PictureHelper must be kept until the result
 * arrives.
 */
package com.lordefen.taldevex.util

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.lordefen.taldevex.R
import java.io.File
import java.io.FileOutputStream

class PictureHelper {
    /**
     * The first two codes go only to the permission request, and the third goes to the activity
     * result. Camera and gallery share code 3, so a result handler can't tell them apart by the
     * code alone.
     */
    val requestCodeModeTake = 1
    val requestCodeModeSelect = 2
    val requestCodePicture = 3

    // Picture Uri
    var pictureUri: Uri? = null
    /**
     * Set only when takeScreenShot reaches its last step without throwing, so after a failure it
     * keeps the previous value or null.
     */
    var screenshotUri: Uri? = null

    // Take picture
    fun takePicture(activity: Activity) {
        when {
            hasPermissions(activity) -> {
                // Generate Uri for picture
                val pictureUri = createPictureUri(activity)
                // Start camera
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, pictureUri)
                    // Lets the camera app use the content Uri passed in EXTRA_OUTPUT.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivityForResult(takePictureIntent, requestCodePicture)
            }
            else -> askPermissions(activity, "TAKE")
        }
    }

    // Select picture from gallery
    fun selectPicture(activity: Activity) {
        when {
            hasPermissions(activity) -> {
                // Open gallery to select image
                val getIntent = Intent(Intent.ACTION_GET_CONTENT)
                getIntent.type = "image/*"
                val pickIntent = Intent(Intent.ACTION_PICK)
                pickIntent.type = "image/*"
                val chooserIntent = Intent.createChooser(getIntent, activity.getString(R.string.select_from_gallery))
                // The ACTION_PICK intent is offered as an extra entry next to the apps that answer
                // ACTION_GET_CONTENT.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))
                activity.startActivityForResult(chooserIntent, requestCodePicture)
            }
            else -> askPermissions(activity, "SELECT")
        }
    }

    /**
     * The drawing cache is turned on only while loadBitmap copies it and is then turned off again.
     * Any Throwable, including one from the bitmap!! below, is printed and swallowed, so callers
     * must check screenshotUri rather than expect an error.
     */
    fun takeScreenShot(view: View) {
        try {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache(true)
            val bitmap = loadBitmap(view)
            view.isDrawingCacheEnabled = false
            // The file name is fixed, so each call overwrites the previous screenshot.
            val folderPath = view.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/screenshot.jpg"
            val file = File(folderPath)
            val outputStream = FileOutputStream(file)
            outputStream.use {
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
                outputStream.flush()
            }
            // The authority is the package name plus ".provider", and it must match a FileProvider
            // declared for the app or this call throws.
            screenshotUri = FileProvider.getUriForFile(
                view.context.applicationContext,
                view.context.packageName + ".provider",
                file
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // Generate picture name, path & uri
    private fun createPictureUri(context: Context): Uri? {
        // Millisecond timestamps keep names distinct unless two pictures are created in the same
        // millisecond.
        val name = "${System.currentTimeMillis()}.png"
        when {
            // On Android Q and later a MediaStore row is inserted under DCIM/RM/, and insert may
            // return null. Earlier versions get a FileProvider Uri for a file in the app's own
            // pictures folder that doesn't exist yet.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val resolver = context.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/RM/")
                pictureUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            }
            else -> {
                val folderPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + name
                pictureUri = FileProvider.getUriForFile(
                    context.applicationContext,
                    context.packageName + ".provider",
                    File(folderPath)
                )
            }
        }
        return pictureUri
    }

    private fun loadBitmap(v: View): Bitmap? {
        // The returned bitmap is this RGB_565 copy, which has no alpha channel. It is taken before
        // the measure and layout calls that follow.
        val screenShot = v.drawingCache.copy(Bitmap.Config.RGB_565, false)
        val displayMetrics = v.context.resources.displayMetrics
        v.measure(
            View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return screenShot
    }

    fun hasPermissions(context: Context): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        val storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both permissions must be granted, so even selecting from the gallery needs the camera
        // permission.
        return cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED
    }

    private fun askPermissions(activity: Activity, mode: String) {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Any mode string other than "TAKE" maps to the select request code.
        val requestCode = when (mode) {
            "TAKE" -> requestCodeModeTake
            else -> requestCodeModeSelect
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

}
