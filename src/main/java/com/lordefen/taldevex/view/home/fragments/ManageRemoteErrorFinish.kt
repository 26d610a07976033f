/*
 * Lambda that ends the remote class through the fragment; in effect the same as
 * FinishRemoteClassAction.
 */
package com.lordefen.taldevex.view.home.fragments

private class ManageRemoteErrorFinish(
    private val fragment: TrainingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.finishRemoteClass()
    }
}
