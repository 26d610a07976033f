/*
 * Collects the signup profile (name, pseudonym, birthday, sex, weight and height) and sends it
 * through the activity-scoped UserViewModel, then tells SignUpActivity to move on. Text watchers,
 * radio clicks and the date and height dialogs all lead to checkNextButtonEnabled, which redraws
 * every field's error state and enables the next button only when validateForm passes. The fields
 * height, inches and weight hold the parsed numbers in whichever unit system is shown, and the
 * activity's userUnits preference (true meaning imperial) decides how they are read. When the
 * kg/lb toggle flips, fill_localized_data saves the new system and converts the values. All view
 * access goes through fragmentBinding, so handlers must only run between onCreateView and
 * onDestroyView.
 */
package com.lordefen.taldevex.view.signup.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputEditText
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentFillProfileBinding
import com.lordefen.taldevex.databinding.HeightPickerLayoutBinding
import com.lordefen.taldevex.util.DecimalDigitsInputFilter
import com.lordefen.taldevex.util.PreferencesManager
import com.lordefen.taldevex.util.StringFormatter
import com.lordefen.taldevex.util.UnitsConverter
import com.lordefen.taldevex.util.hideKeyboard
import com.lordefen.taldevex.view.signup.SignUpActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import com.taldevex.app.sdk.persistence.entities.user.RMUserAttributes
import com.taldevex.app.sdk.persistence.entities.user.RMUserPhysiologicalVariables
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Every validation and conversion reads the activity's preferencesManager, so the fragment must be
 * hosted by SignUpActivity, or the casts throw.
 */
class FillProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the destroyed
     * view tree; fragmentBinding throws if read while this is null.
     */
    private var binding: FragmentFillProfileBinding? = null
    private val fragmentBinding get() = binding!!
    private lateinit var fragmentView: View

    /**
     * Fixed when the fragment is created and used as the latest date the birthday picker allows.
     */
    private val currentCalendar: Calendar = Calendar.getInstance()
    /**
     * Holds the chosen birthday; it starts at the current date and is the date the picker opens on
     * next time.
     */
    private var myCalendar = Calendar.getInstance()
    /**
     * In metric mode this is centimetres parsed from the text; in imperial mode it is whole feet
     * from the picker, with the remainder kept in inches.
     */
    var height: Float = 0F
    var inches: Int = 0
    /**
     * Weight as typed, in the unit currently shown; updateUserInfo converts pounds to kilograms
     * before saving.
     */
    var weight: Float = 0F

    /**
     * This is scoped to the activity, so the signup steps share one UserViewModel. A cast failure
     * throws if the application is not TaldeVexApplication.
     */
    private val userViewModel: UserViewModel by activityViewModels {
        val repository = (activity?.application as TaldeVexApplication).userRepository
        UserViewModelFactory(repository)
    }

    /**
     * Writes the picked date into myCalendar field by field; monthOfYear is zero-based like
     * Calendar.MONTH, so it is stored unchanged.
     */
    private var dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateBirthdayEditText()
        }

    /**
     * True while the kg/cm side of the toggle is active; the click handlers compare against it so
     * tapping the side already chosen does nothing.
     */
    var isKg = true
    
    companion object {
        private const val TAG = "FillProfileFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentFillProfileBinding.inflate(inflater, container, false)
        fragmentView = fragmentBinding.root

        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Preselects male before any listener is attached, so one of the two sex buttons is
        // selected from the start and selectedGender reads male until the user changes it.
        handleGenderSelected(fragmentBinding.maleButton)
        // Name and pseudonym have no parsed field of their own; their watchers only re-run
        // validation after each edit.
        fragmentBinding.name.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //nothing
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //nothing
            }
            override fun afterTextChanged(s: Editable?) {
                checkNextButtonEnabled()
            }
        });
        fragmentBinding.pseudonym.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //nothing
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //nothing
            }
            override fun afterTextChanged(s: Editable?) {
                checkNextButtonEnabled()
            }
        });
        
        // Restricts what the weight field accepts while typing; the range check happens later in
        // validateWeight.
        fragmentBinding.weight.filters = arrayOf(DecimalDigitsInputFilter(3, 2))

        setButtonsListeners()
    }

    private fun checkNextButtonEnabled() {
        // True means imperial units, matching the height picker and the pound conversions
        // elsewhere.
        val units: Boolean = (activity as SignUpActivity).preferencesManager.userUnits
        // Each field is validated on its own first so that every field shows or clears its error;
        // validateForm below stops at the first failure and would leave later fields untouched.
        validateName(fragmentBinding.name.text.toString())
        validatePseudonym(fragmentBinding.pseudonym.text.toString())
        validateBirthday(fragmentBinding.birthday.text.toString())
        validateWeight(fragmentBinding.weight.text.toString(), units)
        validateHeight(fragmentBinding.height.text.toString(), height.toInt(), inches, units)
        
        fragmentBinding.next.isEnabled = validateForm()
    }

    private fun setButtonsListeners() {

        fragmentBinding.birthday.setOnClickListener {
            handleDatePicker()
        }

        // The spinner is shown before the request, and hideProgress runs only in the response
        // observer in updateUserInfo.
        fragmentBinding.next.setOnClickListener{
            Log.d(TAG, "Selected gender $selectedGender")
            hideKeyboard()
            showProgress()

            updateUserInfo()
        }

        fragmentBinding.femaleButton.setOnClickListener {
            handleGenderSelected(it as AppCompatRadioButton)
            checkNextButtonEnabled()
        }

        fragmentBinding.maleButton.setOnClickListener {
            handleGenderSelected(it as AppCompatRadioButton)
            checkNextButtonEnabled()
        }

        // The initial units state is taken from the saved preference, and the toggle and labels
        // are set to match it before any click can change it.
        isKg = !(activity as SignUpActivity).preferencesManager.userUnits
        fragmentBinding.kgButton.isChecked = isKg
        fragmentBinding.lbButton.isChecked = !isKg
        fragmentBinding.kgButton.setTextColor(ContextCompat.getColor(requireContext(), if (isKg) R.color.white else R.color.black))
        fragmentBinding.lbButton.setTextColor(ContextCompat.getColor(requireContext(), if (isKg) R.color.black else R.color.white))
        fragmentBinding.weightLabel.setText(if (isKg) R.string.kg else R.string.lb)
        fragmentBinding.heightLabel.setText(if (isKg) R.string.cm else R.string.ft)

        // The guard makes a second tap on the active side a no-op, so values are not converted
        // twice; isKg is updated only after the conversion has run.
        fragmentBinding.kgButton.setOnClickListener {
            if (!isKg) {
                handleUnitsChange(it)
                isKg = true
            }
        }

        fragmentBinding.lbButton.setOnClickListener {
            if (isKg) {
                handleUnitsChange(it)
                isKg = false
            }
        }

        // Keeps weight in step with the text and accepts a comma as decimal separator; text that
        // does not parse, including an empty field, resets weight to 0, which also stops
        // fill_localized_data from converting it.
        fragmentBinding.weight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                try {
                    weight = fragmentBinding.weight.text.toString().replace(",", ".").toFloat()
                } catch (e: Exception) {
                    weight = 0F
                    e.printStackTrace()
                }
                checkNextButtonEnabled()
            }
        });

        fragmentBinding.height.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Only metric text is parsed here; in imperial mode the text is the display string
                // written by the picker, and height and inches are set there instead. If non-empty
                // metric text does not parse, height becomes 10, which validateHeight rejects as
                // below 120.
                if (!(activity as SignUpActivity).preferencesManager.userUnits) {
                    try {
                        height = fragmentBinding.height.text.toString().replace(",", ".").toFloat()
                    } catch (e: Exception) {
                        height = 10F
                        e.printStackTrace()
                    }
                }
                checkNextButtonEnabled()
            }
        });

        // In imperial mode the height field is filled only by the picker dialog, which opens both
        // on click and when the field gains focus.
        fragmentBinding.height.setOnClickListener {
            if ((activity as SignUpActivity).preferencesManager.userUnits) {
                showHeightPickerDialog(context = requireContext())
            }
        }

        fragmentBinding.height.setOnFocusChangeListener { v, hasFocus ->
            if ((activity as SignUpActivity).preferencesManager.userUnits) {
                if (v == fragmentBinding.height && hasFocus) {
                    showHeightPickerDialog(context = requireContext())
                }
            }
        }
    }

    /**
     * Shows a bottom-anchored, untitled, non-cancelable dialog with feet and inches wheels; its
     * confirm button writes height, inches and the display text, then dismisses it.
     */
    private fun showHeightPickerDialog(context: Context) {
        val heightPickerLayoutBinding = HeightPickerLayoutBinding.inflate(LayoutInflater.from(context))

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(heightPickerLayoutBinding.root)

        // A transparent window background leaves only the inflated layout visible, and the layout
        // params stretch it to full width with a height that fits its content.
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.getWindow()?.setGravity(Gravity.BOTTOM)
        dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val feetPicker = heightPickerLayoutBinding.feetPicker
        // The wheels allow 4 to 7 feet and 0 to 12 inches, and start at 5 feet 1 inch. Confirming
        // takes what the wheels show, moved or not.
        feetPicker.maxValue = 7
        feetPicker.minValue = 4
        feetPicker.value = 5

        val inchesPicker = heightPickerLayoutBinding.inchesPicker
        inchesPicker.maxValue = 12
        inchesPicker.minValue = 0
        inchesPicker.value = 1

        // Setting the text fires the height watcher, which in imperial mode skips parsing and just
        // re-runs validation with the new height and inches.
        heightPickerLayoutBinding.positiveBtn.setOnClickListener() {
            height = feetPicker.value.toFloat()
            inches = inchesPicker.value
            fragmentBinding.height.setText("${height.toInt()}' $inches'' ")
            dialog.dismiss()
        }

        // These update the fields live while the wheels turn; confirming reads the wheel values
        // again anyway.
        feetPicker.setOnValueChangedListener { picker: NumberPicker?, oldVal: Int, newVal: Int ->
            Log.d("numberPicker", "new feet ${newVal}")
            height = newVal.toFloat()
        }

        inchesPicker.setOnValueChangedListener { picker: NumberPicker?, oldVal: Int, newVal: Int ->
            Log.d("numberPicker", "new inches ${newVal}")
            inches = newVal
        }

        dialog.show()
    }

    /**
     * Builds the profile entities from the current form: name, pseudonym and birthday text as
     * typed, weight converted to kilograms, and height in centimetres via userHeight.
     */
    private fun updateUserInfo() {
        val userAttributes = RMUserAttributes()
        val physiologicalVariables = RMUserPhysiologicalVariables()

        userAttributes.setBirthday(fragmentBinding.birthday.text.toString())
        userAttributes.setName(fragmentBinding.name.text.toString())
        userAttributes.setPseudonym(fragmentBinding.pseudonym.text.toString())
        userAttributes.setSex(selectedGender)

        val enteredWeightKg = if (isKg) weight else UnitsConverter.fromLBtoKG(weight)
        // Resting heart rate is not asked for on this screen, so a fixed 60 is sent.
        physiologicalVariables.setRestingHeartRate(60F)
        physiologicalVariables.setWeight(enteredWeightKg) //kg
        physiologicalVariables.setHeight(userHeight) //cm

        // Observed with viewLifecycleOwner so the callback stops once the view is destroyed and
        // never touches a cleared binding; each emission moves the signup flow on, whatever the
        // response value.
        userViewModel.updateUserInfo(
            userAttributes,
            physiologicalVariables
        ).observe(viewLifecycleOwner) { responseReceived ->
            Log.d(TAG, "updateUSerInfo responseReceived $responseReceived")
            (activity as SignUpActivity).goToNextStep()
            hideProgress()
        }
    }

    private fun handleDatePicker() {
        val dateDialog =
            DatePickerDialog(
                requireContext(), dateSetListener,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            )
        // The max date is the moment the fragment was created, so a future birthday cannot be
        // picked.
        dateDialog.getDatePicker().setMaxDate(currentCalendar.time.time)
        dateDialog.show()
    }

    /**
     * Keeps the pair mutually exclusive by hand, using isSelected and swapped text colours; any
     * button other than maleButton counts as female.
     */
    private fun handleGenderSelected(button: AppCompatRadioButton) {
        if (button.id == fragmentBinding.maleButton.id) {
            fragmentBinding.maleButton.isSelected = true
            fragmentBinding.maleButton.setTextColor(requireContext().resources.getColor(R.color.white))
            fragmentBinding.femaleButton.isSelected = false
            fragmentBinding.femaleButton.setTextColor(requireContext().resources.getColor(R.color.black))
        } else {
            fragmentBinding.maleButton.isSelected = false
            fragmentBinding.maleButton.setTextColor(requireContext().resources.getColor(R.color.black))
            fragmentBinding.femaleButton.isSelected = true
            fragmentBinding.femaleButton.setTextColor(requireContext().resources.getColor(R.color.white))
        }
    }

    /**
     * Acts only when the clicked button reports checked: it restyles the toggle and labels, then
     * asks fill_localized_data to convert, with kg_button loading metric and lb_button loading
     * imperial.
     */
    private fun handleUnitsChange(view: View) {
        val checked = (view as AppCompatRadioButton).isChecked
        when (view.getId()) {
            R.id.kg_button -> if (checked) {
                fragmentBinding.kgButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                fragmentBinding.lbButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                fragmentBinding.weightLabel.setText(R.string.kg)
                fragmentBinding.heightLabel.setText(R.string.cm)

                fill_localized_data(false)
            }

            R.id.lb_button -> if (checked) {
                fragmentBinding.kgButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                fragmentBinding.lbButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                fragmentBinding.weightLabel.setText(R.string.lb)
                fragmentBinding.heightLabel.setText(R.string.ft)

                fill_localized_data(true)
            }
        }
    }

    /**
     * Derived from maleButton alone, so the value is female whenever male is not selected.
     */
    private val selectedGender: String
        get() = if (fragmentBinding.maleButton.isSelected) "male" else "female"

    /**
     * Height in centimetres for saving: in imperial mode feet and inches are combined through
     * UnitsConverter, and in metric mode height is returned unchanged.
     */
    private val userHeight: Float
        get() = if ((activity as SignUpActivity).preferencesManager.userUnits) UnitsConverter.fromFTINtoCM(height, inches.toFloat()) else height

    private fun updateBirthdayEditText() {
        Log.d(TAG, "updating birthday date")
        // Locale.US keeps the digits and separators of the yyyy-MM-dd text the same whatever the
        // device language.
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        fragmentBinding.birthday.setText(sdf.format(myCalendar.time))
        checkNextButtonEnabled()
    }

    /**
     * Saves the new unit system first, then converts what is already entered so the numbers
     * describe the same quantity in the new units. Setting the text fires the weight and height
     * watchers, which re-parse and re-validate.
     */
    private fun fill_localized_data(loadImperialUnits: Boolean) {
        val preferencesManager = PreferencesManager(requireContext())
        preferencesManager.saveUserUnitsSystem(loadImperialUnits)

        try {
            // A zero weight means nothing usable was entered, so the field is left as it is.
            if (weight > 0F) {
                val w =
                    if (loadImperialUnits) UnitsConverter.fromKGtoLB(weight) else UnitsConverter.fromLBtoKG(weight)
                fragmentBinding.weight.setText(StringFormatter.oneDecimal(w))
            }
        } catch (e: Exception) {
            fragmentBinding.weight.text?.clear()
        }

        try {
            // Truncated to a whole number; when switching to imperial it is read as centimetres,
            // and when switching to metric it is read as feet combined with inches.
            val cm = height.toInt()
            if (cm > 0) {
                if (loadImperialUnits) {
                    val ftin = UnitsConverter.fromCMtoFTIN(cm.toFloat())
                    // Index 0 is taken as whole feet and index 1 as inches, which are rounded to
                    // the nearest whole number, with ties going up, so 5.5 inches becomes 6.
                    height = ftin[0]
                    inches = ftin[1].roundToInt()
                    fragmentBinding.height.setText("${height.toInt()}' $inches'' ")
                } else {
                    height = UnitsConverter.fromFTINtoCM(cm.toFloat(), inches.toFloat())
                    fragmentBinding.height.setText("${height.toInt()}")
                }
            }
        } catch (e: Exception) {
            fragmentBinding.height.text?.clear()
        }
    }

    /**
     * Any characters count as a name, whitespace included; an empty name shows the generic empty
     * message.
     */
    private fun validateName(value: String): Boolean {
        if (value.isEmpty()) {
            fragmentBinding.nameContainer.error = getString(R.string.empty_invalid)
            fragmentBinding.nameContainer.isErrorEnabled = true
            return false
        } else {
            fragmentBinding.nameContainer.error = null
            fragmentBinding.nameContainer.isErrorEnabled = false
            return true
        }
    }

    private fun validatePseudonym(value: String): Boolean {
        // Requires at least three characters; the length check already covers the empty case, so a
        // two-character pseudonym gets the same message as an empty one.
        if (value.isEmpty() || value.length < 3) {
            fragmentBinding.pseudonymContainer.error = getString(R.string.pseudonym_invalid)
            fragmentBinding.pseudonymContainer.isErrorEnabled = true
            return false
        } else {
            fragmentBinding.pseudonymContainer.error = null
            fragmentBinding.pseudonymContainer.isErrorEnabled = false
            return true
        }
    }

    /**
     * Checks only that a date is present; the text comes from the date picker in yyyy-MM-dd form.
     */
    private fun validateBirthday(value: String): Boolean {
        if (value.isEmpty()) {
            fragmentBinding.birthdayContainer.error = getString(R.string.empty_invalid)
            fragmentBinding.birthdayContainer.isErrorEnabled = true
            return false
        } else {
            fragmentBinding.birthdayContainer.error = null
            fragmentBinding.birthdayContainer.isErrorEnabled = false
            return true
        }
    }
    
    private fun validateWeight(value: String, imperialUnits: Boolean): Boolean {
        if (value.isEmpty()) {
            fragmentBinding.weightContainer.error = getString(R.string.empty_invalid)
            fragmentBinding.weightContainer.isErrorEnabled = true
            return false
        } else {
            try{
                // Like the weight watcher, this parse accepts a comma as the decimal separator.
                val enteredWeight = value.replace(",", ".").toFloat()
                // Both bounds are exclusive: in kilograms 40 fails and 40.5 passes, and in pounds
                // anything from 420 up fails.
                val minRequireWeight = if(imperialUnits) 90 else 40
                val maxRequiredWeight = if(imperialUnits) 420 else 190
                if (enteredWeight > minRequireWeight && enteredWeight < maxRequiredWeight) {
                    fragmentBinding.weightContainer.error = null
                    fragmentBinding.weightContainer.isErrorEnabled = false
                    return true
                } else {
                    fragmentBinding.weightContainer.error = getString(R.string.weight_invalid)
                    fragmentBinding.weightContainer.isErrorEnabled = true
                    return false
                }
            } catch (e: Exception) {
                fragmentBinding.weightContainer.error = getString(R.string.empty_invalid)
                fragmentBinding.weightContainer.isErrorEnabled = true
                return false
            }
        }
    }

    /**
     * value only decides emptiness, and the check itself uses the passed numbers. In metric, feet
     * carries the truncated centimetres, so 175.6 is checked as 175, inside the exclusive 120 to
     * 220 range; in imperial, feet and inches are converted to centimetres first.
     */
    private fun validateHeight(value: String, feet: Int, inches: Int, imperialUnits: Boolean): Boolean {
        if (value.isEmpty()) {
            fragmentBinding.heightContainer.error = getString(R.string.empty_invalid)
            fragmentBinding.heightContainer.isErrorEnabled = true
            return false
        } else {
            try{
                val enteredHeight = if(imperialUnits) UnitsConverter.fromFTINtoCM(feet.toFloat(), inches.toFloat()) else feet.toFloat()
                if (enteredHeight > 120F && enteredHeight < 220F) {
                    fragmentBinding.heightContainer.error = null
                    fragmentBinding.heightContainer.isErrorEnabled = false
                    return true
                } else {
                    fragmentBinding.heightContainer.error = getString(R.string.height_invalid)
                    fragmentBinding.heightContainer.isErrorEnabled = true
                    return false
                }
            } catch (e: Exception) {
                fragmentBinding.heightContainer.error = getString(R.string.empty_invalid)
                fragmentBinding.heightContainer.isErrorEnabled = true
                return false
            }
        }
    }
    
    /**
     * Runs the same checks as checkNextButtonEnabled but stops at the first failure; any exception
     * thrown by a check returns false, which disables the button instead of crashing.
     */
    private fun validateForm(): Boolean {
        val units: Boolean = (activity as SignUpActivity).preferencesManager.userUnits
        try {
            return validateName(fragmentBinding.name.text.toString())
                    && validatePseudonym(fragmentBinding.pseudonym.text.toString())
                    && validateBirthday(fragmentBinding.birthday.text.toString())
                    && validateWeight(fragmentBinding.weight.text.toString(), units)
                    && validateHeight(fragmentBinding.height.text.toString(), height.toInt(), inches, units)
                    && (fragmentBinding.maleButton.isSelected || fragmentBinding.femaleButton.isSelected)
                    
        } catch (e: Exception) {
            Log.e(TAG, "Error validating form", e)
            return false
        }
    }

    /**
     * Makes the field ignore touch without changing its text; the int overload of setFocusable
     * exists only from API 26, so older devices rely on the three properties above it.
     */
    private fun disableEditing(textInputEditText: TextInputEditText) {
        textInputEditText.isClickable = false
        textInputEditText.isFocusableInTouchMode = false
        textInputEditText.isCursorVisible = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textInputEditText.setFocusable(View.NOT_FOCUSABLE)
        }
    }

    /**
     * Reverses disableEditing, restoring clicks, touch focus and the cursor.
     */
    private fun enableEditing(textInputEditText: TextInputEditText) {
        textInputEditText.isClickable = true
        textInputEditText.isFocusableInTouchMode = true
        textInputEditText.isCursorVisible = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textInputEditText.setFocusable(View.FOCUSABLE)
        }
    }

    /**
     * The spinner is shown when next is tapped and hidden by the observer in updateUserInfo.
     */
    private fun showProgress() {
        fragmentBinding.progress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        fragmentBinding.progress.visibility = View.GONE
    }
}
