/*
 * Lets the user edit their profile: names, nickname, birthday, gender, weight, height, resting
 * heart rate and photo. Once the view exists, initView wires the controls and asks the shared user
 * view model for the user; initForm fills the form from the result and only then replaces the
 * progress indicator with the form. Weight and height are cached in the kg, cm, lb, foot and
 * inches fields in both unit systems, so refillWeightAndHeight can convert the visible values
 * whenever the units switch. On save, validateForm gates sendProfileData, which converts
 * everything to kg and cm before sending. A picked or captured picture comes back through
 * onActivityResult, which shows it and hands it to uploadPicture.
 */
package com.lordefen.taldevex.view.home.fragments.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.DialogHeightPickerBinding
import com.lordefen.taldevex.databinding.FragmentEditProfileBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.PictureHelper
import com.lordefen.taldevex.util.PreferencesManager
import com.lordefen.taldevex.util.TextValidation
import com.lordefen.taldevex.util.TimeUtils
import com.lordefen.taldevex.util.UnitsConverter
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.util.toastShort
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.EditProfileViewModel
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import com.taldevex.app.sdk.persistence.entities.user.RMUser
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes
import com.taldevex.app.sdk.persistence.entities.user.RMUserPhysiologicalVariables
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime

class EditProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; fragmentBinding throws if it is read
     * outside that window, so callbacks that touch views are tied to viewLifecycleOwner.
     */
    private var binding: FragmentEditProfileBinding? = null
    private val fragmentBinding get() = binding!!

    private val classTag = EditProfileFragment::class.simpleName.toString()
    private val pictureHelper = PictureHelper()

    private val editProfileViewModel: EditProfileViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance and its user LiveData are shared with other
     * fragments of the same activity; the factory takes its repository from the application
     * object.
     */
    private val userViewModel: UserViewModel by activityViewModels {
        UserViewModelFactory(
            (requireActivity().application as TaldeVexApplication).userRepository
        )
    }

    /**
     * Built once per fragment instance; the end constraint keeps the calendar from moving past the
     * current month.
     */
    private val datePicker = MaterialDatePicker.Builder.datePicker()
        .setCalendarConstraints(
            CalendarConstraints.Builder()
                .setEnd(MaterialDatePicker.thisMonthInUtcMilliseconds()).build()
        )
        .build()

    /**
     * Mirrors the checked gender button and is sent as the sex attribute; it stays "female" until
     * a button is checked.
     */
    private var gender = "female"
    /**
     * Cached measurements in both systems; foot and inches also seed the height picker, so they
     * must be refreshed whenever kg or cm change.
     */
    private var kg = 0f
    private var cm = 0f
    private var lb = 0f
    private var foot = 0
    private var inches = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom navigation is hidden while this screen is shown.
        val activity = requireActivity() as HomeActivity
        activity.binding.bottomNavigationView.visibility = View.GONE
        // The form stays hidden until initForm calls hideProgress, so empty fields are never shown
        // while the user loads.
        showProgress()

        initView()
        initProfilePhoto()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Checks the permissions again rather than reading grantResults; the request code then
        // decides whether to retry taking a photo or picking one.
        if (pictureHelper.hasPermissions(requireContext())) {
            if (requestCode == pictureHelper.requestCodeModeTake)
                pictureHelper.takePicture(requireActivity())
            else if (requestCode == pictureHelper.requestCodeModeSelect)
                pictureHelper.selectPicture(requireActivity())
        } else
            requireContext().toastLong(getString(R.string.permissions_needed))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result is handled. A result that carries a URI replaces pictureUri.
        // Otherwise any pictureUri already set on pictureHelper is loaded instead.
        if (requestCode == pictureHelper.requestCodePicture && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                pictureHelper.pictureUri = data.data
                Glide.with(this)
                    .load(pictureHelper.pictureUri)
                    .placeholder(R.drawable.ic_profile)
                    .error(R.drawable.ic_broken_image)
                    .into(fragmentBinding.profilePhoto)
            } else {
                if (pictureHelper.pictureUri != null)
                    Glide.with(this)
                        .load(pictureHelper.pictureUri)
                        .placeholder(R.drawable.ic_profile)
                        .error(R.drawable.ic_broken_image)
                        .into(fragmentBinding.profilePhoto)
            }

            // Only IOException is caught here; it turns a failed upload attempt into a short error
            // toast.
            try {
                if (pictureHelper.pictureUri != null)
                    uploadPicture()
            } catch (e: IOException) {
                requireContext().toastShort(getString(R.string.error))
            }
        }
    }

    private fun initView() {
        // Runs before the containers are swapped, so refillWeightAndHeight still sees the old
        // system's container as visible and converts from the values the user just left.
        editProfileViewModel.isMetric.observe(viewLifecycleOwner) {
            refillWeightAndHeight()
            if (it) {
                fragmentBinding.metricContainer.visibility = View.VISIBLE
                fragmentBinding.imperialContainer.visibility = View.GONE
            } else {
                fragmentBinding.metricContainer.visibility = View.GONE
                fragmentBinding.imperialContainer.visibility = View.VISIBLE
            }
        }

        fragmentBinding.back.setOnClickListener {
            findNavController().popBackStack()
        }

        fragmentBinding.birthday.setOnClickListener {
            datePicker.show(parentFragmentManager, "birthday")
        }
        // The selection arrives as epoch milliseconds, is wrapped in a Joda DateTime, and is
        // written back as text, which validateForm and sendProfileData read later.
        datePicker.addOnPositiveButtonClickListener {
            fragmentBinding.birthday.setText(TimeUtils.stringifyDateToYYYYMMDD(DateTime(it)))
        }

        fragmentBinding.genderSelector.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.gender_f -> { gender = "female" }
                R.id.gender_m -> { gender = "male" }
            }
        }

        fragmentBinding.unitsSelector.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // The stored preference is true for pounds and false for kilograms, the reverse of
                // the flag given to changeUnits; initForm reads it back with the same meaning.
                R.id.units_kg -> {
                    PreferencesManager(requireContext()).saveUserUnitsSystem(false)
                    editProfileViewModel.changeUnits(true)
                }
                R.id.units_lb -> {
                    PreferencesManager(requireContext()).saveUserUnitsSystem(true)
                    editProfileViewModel.changeUnits(false)
                }
            }
        }

        fragmentBinding.ft.setOnClickListener {
            showHeightPicker()
        }

        // The progress view is shown only after a valid form is sent; sendProfileData hides it
        // again if the update fails.
        fragmentBinding.save.setOnClickListener {
            if (validateForm()) {
                sendProfileData()
                showProgress()
            }
        }

        // If the API call fails, the form is filled from the user LiveData instead, and filled
        // again on each later emission.
        userViewModel.getUserFromApi { response, user ->
            if (response.isSuccess)
                initForm(user!!)
            else
                userViewModel.user.observe(viewLifecycleOwner) { initForm(it) }
        }
    }

    /**
     *  Validate all inputs using a custom TextValidation util
     */
    private fun validateForm(): Boolean {
        // Every check runs, even after one fails, so each invalid field shows its own error before
        // the results are combined.
        val name = TextValidation.emptyText(
            fragmentBinding.name.text.toString(),
            getString(R.string.empty_invalid),
            fragmentBinding.nameContainer
        )

        val lastName = TextValidation.emptyText(
            fragmentBinding.lastName.text.toString(),
            getString(R.string.empty_invalid),
            fragmentBinding.lastNameContainer
        )

        val nickname = TextValidation.emptyTextAndLength(
            fragmentBinding.nickname.text.toString(),
            3,
            getString(R.string.empty_invalid),
            getString(R.string.pseudonym_invalid),
            fragmentBinding.nicknameContainer
        )

        val birthday = TextValidation.emptyText(
            fragmentBinding.birthday.text.toString(),
            getString(R.string.empty_invalid),
            fragmentBinding.birthdayContainer
        )

        // Weight is always judged in kilograms between 40 and 180; in imperial mode the pound
        // text, with a comma decimal separator allowed, is converted first, and unreadable text
        // becomes an empty string so it fails the empty check.
        val weight: Boolean
        if (fragmentBinding.metricContainer.visibility == View.VISIBLE)
            weight = TextValidation.emptyTextAndWeightMinMax(
                fragmentBinding.kg.text.toString(),
                40f,
                180f,
                getString(R.string.empty_invalid),
                getString(R.string.weight_invalid),
                fragmentBinding.kgContainer
            )
        else
            weight = TextValidation.emptyTextAndWeightMinMax(
                fragmentBinding.lb.text.toString().replace(",", ".").toFloatOrNull()?.let { UnitsConverter.fromLBtoKG(it).toString() } ?: "",
                40f,
                180f,
                getString(R.string.empty_invalid),
                getString(R.string.weight_invalid),
                fragmentBinding.lbContainer
            )

        val height: Boolean
        if (fragmentBinding.metricContainer.visibility == View.VISIBLE)
            height = TextValidation.emptyTextAndHeightMinMax(
                fragmentBinding.cm.text.toString(),
                120f,
                220f,
                getString(R.string.empty_invalid),
                getString(R.string.height_invalid),
                fragmentBinding.cmContainer
            )
        else {
            // The feet text is parsed by dropping its last three characters and splitting on " '
            // ", giving feet and inches; the result is then checked as centimetres between 120 and
            // 220.
            val imperial = fragmentBinding.ft.text.toString().dropLast(3).split(" ' ")
            val cmFromImperial =
                UnitsConverter.fromFTINtoCM(
                    imperial[0].toFloat(),
                    imperial[1].toFloat()
                ).toString()
            height = TextValidation.emptyTextAndHeightMinMax(
                cmFromImperial,
                120f,
                220f,
                getString(R.string.empty_invalid),
                getString(R.string.height_invalid),
                fragmentBinding.ftContainer
            )
        }

        val rhr = TextValidation.emptyText(
            fragmentBinding.rhr.text.toString(),
            getString(R.string.empty_invalid),
            fragmentBinding.rhrContainer
        )

        // All seven checks must pass; a single false blocks saving.
        return (name && lastName && nickname && birthday && weight && height && rhr)
    }

    /**
     * The dialog opens on the cached foot and inches, so it shows the height last set from the
     * loaded user, a unit switch or a prior pick.
     */
    private fun showHeightPicker() {
        val dialogFeetBinding = DialogHeightPickerBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(requireContext()).apply {
            setView(dialogFeetBinding.root)
        }

        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Feet range from 4 to 7 and inches from 0 to 12.
        dialogFeetBinding.foot.maxValue = 7
        dialogFeetBinding.foot.minValue = 4
        dialogFeetBinding.foot.value = foot

        dialogFeetBinding.inches.maxValue = 12
        dialogFeetBinding.inches.minValue = 0
        dialogFeetBinding.inches.value = inches

        // Accepting updates only cm and the feet text; the cm field is rewritten from the cache on
        // the next unit switch.
        dialogFeetBinding.accept.setOnClickListener {
            setHeightFromImperial(dialogFeetBinding.foot.value, dialogFeetBinding.inches.value)
            dialog.dismiss()
        }

        dialogFeetBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Fills all four fields from one kg and cm pair, so both containers hold matching values
     * whichever is visible. The formats give two decimals for kg and lb and none for cm; for
     * example, 70.456 kg shows as "70.46".
     */
    private fun setWeightAndHeight(weight: Float, height: Float) {
        kg = weight
        cm = height
        lb = UnitsConverter.fromKGtoLB(weight)
        val ftin = UnitsConverter.fromCMtoFTIN(height)
        foot = ftin[0].roundToInt()
        inches = ftin[1].roundToInt()

        // String.format uses the default locale, so the decimal separator may be a comma; readers
        // of these fields replace commas with dots before parsing.
        fragmentBinding.kg.setText(String.format("%.2f", kg))
        fragmentBinding.cm.setText(String.format("%.0f", cm))
        fragmentBinding.lb.setText(String.format("%.2f", lb))
        fragmentBinding.ft.setText(
            getString(R.string.user_feet, foot.toString(), inches.toString())
        )
    }

    /**
     * Keeps cm in sync with the chosen feet and inches, so a later switch to metric shows the
     * converted height.
     */
    private fun setHeightFromImperial(ft: Int, inches: Int) {
        cm = UnitsConverter.fromFTINtoCM(ft.toFloat(), inches.toFloat())
        foot = ft
        this.inches = inches
        fragmentBinding.ft.setText(getString(R.string.user_feet, ft.toString(), inches.toString()))
    }

    /**
     * Reads whichever container is visible at call time, which is the system being left, and
     * recomputes the other. Unparsable metric text resets both kg and cm to 0, and unparsable
     * pounds reset lb to 0.
     */
    private fun refillWeightAndHeight() {
        if (fragmentBinding.metricContainer.visibility == View.VISIBLE) {
            val kgString = fragmentBinding.kg.text.toString().replace(",", ".")
            val cmString = fragmentBinding.cm.text.toString().replace(",", ".")

            try {
                kg = kgString.toFloat()
                cm = cmString.toFloat()
            } catch (_: Exception) {
                kg = 0.0f
                cm = 0.0f
            }

            lb = UnitsConverter.fromKGtoLB(kg)
            val ftin = UnitsConverter.fromCMtoFTIN(cm)
            foot = ftin[0].roundToInt()
            inches = ftin[1].roundToInt()
        } else {
            val lbString = fragmentBinding.lb.text.toString().replace(",", ".")
            val ftString = fragmentBinding.ft.text.toString().dropLast(3).split(" ' ")

            try {
                lb = lbString.toFloat()
            } catch (_: Exception) {
                lb = 0.0f
            }

            // Unlike the weight, feet and inches come from the formatted feet text without a
            // fallback.
            foot = ftString[0].toInt()
            inches = ftString[1].toInt()
            kg = UnitsConverter.fromLBtoKG(lb)
            cm = UnitsConverter.fromFTINtoCM(foot.toFloat(), inches.toFloat())
        }

        // Rewrites all fields, which also normalises the visible ones to the fixed decimal
        // formats.
        fragmentBinding.kg.setText(String.format("%.2f", kg))
        fragmentBinding.cm.setText(String.format("%.0f", cm))
        fragmentBinding.lb.setText(String.format("%.2f", lb))
        fragmentBinding.ft.setText(
            getString(R.string.user_feet, foot.toString(), inches.toString())
        )
    }

    /**
     * Fills the form from a loaded user; each block is skipped when its part of the user is null.
     */
    private fun initForm(user: RMUser) {
        fragmentBinding.email.setText(user.email)

        user.rmUserPhysiologicalVariables?.let {
            setWeightAndHeight(it.weight, it.height)
            fragmentBinding.rhr.setText(it.restingHeartRate.toString())
        }

        user.rmUserAttributes?.let {
            // Birthday
            fragmentBinding.birthday.setText(it.birthday)

            // Names
            GlobalFunctions().setSafeStringValue(
                it.name,
                "Name",
                fragmentBinding.name
            )
            // Both surnames share the single last-name field, joined by a space; sendProfileData
            // splits them again.
            var surname = it.paternalSurname ?: ""
            if (it.maternalSurname != null) surname += " ${it.maternalSurname}"
            fragmentBinding.lastName.setText(surname)
            // The text check skips a null pseudonym as well as one whose text is literally "null".
            if (it.pseudonym.toString() != "null")
                fragmentBinding.nickname.setText(it.pseudonym.toString())

            // Gender
            when (it.sex) {
                "male" -> {
                    fragmentBinding.genderSelector.check(R.id.gender_m)
                }
                "female" -> {
                    fragmentBinding.genderSelector.check(R.id.gender_f)
                }
                else -> {
                    fragmentBinding.genderSelector.check(R.id.gender_f)
                }
            }
        }

        // Units
        val prefs = PreferencesManager(requireContext())
        val units = prefs.userUnits
        // When the checked button changes, this fires the units listener, which stores the
        // preference again and triggers the isMetric observer.
        fragmentBinding.unitsSelector.check(if (units) R.id.units_lb else R.id.units_kg)

        hideProgress()
    }

    private fun initProfilePhoto() {
        // A stored photo URL, if any, is shown at once; otherwise the layout's own image stays
        // until a new picture is chosen.
        val preferencesManager = (requireActivity() as HomeActivity).preferencesManager
        val photoUrl = preferencesManager.photoUrl
        photoUrl?.let {
            Glide.with(requireContext())
                .load(it)
                .placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_broken_image)
                .into(fragmentBinding.profilePhoto)
        }
        fragmentBinding.profilePhoto.setOnClickListener {
            showUpdatePictureDialog()
        }
    }

    private fun showUpdatePictureDialog() {
        val options = arrayOf(
            getString(R.string.take_photo_text),
            getString(R.string.from_gallery_text),
            getString(R.string.cancel_text)
        )

        val dialogBuilder = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.choose_picture_text)
            // The chosen item is matched by its label text; the third option, or any other label,
            // just closes the dialog.
            setItems(options) { dialog, which ->
                if (options[which] == getString(R.string.take_photo_text))
                    pictureHelper.takePicture(requireActivity())
                else if (options[which] == getString(R.string.from_gallery_text))
                    pictureHelper.selectPicture(requireActivity())
                else
                    dialog.dismiss()
            }
        }
        dialogBuilder.show()
    }

    /**
     * Uploads the picture at pictureUri as a JPEG at quality 70 in a multipart field named
     * "user_image". The file name comes from the URI path's last segment and is used only as the
     * part's file name.
     */
    private fun uploadPicture() {
        // Compress bitmap to ByteArray
        val actualImage = File(pictureHelper.pictureUri!!.path.toString())
        val finalBitmap = MediaStore.Images.Media.getBitmap(
            requireContext().contentResolver,
            pictureHelper.pictureUri
        )
        val baos = ByteArrayOutputStream()
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos)

        // Set multipart file
        val part = MultipartBody.Part.createFormData(
            "user_image",
            actualImage.name,
            baos.toByteArray().toRequestBody(
                "image/jpeg".toMediaTypeOrNull(),
                0,
                baos.toByteArray().size
            )
        )

        // Waits for the first non-null user, then removes itself, so the photo is sent once with
        // that user's token and UUID even if the LiveData emits again.
        userViewModel.user.observe(viewLifecycleOwner, object : Observer<RMUser?> {
            override fun onChanged(user: RMUser?) {
                if (user == null) return
                userViewModel.user.removeObserver(this)

                val userToken = user.userToken
                val userUUID = user.userUUID

                // A non-empty returned URL is saved to preferences, where initProfilePhoto picks
                // it up the next time the screen opens.
                userViewModel.addPhotoToUser(userToken, userUUID, part)
                    .observe(viewLifecycleOwner) { photoUrl ->
                        if (photoUrl.isNotEmpty())
                            (requireActivity() as HomeActivity).preferencesManager.savePhotoUrl(photoUrl)

                    }
            }
        })
    }

    private fun sendProfileData() {
        // The last-name field is split into paternal and maternal surnames. With "X Y Z" the list
        // has three parts, so the tail becomes "Y Z " and the list becomes ["X", "Y Z "]; the
        // maternal surname is trimmed to "Y Z". A single word leaves the maternal surname null.
        val namesStr = fragmentBinding.lastName.text.toString().trim()
        var names = if (namesStr.contains(" ")) namesStr.split(" ") else listOf(namesStr)
        if (names.size > 2) {
            val name1st = names[0]
            val name2nd = StringBuilder()
            for (x in 1 until names.size) name2nd.append("${names[x]} ")
            names = listOf(name1st, name2nd.toString())
        }

        val userAttributes = RMUserAttributes()
        userAttributes.run {
            name = fragmentBinding.name.text.toString()
            pseudonym = fragmentBinding.nickname.text.toString()
            paternalSurname = names[0]
            maternalSurname = if (names.size > 1) names[1].trim() else null
            birthday = fragmentBinding.birthday.text.toString()
            sex = gender
        }

        // Uses the same feet-text parsing as validateForm; the result is used only in imperial
        // mode.
        val imperial = fragmentBinding.ft.text.toString().dropLast(3).split(" ' ")

        // Values are always sent in kilograms and centimetres; in imperial mode they are converted
        // from the pound and feet fields rather than read from the cache.
        val weight =
            if (fragmentBinding.metricContainer.visibility == View.VISIBLE)
                fragmentBinding.kg.text.toString().replace(",", ".").toFloat()
            else
                UnitsConverter.fromLBtoKG(fragmentBinding.lb.text.toString().replace(",", ".").toFloat())
        val height =
            if (fragmentBinding.metricContainer.visibility == View.VISIBLE)
                fragmentBinding.cm.text.toString().toFloat()
            else
                UnitsConverter.fromFTINtoCM(imperial[0].toFloat(), imperial[1].toFloat())
        val userPhysiologicalVariables = RMUserPhysiologicalVariables(
            weight, height, fragmentBinding.rhr.text.toString().toFloat()
        )

        // Success returns to the previous screen; failure shows an error toast and brings the form
        // back so the user can retry.
        userViewModel.updateUserInfo(userAttributes, userPhysiologicalVariables).observe(viewLifecycleOwner) {
            if (it)
                fragmentBinding.root.findNavController().popBackStack()
            else {
                requireContext().toastLong(getString(R.string.error))
                hideProgress()
            }
        }
    }

    /**
     * Swaps the form for the progress indicator; hideProgress reverses it.
     */
    private fun showProgress() {
        fragmentBinding.progress.visibility = View.VISIBLE
        fragmentBinding.formContainer.visibility = View.GONE
    }

    private fun hideProgress() {
        fragmentBinding.progress.visibility = View.GONE
        fragmentBinding.formContainer.visibility = View.VISIBLE
    }
}
