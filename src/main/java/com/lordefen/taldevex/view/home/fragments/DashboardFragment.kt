/*
 * Shows the home dashboard: totals for a chosen period, a greeting and profile picture, and
 * banners for an app update and for an unfinished training. onViewCreated registers LiveData
 * observers in setListeners. loadSummaries then asks DashboardViewModel for six totals over the
 * range picked by selectedPeriod, and the observers draw them against goals scaled to that period.
 * A new profile picture passes from PictureHelper through onActivityResult into uploadPicture, and
 * the returned URL is saved in the activity's preferences. Tapping the pending-training banner
 * opens dialogs that can continue or delete that training; remote and solo trainings take
 * different paths.
 */
package com.lordefen.taldevex.view.home.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.Globals
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.DialogHistoryPeriodBinding
import com.lordefen.taldevex.databinding.FragmentDashboardBinding
import com.lordefen.taldevex.util.DashboardAnimationUtils
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.NotificationAnimationUtils
import com.lordefen.taldevex.util.PendingTrainingHelper
import com.lordefen.taldevex.util.PictureHelper
import com.lordefen.taldevex.util.TimeUtils
import com.lordefen.taldevex.util.dateFormatter
import com.lordefen.taldevex.util.getPreviousDays
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.util.toastShort
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.viewmodels.DashboardViewModel
import com.lordefen.taldevex.viewmodels.RealTimeViewModel
import com.lordefen.taldevex.viewmodels.RewardsViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel
import com.taldevex.app.sdk.persistence.entities.user.RMUser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Date
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class DashboardFragment : Fragment(){
    private var binding: FragmentDashboardBinding? = null
    /**
     * Non-null view of binding, valid only between onCreateView and onDestroyView; reading it
     * after onDestroyView nulls binding throws a NullPointerException.
     */
    private val fragmentBinding get() = binding!!
    /**
     * Built once per view in onCreateView and shown while a remote training reconnects in
     * managePendingTraining.
     */
    private lateinit var loadingDialog: AlertDialog
    /**
     * Index 0 to 3 for week, month, six months and year. It picks the label, the date range in
     * loadSummaries and the goal multipliers in the calories and time observers. It lives on the
     * fragment, not the view, so it outlasts view rebuilds.
     */
    private var selectedPeriod = 0

    private val pictureHelper = PictureHelper()

    /**
     * viewModels scopes this model to the fragment, so it is recreated with the fragment; the
     * activityViewModels below are shared with the hosting activity and its other fragments.
     */
    private val realTimeViewModel: RealTimeViewModel by viewModels {
        RealTimeViewModel.Factory((requireActivity().application as TaldeVexApplication).realTimeRepository)
    }

    private val trainingViewModel: TrainingViewModel by activityViewModels {
        TrainingViewModelFactory((activity?.application as TaldeVexApplication).trainingRepository)
    }

    val userViewModel: UserViewModel by activityViewModels {
        UserViewModelFactory((activity?.application as TaldeVexApplication).userRepository)
    }

    private val dashboardViewModel: DashboardViewModel by viewModels {
        DashboardViewModel.Factory((requireActivity().application as TaldeVexApplication).dashboardRepository)
    }

    private val rewardsViewModel: RewardsViewModel by viewModels {
        RewardsViewModel.Factory((requireActivity().application as TaldeVexApplication).rewardsRepository)
    }

    private val classTag: String
        get() = javaClass.simpleName

    /**
     * Weekly targets; the calories and time observers multiply them by 4 per month of the selected
     * period.
     */
    companion object{
        private const val weeklyTrainingsGoal = 7
        private const val weeklyCaloriesGoal = 4200
        private const val weeklyTimeGoalInMinutes = 420
        private const val weeklyRookPointsGoal = 15
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardBinding.inflate(inflater, container, false)

        // Created here rather than at field init because it needs a Context, which only exists
        // once the fragment is attached.
        loadingDialog = PendingTrainingHelper.createLoadingDialog(requireContext())


        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as HomeActivity).binding.bottomNavigationView.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE makes the activity window ignore touches while setup runs;
        // enableActions at the end clears it.
        disableActions()
        // A view rebuilt on return from another destination shows the period still selected.
        fragmentBinding.periodSelector.setText(listOf(R.string.last_week_period_text, R.string.last_month_period_text, R.string.last_six_months_period_text, R.string.last_year_period_text)[selectedPeriod])
        setListeners()
        loadSummaries()
        loadProfile()
        checkTrainingAndVersion()
        enableActions()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permissions are re-checked through the helper instead of reading grantResults. When they
        // are present, the request code decides whether to retry the camera or the gallery action.
        if(pictureHelper.hasPermissions(requireContext())) {
            if(requestCode == pictureHelper.requestCodeModeTake) {
                pictureHelper.takePicture(requireActivity())
            }else if(requestCode == pictureHelper.requestCodeModeSelect) {
                pictureHelper.selectPicture(requireActivity())
            }
        }else{
            // Shown for any request code whenever the helper reports missing permissions.
            requireContext().toastLong(getString(R.string.permissions_needed))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A gallery pick returns its Uri in data, which replaces the helper's Uri. Without data,
        // the Uri the helper already holds is used instead. Either way the image is shown before
        // it is uploaded.
        if(requestCode == pictureHelper.requestCodePicture && resultCode == Activity.RESULT_OK){
            if(data?.data != null){
                pictureHelper.pictureUri = data.data
                Glide.with(this)
                    .load(pictureHelper.pictureUri)
                    .error(R.drawable.ic_broken_image)
                    .into(fragmentBinding.profilePicture)
            }else if(pictureHelper.pictureUri != null){
                Glide.with(this)
                    .load(pictureHelper.pictureUri)
                    .error(R.drawable.ic_broken_image)
                    .into(fragmentBinding.profilePicture)
            }

            // Only the synchronous steps of uploadPicture, such as reading and compressing the
            // bitmap, can raise the IOException caught here; the later server call runs through
            // LiveData.
            try {
                if (pictureHelper.pictureUri != null){
                    uploadPicture()
                }
            }catch (e: IOException){
                requireContext().toastShort(getString(R.string.error))
            }
        }
    }

    private fun loadSummaries(){
        // The range runs from the date getPreviousDays derives for selectedPeriod up to today's
        // date formatted by dateFormatter. Each call below feeds the matching LiveData that
        // setListeners observes.
        val previousDays = getPreviousDays(selectedPeriod)
        val today = dateFormatter(Date())

        dashboardViewModel.getRookPointsByPeriod(previousDays, today)
        dashboardViewModel.getTrainingCountByPeriod(previousDays, today)
        dashboardViewModel.getCaloriesByPeriod(previousDays, today)
        dashboardViewModel.getHRByPeriod(previousDays, today)
        dashboardViewModel.getStepsByPeriod(previousDays, today)
        dashboardViewModel.getTimeByPeriod(previousDays, today)
    }

    private fun loadProfile(){
        // The greeting prefers a non-empty pseudonym, then a non-empty name; if both are null or
        // empty, or attributes are missing, the text is left as it was.
        userViewModel.user.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                if(user.rmUserAttributes != null) {
                    if (user.rmUserAttributes.pseudonym != null && user.rmUserAttributes.pseudonym.isNotEmpty()) {
                        fragmentBinding.greeting.text =
                            getString(R.string.hello_person, user.rmUserAttributes.pseudonym)
                    } else if (user.rmUserAttributes.name != null && user.rmUserAttributes.name.isNotEmpty()) {
                        fragmentBinding.greeting.text =
                            getString(R.string.hello_person, user.rmUserAttributes.name)
                    }
                }
            }
        }

        (requireActivity() as HomeActivity).preferencesManager.photoUrl.let {
            // Only a saved photo URL is loaded; a failed load shows the default account icon.
            if (it != null) {
                Glide.with(requireContext())
                    .load(it)
                    .error(R.drawable.ic_account)
                    .into(fragmentBinding.profilePicture)
            }
        }
    }

    private fun setListeners(){

        dashboardViewModel.trainingCount.observe(viewLifecycleOwner) { trainingCount ->
            DashboardAnimationUtils.genericText(trainingCount.toInt(), fragmentBinding.trainingsCount)
        }

        dashboardViewModel.calories.observe(viewLifecycleOwner){ calories ->
            val caloriesGoal = when (selectedPeriod) {
                0 -> weeklyCaloriesGoal // Week
                1 -> weeklyCaloriesGoal * 4 // Month
                2 -> weeklyCaloriesGoal * 4 * 6 // Six months
                3 -> weeklyCaloriesGoal * 4 * 12 // Year
                else -> weeklyCaloriesGoal // Week
            }

            DashboardAnimationUtils.progress(fragmentBinding.cardCalories.progress, calories.toInt(), caloriesGoal)
            DashboardAnimationUtils.caloriesText(requireContext(), calories.toInt(), fragmentBinding.cardCalories.caloriesCount)
        }

        dashboardViewModel.hr.observe(viewLifecycleOwner){ hr ->
            DashboardAnimationUtils.progress(fragmentBinding.cardHeartRate.progress, 100, 100)
            DashboardAnimationUtils.heartRateText(requireContext(), hr.toInt(), fragmentBinding.cardHeartRate.heartRateCount)
        }

        dashboardViewModel.steps.observe(viewLifecycleOwner){ steps ->
            DashboardAnimationUtils.genericText(steps.toInt(), fragmentBinding.cardSteps.stepsCount)
        }

        dashboardViewModel.time.observe(viewLifecycleOwner){ time ->
            val timeGoal = when (selectedPeriod) {
                0 -> weeklyTimeGoalInMinutes // Week
                1 -> weeklyTimeGoalInMinutes * 4 // Month
                2 -> weeklyTimeGoalInMinutes * 4 * 6 // Six months
                3 -> weeklyTimeGoalInMinutes * 4 * 12 // Year
                else -> weeklyTimeGoalInMinutes // Week
            }

            // The value is divided by 60 and truncated to minutes before it is compared with the
            // goal. Example: 5400 gives 90, which is 90 of 1680 for a month.
            val outputInMinutes = (time/60).toInt()
            DashboardAnimationUtils.progress(fragmentBinding.cardTime.progress, outputInMinutes, timeGoal)
            DashboardAnimationUtils.timeText(requireContext(), outputInMinutes, fragmentBinding.cardTime.time)
        }

        dashboardViewModel.rookPoints.observe(viewLifecycleOwner){ rookPoints ->
            DashboardAnimationUtils.rookPoints(rookPoints.toFloat(), fragmentBinding.rewardPoints)
        }

        fragmentBinding.profilePicture.setOnClickListener {
            showUpdatePictureDialog()
        }

        fragmentBinding.periodSelector.setOnClickListener {
            showPeriodSelectorDialog()
        }

        fragmentBinding.cardStartTraining.root.setOnClickListener {
            findNavController().navigate(R.id.training_type_destination)
        }

        fragmentBinding.cardJoinCenter.root.setOnClickListener {
            findNavController().navigate(R.id.mapCenterFragment)
        }
    }

    private fun checkTrainingAndVersion(){
        // Both banners are prepared for animation first, and each is shown only when its condition
        // holds; otherwise it stays hidden.
        NotificationAnimationUtils.prepareForHideShow(fragmentBinding.availableUpdate)
        if(Globals.availableUpdate){
            fragmentBinding.availableUpdate.setOnClickListener {
                // Opens the app's store page through a market URI.
                GlobalFunctions().goToUrl("market://details?id=com.lordefen.taldevex", requireContext())
            }
            NotificationAnimationUtils.show(fragmentBinding.availableUpdate)
        }

        NotificationAnimationUtils.prepareForHideShow(fragmentBinding.pendingTraining)
        // When several trainings are unfinished, only the last in the returned list is offered.
        // Its remote flag picks both the message and the branch taken in managePendingTraining.
        trainingViewModel.getNotFinishedTrainings {
            if (it.isNotEmpty()){
                val lastTraining = it.last()

                fragmentBinding.pendingTrainingMessage.setText(if(lastTraining.remote) R.string.pending_remote_training else R.string.pending_training)

                fragmentBinding.pendingTraining.setOnClickListener {
                    managePendingTraining(lastTraining)
                }

                NotificationAnimationUtils.show(fragmentBinding.pendingTraining)
            }
        }
    }

    private fun managePendingTraining(rmTrainingModel: RMTrainingModel){
        if(rmTrainingModel.remote){
            // Clicks are blocked until the connect callback returns, so repeated taps cannot start
            // a second connection while the loading dialog is up.
            fragmentBinding.pendingTraining.isClickable = false

            loadingDialog.show()
            // Joins the class by configurationUUID first. The dialog that follows depends on
            // whether that succeeded: success offers three actions, failure offers one.
            realTimeViewModel.connectUserToClassWithCallback(rmTrainingModel.configurationUUID, { result, connectResp ->
                //Habilito clicks
                fragmentBinding.pendingTraining.isClickable = true

                loadingDialog.dismiss()

                if (result.isSuccess()){
                    // The three lambdas are the dialog's actions in order. Each hides the banner
                    // first, so it cannot be tapped again while its request runs.
                    PendingTrainingHelper.showRemotePendingTrainingDialog(
                        requireContext(),
                        true,
                        rmTrainingModel.trainingType,
                        {
                            NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                            trainingViewModel.preparePendingTraining(activity as HomeActivity, rmTrainingModel).observe(viewLifecycleOwner){ trainingData ->
                                trainingData.third.fillTrainingRecords()
                            }
                        },
                        {
                            NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                            trainingViewModel.preparePendingTraining(activity as HomeActivity, rmTrainingModel).observe(viewLifecycleOwner){ trainingData ->
                                //Establezco duración del entrenamiento.
                                trainingData.third.duration = trainingData.third.rmSummary.totalTime

                                //Establezco datos para un futuro guardado.
                                trainingData.third.fillSummariesAndRecordsToContinue(rmTrainingModel, trainingData.third.rmSummary)

                                // After the training is rebuilt with its duration and records,
                                // manageRemoteTraining hands back the argument passed to the
                                // training destination; true is the second navigation argument.
                                PendingTrainingHelper.manageRemoteTraining(requireActivity() as HomeActivity, rmTrainingModel, trainingData.third){
                                    fragmentBinding.root.findNavController().navigate(DashboardFragmentDirections.actionDashboardDestinationToTrainingDestination(it, true))
                                }
                            }
                        },
                        {
                            NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                            // Removes the locally stored data for this training; the result is
                            // only logged.
                            trainingViewModel.deleteLocaleTrainingData(rmTrainingModel).observe(viewLifecycleOwner){ data ->
                                Log.i(classTag, "Delete training : $data")
                            }
                        }
                    )
                }else{
                    // Without a connection only one action is offered: the same record-filling
                    // step as the first action on success.
                    PendingTrainingHelper.showRemotePendingTrainingDialog(
                        requireContext(),
                        false,
                        null,
                        {
                            NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                            trainingViewModel.preparePendingTraining(activity as HomeActivity, rmTrainingModel).observe(viewLifecycleOwner){ data ->
                                data.third.fillTrainingRecords()
                            }
                        }
                    )
                }
            })
        }else{
            //Reviso si puedo continuar.
            val startDate = TimeUtils.getDateFromString(rmTrainingModel.start)
            // End time is the start plus the duration rounded to whole seconds. Example: start
            // 10:00:00 with duration 1799.6 gives 10:30:00. The flag from
            // isAfterCurrentDateMinus5Hours on that end is passed to the dialog.
            val endDate = TimeUtils.addSecondsToDate(startDate, rmTrainingModel.duration.roundToInt())
            PendingTrainingHelper.showSoloPendingTrainingDialog(requireContext(), rmTrainingModel.trainingType, TimeUtils.isAfterCurrentDateMinus5Hours(endDate),  {
                NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                trainingViewModel.preparePendingTraining(activity as HomeActivity, rmTrainingModel).observe(viewLifecycleOwner){ data ->
                    data.third.fillTrainingRecords()
                }
            }, {
                //Continuo.
                NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                // Continuing restores duration from the stored summary's totalTime before the
                // records are filled in, so the resumed session starts from the saved time.
                trainingViewModel.preparePendingTraining(activity as HomeActivity, rmTrainingModel).observe(viewLifecycleOwner){ data ->
                    //Establezco duracion del entrenamiento.
                    data.third.duration = data.third.rmSummary.totalTime

                    //Establezco datos para un futuro guardado.
                    data.third.fillSummariesAndRecordsToContinue(rmTrainingModel, data.third.rmSummary)

                    // Training preferences come from their own LiveData. manageSoloTraining runs
                    // on each emission and then navigates with an empty first argument, unlike the
                    // remote path.
                    trainingViewModel.trainingPreferences.observe(viewLifecycleOwner){
                        PendingTrainingHelper.manageSoloTraining((requireActivity() as HomeActivity), it, data.third){
                            fragmentBinding.root.findNavController().navigate(DashboardFragmentDirections.actionDashboardDestinationToTrainingDestination("", true))
                        }
                    }
                }
            }, {
                //Eliminar
                NotificationAnimationUtils.hide(fragmentBinding.pendingTraining)
                trainingViewModel.deleteLocaleTrainingData(rmTrainingModel).observe(viewLifecycleOwner){ data ->
                    Log.i(classTag, "Delete training : $data")
                }
            })
        }
    }

    /**
     * Builds the upload from the selected Uri; a null bitmap from MediaStore is turned into an
     * IOException for the caller.
     */
    @Throws(IOException::class)
    private fun uploadPicture(){
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The File is used only to supply the part's file name; the bytes come from the content
        // resolver.
        val file = File(pictureHelper.pictureUri!!.path.toString())
        (MediaStore.Images.Media.getBitmap(requireContext().contentResolver, pictureHelper.pictureUri) ?: throw IOException()).compress(
            Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
        // The multipart field is named user_image and carries the JPEG bytes compressed at quality
        // 70, sent with type image/jpeg.
        val requestBody = MultipartBody.Part.createFormData("user_image", file.name, byteArrayOutputStream.toByteArray()
            .toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, byteArrayOutputStream.toByteArray().size))

        // Waits for the first non-null user and then removes itself, so the photo is sent once
        // even if the user LiveData emits again.
        userViewModel.user.observe(viewLifecycleOwner, object : Observer<RMUser?> {
            override fun onChanged(user: RMUser?) {
                if (user != null){
                    userViewModel.user.removeObserver(this)
                    // The server returns the photo URL; only a non-empty one is saved, which
                    // loadProfile reads the next time the view is built.
                    userViewModel.addPhotoToUser(user.userToken, user.userUUID, requestBody).observe(viewLifecycleOwner){ photoUrl ->
                        if(photoUrl.isNotEmpty()){
                            (requireActivity() as HomeActivity).preferencesManager.savePhotoUrl(photoUrl)
                        }
                    }
                }
            }
        })
    }

    private fun showUpdatePictureDialog() {
        // create a menuOption Array
        val options = arrayOf(getString(R.string.take_photo_text), getString(R.string.from_gallery_text), getString(R.string.cancel_text))

        val builder = AlertDialog.Builder(requireContext()) // create a builder
        builder.setTitle(R.string.choose_picture_text)
        // Choices are matched by their displayed text. Cancel, or any other item, only dismisses
        // the dialog.
        builder.setItems(options) { dialog, item ->
            when (options[item]) {
                getString(R.string.take_photo_text) -> {
                    pictureHelper.takePicture(requireActivity())
                }
                getString(R.string.from_gallery_text) -> {
                    pictureHelper.selectPicture(requireActivity())
                }
                else -> {
                    dialog.dismiss()
                }
            }
        }

        builder.show() //show the menu dialog
    }

    private fun showPeriodSelectorDialog(){

        // Bottom-anchored dialog with a transparent window background, so only the inflated layout
        // is visible. The title feature is removed before showing, because the window feature must
        // be requested before content is added.
        val dialogBinding = DialogHistoryPeriodBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)

        // Each row follows the same order: store the index, update the label, close the dialog,
        // then reload. The observers read selectedPeriod when the new values arrive, so it must be
        // set before loadSummaries.
        dialogBinding.week.setOnClickListener {
            selectedPeriod = 0
            fragmentBinding.periodSelector.setText(R.string.last_week_period_text)
            dialog.dismiss()
            loadSummaries()
        }
        dialogBinding.month.setOnClickListener {
            selectedPeriod = 1
            fragmentBinding.periodSelector.setText(R.string.last_month_period_text)
            dialog.dismiss()
            loadSummaries()
        }
        dialogBinding.sixMonths.setOnClickListener {
            selectedPeriod = 2
            fragmentBinding.periodSelector.setText(R.string.last_six_months_period_text)
            dialog.dismiss()
            loadSummaries()
        }
        dialogBinding.year.setOnClickListener {
            selectedPeriod = 3
            fragmentBinding.periodSelector.setText(R.string.last_year_period_text)
            dialog.dismiss()
            loadSummaries()
        }

        // Marks the currently selected period; the other icons keep the visibility set in the
        // layout.
        when(selectedPeriod){
            0 -> dialogBinding.weekIcon.visibility = View.VISIBLE
            1 -> dialogBinding.monthIcon.visibility = View.VISIBLE
            2 -> dialogBinding.sixMonthsIcon.visibility = View.VISIBLE
            3 -> dialogBinding.yearIcon.visibility = View.VISIBLE
        }

        dialog.show()
    }

    private fun disableActions(){
        // While this flag is set, touches on the whole activity window are ignored, not only on
        // this fragment.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun enableActions(){
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
