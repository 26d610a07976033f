package com.lordefen.taldevex.view.home.fragments

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class ConnectionCountdown(
    private val fragment: TrainingFragment,
    private val left: Ref.IntRef
) {
    // Counts the remaining seconds down, updating the progress and the number once a second.
    suspend fun countDown() {
        while (left.element > 0) {
            fragment.fragmentBinding.notificationConnecting.left.progress =
                ((left.element * 100f / 60f - 100f) * -1f).toInt()
            fragment.fragmentBinding.notificationConnecting.connectingNumber.text =
                left.element.toString()
            // Decrements the shared ref, so the caller sees the seconds remaining.
            left.element--
            delay(1000)
        }
    }
}
