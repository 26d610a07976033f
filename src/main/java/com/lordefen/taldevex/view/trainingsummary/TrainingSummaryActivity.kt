/*
 * Shows the result of one training session in three fixed tabs and lets the user share a picture
 * card of it. The "fragment" intent extra picks one of two sources: after a live training the
 * header comes from the intent and the share dialog opens by itself after a second; from history
 * the stored training is observed by its identifier and fills the header. Both paths fill
 * dialogIntent, a plain Intent used only to carry values that showShareDialog, loadFromHistory and
 * loadFromTraining read later. Taking or choosing a picture goes through PictureHelper, and the
 * results come back through the permission and activity result callbacks into the current dialog
 * binding.
 */
package com.lordefen.taldevex.view.trainingsummary

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.ActivityTrainingSummaryBinding
import com.lordefen.taldevex.databinding.DialogShareBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.NotificationAnimationUtils
import com.lordefen.taldevex.util.PictureHelper
import com.lordefen.taldevex.util.PreferencesManager
import com.lordefen.taldevex.util.displayDateFromString
import com.lordefen.taldevex.util.timeFormatter
import com.lordefen.taldevex.util.toastLong
import com.lordefen.taldevex.util.toastShort
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.trainingsummary.adapters.SummariesPagerAdapter
import com.lordefen.taldevex.view.trainingsummary.fragments.GraphicsFragment
import com.lordefen.taldevex.view.trainingsummary.fragments.RewardsFragment
import com.lordefen.taldevex.view.trainingsummary.fragments.SummaryFragment
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.taldevex.app.sdk.persistence.entities.training.RMSummary
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingSummaryActivity : AppCompatActivity() {

    /**
     * Set in onCreate before initView runs, because every view access below goes through it.
     */
    lateinit var binding: ActivityTrainingSummaryBinding

    /**
     * Replaced by a fresh inflation each time showShareDialog runs, so onActivityResult writes
     * into the most recently opened dialog.
     */
    private lateinit var dialogBinding: DialogShareBinding

    /**
     * Created in onCreate and again on every showShareDialog call, so the callbacks below always
     * talk to the helper of the latest dialog.
     */
    private lateinit var pictureHelper: PictureHelper

    /**
     * Assigned in initView on the live path, or by the history share click just before the dialog
     * opens; the live path stores NAME and START_TIME, and the history path stores NAME,
     * HEART_RATE, CALORIES and TIME.
     */
    private lateinit var dialogIntent: Intent

    private lateinit var viewPagerAdapter: SummariesPagerAdapter

    private lateinit var preferencesManager: PreferencesManager

    /**
     * Keeps the last LiveData from getSummaryData so that loadFromTraining can detach its observer
     * before subscribing again, instead of piling up one observer per dialog opening.
     */
    private var summaryData: LiveData<RMSummary>? = null

    /**
     * Expects a 'T' between date and time; history start strings use a space there, which initView
     * swaps for 'T' before parsing.
     */
    private val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    /**
     * Long date style in the device's default locale, used for the date part of the history
     * header.
     */
    private val dateFormatter = SimpleDateFormat.getDateInstance(DateFormat.LONG)
    private val hourFormatter = SimpleDateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.SHORT
    )

    /**
     * Built lazily on first access; the factory takes its repository from the application object,
     * so the Application must be a TaldeVexApplication.
     */
    private val trainingViewModel: TrainingViewModel by viewModels {
        TrainingViewModelFactory((application as TaldeVexApplication).trainingRepository)
    }

    companion object {
        private const val TAG = "TrainingSummaryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrainingSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both helpers must exist before initView, since loadUserPhoto reads preferencesManager
        // straight away.
        preferencesManager = PreferencesManager(this)
        pictureHelper = PictureHelper()

        initView()
    }

    private fun initView() {
        //obtain The date from training after finish
        val timeStamp = intent.getStringExtra("startTime")
        // Names the screen that opened this one; only "TrainingFragment" and "HistoryFragment" are
        // handled below and in onBackPressed.
        val fragment = intent.getStringExtra("fragment")
        val trainingUUID = intent.extras?.getString("trainingUUID")
        val trainingName = intent.getStringExtra("NAME")
        Log.d(TAG, "Previous $fragment")
        if (fragment == "TrainingFragment") {
            dialogIntent = Intent()
            dialogIntent.putExtra("NAME", trainingName)
            dialogIntent.putExtra("START_TIME", timeStamp)
            binding.share.setOnClickListener { showShareDialog() }

            val trainingType = intent.extras?.getString("trainingType")
            binding.trainingName.text = trainingType
            binding.trainingMode.text = "app"
            // The live path needs a startTime extra; the non-null assertion throws if it is
            // missing.
            binding.trainingDate.text =
                displayDateFromString(timeStamp!!, R.string.date_hour, this)
            // On the live path the share dialog opens without a tap, one second after the view is
            // set up.
            autoShowDialog()
        } else if (fragment == "HistoryFragment") {
            if (trainingUUID != null) {
                // Each emission rewrites the header and rebinds the share button, so both always
                // show the latest stored record.
                trainingViewModel.getUserTrainingInformation(trainingUUID).observe(this) {
                    //Split date and time parts of the date-time string
                    val trimmed = it.start.split(" ")
                    //Transform string date-time to a valid date object
                    val dateTime = parser.parse(it.start.replace(" ", "T"))
                    // The first split element is the date and the second the time, e.g. a start
                    // string ending in " 18:42:07" gives trimmed[1] = "18:42:07".
                    binding.trainingName.text = it.training_type.training_name
                    binding.trainingMode.text = it.device_type
                    // The listener captures this emission's record, so the values passed to the
                    // dialog are the ones current when the button was last rebound.
                    binding.share.setOnClickListener { _ ->
                        dialogIntent = Intent()
                        dialogIntent.putExtra(
                            "NAME",
                            it.training_type.training_name
                        )
                        dialogIntent.putExtra(
                            "HEART_RATE",
                            it.summaries.heart_rate_avg
                        )
                        dialogIntent.putExtra(
                            "CALORIES",
                            it.summaries.calories_tot
                        )
                        dialogIntent.putExtra(
                            "TIME",
                            it.summaries.duration_time_tot
                        )
                        showShareDialog()
                    }
                    // Fills R.string.date_hour with the long-style date and the first five
                    // characters of the time part, so "18:42:07" becomes "18:42".
                    if (dateTime != null) {
                        binding.trainingDate.text = getString(
                            R.string.date_hour,
                            dateFormatter.format(dateTime),
                            trimmed[1].substring(0, 5)
                        )
                    }
                }
            }
        }
        // Runs for every "fragment" value, including unhandled ones.
        loadUserPhoto()
        binding.backBtn.setOnClickListener { onBackPressed() }
        viewPagerAdapter = SummariesPagerAdapter(this)
        // Fragments are added before the adapter is attached; their order fixes positions 0, 1 and
        // 2, which the mediator below titles as summary, graphs and rewards.
        addFragmentsToViewPager()

        //Disable swipe user in view pager
        binding.summaryViewPager.isUserInputEnabled = false
        binding.summaryViewPager.adapter = viewPagerAdapter

        // Titles are set by position, so this mapping must follow the order used in
        // addFragmentsToViewPager.
        TabLayoutMediator(binding.tabBar, binding.summaryViewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.summary_pager_title)
                1 -> tab.text = getString(R.string.graphs_pager_title)
                2 -> tab.text = getString(R.string.rewards_pager_title)
            }
        }.attach()

        //The tab views are reached through the first child of the TabLayout.
        //Each tab gets a state-based background drawable and keeps its padding.
        binding.tabBar.let {
            val tabs = it.tabCount
            for (i in 0 until tabs) {
                // Index i in this strip matches tab position i, so each tab view gets its own new
                // drawable from setImageButtonStateNew.
                val vg = binding.tabBar.getChildAt(0) as ViewGroup
                val tabChild = vg.getChildAt(i)
                tabChild.requestLayout()

                ViewCompat.setBackground(
                    tabChild, setImageButtonStateNew()
                )
                ViewCompat.setPaddingRelative(
                    tabChild,
                    tabChild.paddingStart,
                    tabChild.paddingTop,
                    tabChild.paddingEnd,
                    tabChild.paddingBottom
                )
            }
        }
    }

    //Tab background switching between the selected and unselected drawables
    private fun setImageButtonStateNew(): StateListDrawable {

        // A StateListDrawable uses the first state set that matches, so the selected drawable is
        // checked first and the negated attribute covers every view that is not selected.
        val states = StateListDrawable()

        states.addState(
            intArrayOf(android.R.attr.state_selected),
            ContextCompat.getDrawable(this, R.drawable.tab_item_selected)
        )
        states.addState(
            intArrayOf(-android.R.attr.state_selected),
            ContextCompat.getDrawable(this, R.drawable.tab_item_unselected)
        )

        return states
    }

    private fun loadUserPhoto() {
        // The preference is read on the IO dispatcher, and Glide is called back on the main thread
        // because it loads into a view.
        lifecycleScope.launch(Dispatchers.IO) {
            val photo = preferencesManager.photoUrl
            // With no stored photo nothing is loaded, and the profile image keeps whatever the
            // layout sets.
            if (photo != null) {
                withContext(Dispatchers.Main) {
                    Glide.with(this@TrainingSummaryActivity)
                        .load(photo)
                        .placeholder(R.drawable.ic_profile)
                        .into(binding.profilePhoto)
                }
            }
        }
    }

    private fun addFragmentsToViewPager() {
        viewPagerAdapter.addFragment(SummaryFragment())
        viewPagerAdapter.addFragment(GraphicsFragment())
        viewPagerAdapter.addFragment(RewardsFragment())
    }


    /**
     * From history the activity just finishes and returns to its caller; after a live training
     * HomeActivity is started and finishAffinity closes this task's stack, so back does not lead
     * into the finished training screens.
     */
    override fun onBackPressed() {

        when (intent.getStringExtra("fragment")) {
            "HistoryFragment" -> finish()
            "TrainingFragment" -> {
                startActivity(
                    Intent(
                        this@TrainingSummaryActivity,
                        HomeActivity::class.java
                    )
                )
                finishAffinity()
            }
        }
    }

    private fun autoShowDialog() {
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so a dialog is
            // never shown if the screen closes within the second.
            delay(1000L)
            showShareDialog()
        }
    }

    private fun showShareDialog() {
        // Rounded to whole pixels below and used as the top inset of the transparent window
        // background.
        val percentage = NotificationAnimationUtils.get10PercentHeight(this)
        val dialog = AlertDialog.Builder(this).create()
        //Initialize our binding object
        dialogBinding = DialogShareBinding.inflate(layoutInflater)
        pictureHelper = PictureHelper()

        dialog.setView(dialogBinding.root)

        // The window background draws nothing, so only the dialog's own layout is visible,
        // anchored at the bottom of the screen.
        val background = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(
            background as Drawable,
            0,
            percentage.roundToInt(),
            0,
            0
        )
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            dialog.window?.setBackgroundDrawable(inset)
            dialog.window?.setGravity(Gravity.BOTTOM)
        }

        dialogIntent.getStringExtra("NAME")?.let { name ->
            dialogBinding.name.text = name
        }

        // In each path only one of these finds its keys: loadFromHistory reads HEART_RATE,
        // CALORIES and TIME, and loadFromTraining reads START_TIME, which only the live path
        // stores.
        loadFromHistory()
        loadFromTraining()

        dialogBinding.back.setOnClickListener { dialog.cancel() }

        dialogBinding.takePicture.setOnClickListener {
            pictureHelper.takePicture(this)
        }

        dialogBinding.selectPicture.setOnClickListener {
            pictureHelper.selectPicture(this)
        }

        // The click screenshots the container of the dialog it belongs to, even if dialogBinding
        // has since moved to a newer dialog.
        val shareBinding = dialogBinding
        dialogBinding.share.setOnClickListener {
            // The screenshot is taken before share(), which reads pictureHelper.screenshotUri.
            pictureHelper.takeScreenShot(shareBinding.imageContainer)
            share()
        }
        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If permissions are still missing the user only gets a toast; otherwise the request code
        // decides whether taking or choosing a picture is retried.
        if (!pictureHelper.hasPermissions(this)) {
            this.toastLong(getString(R.string.permissions_needed))
        } else {
            when (requestCode) {
                pictureHelper.requestCodeModeTake -> {
                    pictureHelper.takePicture(this)
                }

                pictureHelper.requestCodeModeSelect -> {
                    pictureHelper.selectPicture(this)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            pictureHelper.requestCodePicture -> {
                // A returned data uri is adopted as the new picture; with none, the uri
                // PictureHelper already holds is shown instead.
                if (data != null && data.data != null) {
                    pictureHelper.pictureUri = data.data
                    Glide.with(this)
                        .load(pictureHelper.pictureUri)
                        .error(R.drawable.ic_broken_image)
                        .into(dialogBinding.image)
                } else if (pictureHelper.pictureUri != null) {
                    Glide.with(this)
                        .load(pictureHelper.pictureUri)
                        .error(R.drawable.ic_broken_image)
                        .into(dialogBinding.image)
                }
                try {
                    if (pictureHelper.pictureUri != null) {
                        // The decoded bitmap is not kept; only an IOException while reading the
                        // uri has an effect, a short error toast.
                        MediaStore.Images.Media.getBitmap(
                            this.contentResolver,
                            pictureHelper.pictureUri
                        )
                    }
                } catch (e: IOException) {
                    this.toastShort(getString(R.string.error))
                }
            }
        }
    }

    private fun loadFromHistory() {
        val heartRate = dialogIntent.getStringExtra("HEART_RATE")
        val calories = dialogIntent.getStringExtra("CALORIES")
        val time = dialogIntent.getStringExtra("TIME")

        // Each value is turned into a Float by GlobalFunctions with 0f as the fallback argument;
        // toInt then truncates, so 72.8 shows as "72" in R.string.count_bpm.
        heartRate?.let {
            GlobalFunctions().setSafeFloatValueFrom(it, 0f).toInt().toString().also { hr ->
                dialogBinding.heartRateCount.text = getString(R.string.count_bpm, hr)
            }
        }
        calories?.let {
            GlobalFunctions().setSafeFloatValueFrom(it, 0f).toInt().toString().also { kcal ->
                dialogBinding.caloriesCount.text = getString(R.string.count_kcal, kcal)
            }
        }
        // Time stays a Float and goes to timeFormatter without truncation.
        time?.let {
            GlobalFunctions().setSafeFloatValueFrom(it, 0f).also { time ->
                dialogBinding.time.text = timeFormatter(time)
            }
        }
    }

    private fun loadFromTraining() {
        val timeStamp = dialogIntent.getStringExtra("START_TIME")
        timeStamp?.let { time ->
            summaryData?.removeObservers(this)
            trainingViewModel.getSummaryData(time).also { summaryData = it }.observe(this) { summary ->
                dialogBinding.time.text = timeFormatter(summary?.totalTime ?: 0f)
                dialogBinding.heartRateCount.text =
                    getString(R.string.count_bpm, summary?.avgHeartRate?.toInt().toString())
                dialogBinding.caloriesCount.text =
                    getString(R.string.count_kcal, summary?.totalCalories?.toInt().toString())
            }
        }
    }

    private fun share() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // Sends the screenshot uri as the stream; the read-grant flag lets the chosen app open
        // that content uri.
        shareIntent.putExtra(Intent.EXTRA_STREAM, pictureHelper.screenshotUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = "image/*"
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.share)
            )
        )
        dialogBinding.imageContainer.visibility = View.GONE
        dialogBinding.imageContainer.visibility = View.VISIBLE
    }
}
