/*
 * Runs a three-page sign-up flow inside a view pager, with swiping and tab touches turned off, so
 * pages change only through goToNextStep and goToPreviousStep, which are public for other code to
 * call. onCreate inflates the binding before initView, which fills the adapter, attaches it and
 * then jumps to an optional starting page. The flow ends either in goToHomeActivity, which
 * forwards a chosen destination, or in a back press on the password page, which returns to
 * WelcomeActivity; both finish this activity.
 */
package com.lordefen.taldevex.view.signup

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.ActivitySignUpBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.PreferencesManager
import com.lordefen.taldevex.util.hideKeyboard
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.signup.adapters.ViewPagerAdapter
import com.lordefen.taldevex.view.signup.fragments.ChooseNextActionFragment
import com.lordefen.taldevex.view.signup.fragments.FillProfileFragment
import com.lordefen.taldevex.view.signup.fragments.SetPasswordFragment
import com.lordefen.taldevex.view.welcome.WelcomeActivity
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory

class SignUpActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySignUpBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * The cast requires the application to be TaldeVexApplication.
     */
    private val userViewModel: UserViewModel by viewModels {
        UserViewModelFactory((application as TaldeVexApplication).userRepository)}

    lateinit var preferencesManager: PreferencesManager

    companion object {
        private const val TAG = "SignUpActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferencesManager = PreferencesManager(this)

        initView()

    }

    private fun initView() {

        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // Fragments are added before the adapter is attached at the next step, so the pager sees
        // all three pages from the start.
        addFragmentsToViewPager()

        binding.signUpViewPager.adapter = viewPagerAdapter

        binding.indicatorTabLayout.setupWithViewPager(binding.signUpViewPager)
        // Casting the first child to LinearLayout relies on it being the strip that holds the tab
        // views, which only exist after setupWithViewPager has run.
        val tabStrip = binding.indicatorTabLayout.getChildAt(0) as LinearLayout

        // Tabs only show the progress; touching them does nothing
        for (i in 0 until tabStrip.childCount) {
            // Returning true consumes every touch, so a tab can never select its page.
            tabStrip.getChildAt(i).setOnTouchListener { _, _ ->
                true
            }
        }

        // With swiping off, the page index changes only from code in this class.
        binding.signUpViewPager.setSwipePagingEnabled(false)

        binding.privacyPolicyButton.setOnClickListener {
            this.hideKeyboard()
            GlobalFunctions().goToUrl(getString(R.string.privacy_policy_url),this)
        }

        binding.termsAndConditionsButton.setOnClickListener {
            this.hideKeyboard()
            GlobalFunctions().goToUrl(getString(R.string.terms_and_conditions_url),this)
        }

        // Optional starting page passed by the caller
        val destination = intent.getStringExtra("destination")
        destination?.let {
            setFragmentDestination(it)
        }
    }

    // Selects the starting page from the given destination
    private fun setFragmentDestination(destination: String) {

        // For example, "Social" opens page 1, the FillProfileFragment, skipping the password page.
        // "Email" and any other string open page 0.
        if (destination == "Email") {
            binding.signUpViewPager.currentItem = 0
        } else if (destination == "Social") {
            binding.signUpViewPager.currentItem = 1
        } else {
            binding.signUpViewPager.currentItem = 0
        }

    }

    // Moves to the next page
    fun goToNextStep() {
        // The index is not checked here, so callers decide when a step is valid, as from page 1 to
        // page 2, the ChooseNextActionFragment.
        binding.signUpViewPager.currentItem = binding.signUpViewPager.currentItem+1
    }
    // Moves to the previous page
    fun goToPreviousStep() {
        binding.signUpViewPager.currentItem = binding.signUpViewPager.currentItem-1
    }

    // Adds all the needed fragments to the 'view pager'.
    private fun addFragmentsToViewPager() {
        // The order of these calls fixes the indices 0, 1 and 2 that setFragmentDestination and
        // onBackPressed depend on.
        viewPagerAdapter.addFragment(SetPasswordFragment())
        viewPagerAdapter.addFragment(FillProfileFragment())
        viewPagerAdapter.addFragment(ChooseNextActionFragment())
    }

    // Go to home activity with final destination after
    fun goToHomeActivity(destination: String) {
        Log.d(TAG, "goToHomeActivity from SignUp")
        // The "destination" extra key matches the one this activity reads for its own starting
        // page.
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("destination", destination) // Pass the selected option
        startActivity(intent)
        finish() // Finish SignUpActivity to remove it from the back stack
    }

    private fun goToWelcomeActivity() {
        val intent = Intent(this,WelcomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back only leaves the sign up from its first page
        Log.d(TAG, "on Back pressed. Nothing happened")

        // super.onBackPressed is never called, so on pages 1 and 2 the press is simply consumed
        // and the activity stays open.
        if (viewPagerAdapter.getItem(binding.signUpViewPager.currentItem) is SetPasswordFragment) {
            goToWelcomeActivity()
        }

    }

}
