/*
 * Puts a Bluetooth check on the fragment's context in front of navigation from the training screen
 * to sensor selection.
 */
package com.lordefen.taldevex.view.home.fragments

import androidx.navigation.findNavController
import com.lordefen.taldevex.util.BluetoothUtils

// Checks Bluetooth first, then navigates to the sensor selection screen.
private class CheckBluetoothAndNavigate(
    private val fragment: TrainingFragment
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            BluetoothUtils.checkBluetoothForExecution(requireContext()) {
                // Navigation sits inside the callback, so it runs only if the Bluetooth helper
                // invokes that callback.
                fragmentBinding.root.findNavController().navigate(
                    TrainingFragmentDirections.actionTrainingDestinationToSelectSensorFragment()
                )
            }
        }
    }
}
