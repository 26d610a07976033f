/*
 * Gets a profile photo from the gallery or the camera, uploads it through UserViewModel and shows
 * the returned URL in an ImageView. getPictureFromStorage starts the gallery picker with request
 * code 2, and the picked Uri goes to handlePhotoFromStorage. A camera file path goes to
 * handlePhotoFromCamera, which fixes the EXIF rotation and shrinks the image first. Both paths
 * hand a Bitmap to uploadPhoto, which compresses it to JPEG, sends it as a multipart part and
 * returns LiveData holding the URL. That URL is passed to showPhotoInView and saved through
 * HomeActivity's preferencesManager, so mActivity must be a HomeActivity.
 */
package com.lordefen.taldevex.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.lordefen.taldevex.R
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ImageCustomUtil(
    val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val mActivity:FragmentActivity,
) {

    fun getPictureFromStorage() {

        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        photoPickerIntent.type = "image/*"
        mActivity.startActivityForResult(photoPickerIntent, 2)


    }

    /**
     * Reads the MediaStore DATA column for the Uri to get a file path, and falls back to uri.path
     * when there is no cursor or the column is null or empty.
     */
    fun getPath(uri: Uri): String {
        var result: String?
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        if (cursor == null) {
            result = uri.path
        } else {
            result = cursor.use {
                it.moveToFirst()
                val idx = it.getColumnIndexOrThrow(projection[0])
                it.getString(idx)
            }
        }
        if (result.isNullOrEmpty())
            result = uri.path!!
        return result
    }

    fun handlePhotoFromStorage(
        selectedImage: Uri,
        userViewModel: UserViewModel,
        view: ImageView
    ) {

        try {

            val currentPhotoPath = getPath(selectedImage)
            val photoPath = File(currentPhotoPath)
            // decodeFile returns null when the path can't be read as a file, so the image is then
            // decoded from the content stream; if that fails too, error() throws and the catch
            // block logs it.
            val bitmap = BitmapFactory.decodeFile(photoPath.absolutePath)
                ?: context.contentResolver.openInputStream(selectedImage)?.use { BitmapFactory.decodeStream(it) }
                ?: error("Unable to decode selected image")

            // uploadPhoto only sends when this File exists, so a Uri whose path isn't a real file
            // decodes fine but is never uploaded.
            uploadPhoto(photoPath, bitmap,userViewModel).observe(lifecycleOwner, Observer {
                showPhotoInView(it, R.drawable.ic_profile, view)
            })

        } catch (e: Exception) {
            Log.e("error", e.message, e)
        }

    }

    fun handlePhotoFromCamera(
        currentPhotoPath:String,
        userViewModel: UserViewModel,
        view:ImageView
    ) {

        try {

            val ei = ExifInterface(currentPhotoPath)
            val orientation: Int = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            var bitmap = BitmapFactory.decodeFile(currentPhotoPath)

            val rotatedBitmap: Bitmap? = when (orientation) {
                // rotateImage is given the angle the EXIF tag reports; any other orientation value
                // keeps the bitmap as it is.
                ExifInterface.ORIENTATION_ROTATE_90 ->bitmap.let { rotateImage(it, 90f) }
                ExifInterface.ORIENTATION_ROTATE_180 -> bitmap.let{rotateImage(it,180f)}
                ExifInterface.ORIENTATION_ROTATE_270 -> bitmap.let{rotateImage(it,270f)}
                else -> bitmap
            }
            bitmap = rotatedBitmap!!

            // Shrinks each side by 16 with integer division, e.g. 4000x3000 becomes 250x187; a
            // side under 16 px becomes 0, createScaledBitmap throws, and the catch logs it.
            val resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / 16),
                (bitmap.height / 16), false
            )

            val photoPath = File(currentPhotoPath)

            uploadPhoto(photoPath, resizedBitmap,userViewModel).observe(lifecycleOwner, Observer {
                showPhotoInView(it, R.drawable.ic_profile, view)
            })

        } catch (e: Exception) {
            Log.e("error", e.message, e)
        }
    }

    /**
     * Builds a png path whose name comes from getDateInMillis(dateAndTimeFormatter(Date())). It
     * uses the app's external Pictures folder when external storage is mounted and
     * filesDir/pictures otherwise, deletes any file already at that path, and returns null if
     * anything throws.
     */
    fun createPhotoFile(context: Context, currentPhotoPath: String): File? {

        lateinit var photoFile: File

        try {
            if (Environment.MEDIA_MOUNTED == Environment
                    .getExternalStorageState()
            ) {

                val path =
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() +
                            File.separator + getDateInMillis(
                        dateAndTimeFormatter(
                            Date()
                        )
                    ) + ".png"

                photoFile = File(path)
            } else {
                val path =
                    context.filesDir.toString() +
                            File.separator + "pictures" +
                            File.separator + getDateInMillis(
                        dateAndTimeFormatter(Date())
                    ) +"taldevex.png"

                photoFile = File(path)
            }

            if (photoFile.exists()) {
                photoFile.delete()
            }

        } catch (e: Exception) {

            e.printStackTrace()
            return null
        }

        return photoFile
    }

    fun uploadPhoto(
        photoToUpload: File,
        photoBitmap: Bitmap,
        userViewModel: UserViewModel
    ): LiveData<String> {
        val uploadResult = MutableLiveData<String>()


        if (photoToUpload.exists()) {

            var partedFile: MultipartBody.Part? = null
            var byteArray = ByteArrayOutputStream()

            // JPEG at quality 70; the bytes sent come from the bitmap, not from the file, which is
            // used only for its existence check and its name.
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArray)


            val multipartFile = photoToUpload.name?.let {
                byteArray.toByteArray().toRequestBody(
                    "image/jpeg".toMediaTypeOrNull(),
                    0,
                    byteArray.toByteArray().size
                )
            }
            partedFile = multipartFile?.let {
                MultipartBody.Part.createFormData(
                    "user_image", photoToUpload.name,
                    it
                )
            }

            // Each non-null emission of user starts another addPhotoToUser call, and only a
            // non-empty response is posted and saved. postValue lets the result arrive from any
            // thread.
            userViewModel.user.observe(
                lifecycleOwner,
                androidx.lifecycle.Observer {
                    if (it != null) {
                        userViewModel.addPhotoToUser(it.userToken, it.userUUID, partedFile!!)
                            .observe(
                                lifecycleOwner,
                                androidx.lifecycle.Observer {
                                    if (it.isNotEmpty()) {
                                        uploadResult.postValue(it)
                                        (mActivity as HomeActivity).preferencesManager.savePhotoUrl(
                                            it
                                        )
                                    }
                                }
                            )
                    }
                }
            )
        }


        // When the file doesn't exist, this LiveData is returned without ever getting a value.
        return uploadResult
    }


    fun showPhotoInView(url: String, resourceId:Int,view:ImageView) {

        // Glide's into() has to run on the main thread; the placeholder shows until the URL has
        // loaded.
        mActivity.runOnUiThread {

            Glide.with(context)
                .load(url)
                .placeholder(resourceId)
                .into(view)
        }

    }
}
