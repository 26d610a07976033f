/*
 * Shows the rewards screen after a training: calorie points for one training and a congratulation
 * line for the current user. Both view models are scoped to the host activity and built from
 * repositories held by the application object. Once the view exists, initView reads the training
 * UUID from the activity's launch intent and observes the training and user LiveData, writing
 * results into the binding. The binding must be inflated in onCreateView before initView runs.
 */
package com.lordefen.taldevex.view.trainingsummary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lordefen.taldevex.R
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.FragmentRewardsBinding
import com.lordefen.taldevex.util.viewLifecycle
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.lordefen.taldevex.viewmodels.UserViewModel
import com.lordefen.taldevex.viewmodels.UserViewModelFactory

class RewardsFragment : Fragment() {

    private var binding by viewLifecycle<FragmentRewardsBinding>()

    /**
     * The application must be a TaldeVexApplication for this cast to succeed; the factory runs
     * only on first access to the view model.
     */
    private val trainingViewModel : TrainingViewModel by activityViewModels {
            TrainingViewModelFactory((activity?.application as TaldeVexApplication).trainingRepository)
        }

    private val userViewModel : UserViewModel by activityViewModels{
        UserViewModelFactory((activity?.application as TaldeVexApplication).userRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRewardsBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){

        // If the intent has no UUID, this block does nothing and the points text stays as
        // inflated.
        requireActivity().intent.getStringExtra("trainingUUID")?.let {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed.
            trainingViewModel.getUserTrainingInformation(it).observe(viewLifecycleOwner){ userTraining ->
                binding.rewardPoints.text = userTraining.rewards.calories_points
            }
        }

        userViewModel.user.observe(viewLifecycleOwner){
            // Without user attributes, the congratulation falls back to the double-slash
            // placeholder.
            if (it.getRMUserAttributes() != null){
                val user = it.getRMUserAttributes()
                var fullName: String
                // The name plus a trailing space is inserted into the congrats_person format
                // string.
                fullName = user.name + " "
                binding.congrats.text = getString(R.string.congrats_person, fullName)
            }
            else {
                binding.congrats.setText(R.string.double_slash)
            }
        }

        // This branch runs only when the launch intent's "fragment" extra is exactly
        // "TrainingFragment".
        if (activity?.intent?.getStringExtra("fragment") == "TrainingFragment"){

            activity?.intent?.getStringExtra("trainingUUID")?.let {
                trainingViewModel.getUserTrainingInformation(it).observe(viewLifecycleOwner){ userTraining ->
                    binding.rewardPoints.text = userTraining.rewards.calories_points
                }
            }?: run {
                // Reached only on that path when no UUID is present.
                binding.rewardPoints.setText(R.string.double_slash)
            }
        }
    }

    companion object {
        private val TAG: String = "RewardsFragment"
    }

}
