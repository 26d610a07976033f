/*
 * Holds process-wide mutable flags, all starting false, that any code can read and set.
 */
package com.lordefen.taldevex.application

object Globals {
    var availableUpdate: Boolean = false
    var offline: Boolean = false
    var userAnsweredContinueOnDBPendingSessionAlert: Boolean = false
}
