/*
 * Adapts the fragment's finishRemoteClass call into a no-argument lambda for use as a callback.
 */
package com.lordefen.taldevex.view.home.fragments

private class FinishRemoteClassAction(
    private val fragment: TrainingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.finishRemoteClass()
    }
}
