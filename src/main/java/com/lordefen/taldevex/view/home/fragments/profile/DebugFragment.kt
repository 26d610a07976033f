/*
 * Shows a debug screen listing the trainings that have not been uploaded yet. When the view is
 * created, it hides the home activity's bottom navigation and wires the back button to pop the
 * navigation stack. It then asks the activity-shared TrainingViewModel for pending trainings
 * through a callback, and loadNotUploadedTrainings turns each result into a text row for
 * DebugItemAdapter.
 */
package com.lordefen.taldevex.view.home.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.lordefen.taldevex.application.TaldeVexApplication
import com.lordefen.taldevex.databinding.NerdFragmentDebugBinding
import com.lordefen.taldevex.view.home.HomeActivity
import com.lordefen.taldevex.view.home.adapters.DebugItemAdapter
import com.lordefen.taldevex.viewmodels.TrainingViewModel
import com.lordefen.taldevex.viewmodels.TrainingViewModelFactory
import com.taldevex.app.sdk.persistence.entities.training.RMTrainingModel

class DebugFragment : Fragment() {

    /***
     * Fields
     */
    private val trainingsViewModel: TrainingViewModel by activityViewModels {
        // The view model is scoped to the activity, so other fragments share it. The application
        // must be a TaldeVexApplication or this cast throws.
        TrainingViewModelFactory((activity?.application as TaldeVexApplication).trainingRepository)
    }

    /***
     * Fragment Override Methods
     */
    private var binding: NerdFragmentDebugBinding? = null

    /**
     * Non-null access to binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val fragmentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = NerdFragmentDebugBinding.inflate(inflater, container, false)

        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself may
        // stay on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Hide Navigation View
        (requireActivity() as HomeActivity).binding.bottomNavigationView.visibility = View.GONE

        //On Back Button Clicked
        fragmentBinding.back.setOnClickListener {
            it.findNavController().popBackStack()
        }

        // A null result is ignored, so the list then gets no adapter at all.
        trainingsViewModel.getNotUploadedTrainings {
            if (it != null) {
                this.loadNotUploadedTrainings(it)
            }
        }

    }

    private fun loadNotUploadedTrainings(trainings: List<RMTrainingModel>) {
        // Each training becomes one row from its stringify text, in list order; with zero
        // trainings the single placeholder row is shown instead.
        val items = List(trainings.size) { index ->
            trainings[index].stringify()
        }.ifEmpty {
            listOf("No pending trainings to upload")
        }

        this.fragmentBinding.notUploadedTrainings.adapter = DebugItemAdapter(items)
    }
}
