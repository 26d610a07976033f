/*
 * Shows the signed-in user's profile, lets them open related screens and handles sign-out. On view
 * creation it shows a spinner, builds the option list and photo, then asks the shared
 * UserViewModel to refresh the user from the API. It may push the fetched attributes back before
 * getUserData observes the cached user and fills the views. The nullable binding lives only
 * between onCreateView and onDestroyView, so every view access goes through fragmentBinding and
 * fails outside that window.
 */
package com.lordefen.taldevex.view.home.fragments.profile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.Globals
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentProfileBinding
import com.lordefen.taldevex.util.GlobalFunctions
import com.lordefen.taldevex.util.StringFormatter
import com.lordefen.taldevex.util.UnitsConverter
import com.lordefen.taldevex.util.getDeviceSerial
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.ProfileOptionAdapter
import com.lordefen.taldevex.view.home.custom.CustomProfileOption
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory
import kotlin.math.roundToInt

class ProfileFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so other fragments of HomeActivity share this same
     * UserViewModel and its cached user; the factory takes the repository from the application,
     * which must be a TaldeVexApplication.
     */
    private val viewModel: UserViewModel by activityViewModels {
        UserViewModelFactory((activity?.application as TaldeVexApplication).userRepository)
    }
    private var binding: FragmentProfileBinding? = null
    /**
     * Throws if used after onDestroyView has cleared binding, which is why getUserData checks
     * binding before touching views.
     */
    private val fragmentBinding get() = binding!!
    private val classTag = ProfileFragment::class.java.simpleName


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be released while the
        // fragment instance itself may live on in the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as HomeActivity).binding.bottomNavigationView.visibility = View.VISIBLE
        showProgress()
        loadOptions()
        loadPicture()
        // The profile is refreshed from the API first, then shown through getUserData, whether
        // or not pushing it back succeeds.
        viewModel.getUserFromApi { rmResponse, user ->
            if (rmResponse.isSuccess() && !Globals.offline) {
                // The profile is pushed back only when both attribute and physiological parts are
                // present; otherwise the screen goes straight to showing the cached data.
                if(user!!.getRMUserAttributes() != null && user.getRMUserPhysiologicalVariables() != null){
                    viewModel.updateUserProfile(user.getRMUserAttributes()!!, user.getRMUserPhysiologicalVariables()!!){
                        getUserData()
                    }
                }else{
                    getUserData()
                }
            }else{
                getUserData()
            }
        }
        fragmentBinding.signOut.setOnClickListener {
            showProgress()
            handleUserSignOut()
        }

        fragmentBinding.editProfile.setOnClickListener {
            it.findNavController().navigate(ProfileFragmentDirections.actionProfileDestinationToEditProfileDestination())
        }
    }

    /**
     * Async callbacks may land after the view is gone, so it returns silently without a binding.
     * The observer is tied to viewLifecycleOwner and runs on every emission of viewModel.user,
     * each time refilling the views and hiding the spinner.
     */
    fun getUserData(){
        if(binding != null){
            viewModel.user.observe(viewLifecycleOwner) {user ->
                Log.d(classTag, "User found email: ${user.getEmail()} , \nuuid: ${user.getUserUUID()}")
                fragmentBinding.email.text = user.getEmail()
                user.getRMUserPhysiologicalVariables()?.let { physical ->
                    setUserMeasurements(physical.getHeight(), physical.getWeight())
                }
                user.getRMUserAttributes()?.let { atts ->
                    if(atts.name != null){
                        // A null or empty name leaves whatever text the layout already shows.
                        if(atts.name.isNotEmpty()){
                            fragmentBinding.name.text = atts.name
                        }
                    }
                    // A missing birthday is passed as an empty string rather than skipping the age
                    // line.
                    val age = GlobalFunctions().getAge(atts.birthday ?: "")
                    fragmentBinding.age.text = getString(R.string.user_years_old, age.toString())
                }

                hideProgress()
            }
        }
    }

    /**
     * Sign-out is refused while a training session is active; the dialog only dismisses itself and
     * the user stays signed in. Otherwise the steps run in order: server sign-out with UUID, token
     * and device serial, then local preferences cleared, then SDK logout, and only then the
     * welcome screen.
     */
    private fun handleUserSignOut(){
        if((activity as HomeActivity).rmTrainingImp.isTrainingActive()) {
            hideProgress()
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.warning_active_training)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { dialog, id ->
                    dialog.cancel()
                }
            val alert = builder.create()
            alert.show()
            return
        }
        // If the observed user is null, nothing further happens.
        viewModel.user.observe(viewLifecycleOwner){ user ->
            user?.let {
                val androidId = requireContext().contentResolver.getDeviceSerial()
                viewModel.userSignOut(user.getUserUUID(), user.getUserToken(), androidId).observe(viewLifecycleOwner){ success ->
                    if (success) {
                        (activity as HomeActivity).preferencesManager.clearPreferences()
                        viewModel.sdkLogout().observe(viewLifecycleOwner){
                            hideProgress()
                            (activity as HomeActivity).goToWelcome()
                        }
                    } else {
                        // On a failed server sign-out, preferences are kept and the user stays on
                        // this screen.
                        hideProgress()
                    }
                }
            }
        }
    }

    /**
     * Nothing is loaded when no photo URL is stored; if loading fails, the default account icon is
     * shown instead.
     */
    private fun loadPicture() {
        (requireActivity() as HomeActivity).preferencesManager.photoUrl?.let { url ->
            Glide.with(requireContext())
                .load(url)
                .error(R.drawable.ic_account)
                .into(fragmentBinding.profilePicture)
        }
    }

    private fun setUserMeasurements(height: Float, weight: Float){
        // True selects imperial units, false metric.
        val units = (activity as HomeActivity).preferencesManager.userUnits
        Log.d("units", "Imperial is $units")
        if(units){
            /*imperial*/
            val weightLb = UnitsConverter.fromKGtoLB(weight.toFloat())
            // Element 0 holds feet and element 1 holds inches, shown whole as on the edit screen.
            val heightFtIn = UnitsConverter.fromCMtoFTIN(height.toFloat())
            // roundToInt rounds to the nearest whole number, so for example 10.87 inches is shown
            // as 11.
            val heightF = heightFtIn[0].roundToInt()
            val heightIn = heightFtIn[1].roundToInt()
            fragmentBinding.height.text = getString(R.string.user_feet, heightF.toString(), heightIn.toString())
            fragmentBinding.weight.text = getString(R.string.user_lb, StringFormatter.twoDecimals(weightLb))
        }else{
            /*metric*/
            fragmentBinding.weight.text = getString(R.string.user_kg, StringFormatter.twoDecimals(weight))
            fragmentBinding.height.text = getString(R.string.user_cm, StringFormatter.twoDecimals(height))
        }
    }

    private fun loadOptions() {

        // The ids 1 to 3 are what the click handler below switches on, so a new option needs a
        // matching branch there.
        val optionsList = listOf(
            CustomProfileOption(
                1,
                getString(R.string.centers),
                R.drawable.ic_center_icon
            ),
            CustomProfileOption(2, getString(R.string.devices), R.drawable.ic_sensor),
            CustomProfileOption(
                3,
                getString(R.string.about),
                R.drawable.ic_info
            )
        )
        fragmentBinding.options.apply {
            this.setHasFixedSize(false)
            // Vertical scrolling is turned off, so the short list never scrolls by itself.
            this.layoutManager = object: LinearLayoutManager(requireContext()){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            this.adapter = ProfileOptionAdapter(options = optionsList) { item ->
                when (item.id) {
                    1 -> {
                        fragmentBinding.root.findNavController().navigate(
                            ProfileFragmentDirections
                                .actionProfileDestinationToLinkedCentersFragment()
                        )
                    }
                    2 -> {
                        fragmentBinding.root.findNavController().navigate(
                            ProfileFragmentDirections
                                .actionProfileDestinationToMyDevicesFragment()
                        )
                    }
                    3 -> {
                        fragmentBinding.root.findNavController().navigate(
                            ProfileFragmentDirections
                                .actionProfileDestinationToAboutViewFragment()
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the profile content and edit button while work is pending; hideProgress reverses
     * exactly these three views.
     */
    private fun showProgress() {
        fragmentBinding.progress.visibility = View.VISIBLE
        fragmentBinding.profileContainer.visibility = View.GONE
        fragmentBinding.editProfile.visibility = View.GONE
    }

    private fun hideProgress() {
        fragmentBinding.progress.visibility = View.GONE
        fragmentBinding.profileContainer.visibility = View.VISIBLE
        fragmentBinding.editProfile.visibility = View.VISIBLE
    }
}
