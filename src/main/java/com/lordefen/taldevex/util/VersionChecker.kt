/*
 * Tells whether the store lists a newer version of the app than the installed one.
 * isNewVersionAvailable calls fetchVersion, which downloads the store page and scrapes the version
 * text, then compares it with BuildConfig.VERSION_NAME. Any failure along the way is logged and
 * ends in false, so callers get no update prompt rather than an error.
 */
package com.lordefen.taldevex.util

import android.util.Log
import com.lordefen.taldevex.BuildConfig
import org.jsoup.Jsoup

class VersionChecker {

    private suspend fun fetchVersion(): String {

        var newVersion = ""

        try {

            val document = Jsoup.connect(BuildConfig.STORE_URL)
                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                .referrer("http://www.google.com")
                .get()

            if (document != null) {
                // The version is read from the siblings of any element holding the label; with
                // several siblings or matches the last one read wins, and no match leaves the
                // empty string.
                val elements = document.getElementsContainingOwnText("Current Version")
                for (e1 in elements) {
                    if (e1.siblingElements() != null) {
                        for (e2 in e1.siblingElements()) {
                            newVersion = e2.text()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Log.e(VersionChecker::class.simpleName, "There was an error", e)
        }

        return newVersion
    }

    suspend fun isNewVersionAvailable(): Boolean {

        var updateNeeded = false

        val onlineVersion = fetchVersion()
        // A "-DEBUG" suffix is stripped so debug builds compare against the store's release name.
        val currentVersion = BuildConfig.VERSION_NAME.replace("-DEBUG", "")

        try {

            if (onlineVersion.isNotEmpty()) {

                Log.d(VersionChecker::class.simpleName, "Current version: $currentVersion, Play Store version: $onlineVersion")

                if (onlineVersion != currentVersion) {

                    // Only the last six digits of each version are compared
                    val currentLast = currentVersion.substring(currentVersion.length - 6)
                    val onlineLast = onlineVersion.substring(onlineVersion.length - 6)

                    // With "2.1.000123" installed and "2.1.000130" listed, 123 < 130 means an
                    // update; a version under six characters or with non-digits in its tail throws
                    // here and is caught, giving false.
                    val versionInt = currentLast.toInt()
                    val onlineVersionInt = onlineLast.toInt()

                    Log.d(VersionChecker::class.simpleName, "Current version LAST : $currentLast, Play Store version LAST : $onlineLast")
                    Log.d(VersionChecker::class.simpleName, "Current version INT : $versionInt, Play Store version INT : $onlineVersionInt")

                    updateNeeded = versionInt < onlineVersionInt
                }

            }
        } catch (e: Exception) {
            Log.e(VersionChecker::class.simpleName, "There was an error", e)
        }


        if (updateNeeded) {
            Log.d(VersionChecker::class.simpleName, "An update is required")
        } else {
            Log.d(VersionChecker::class.simpleName, "No updates available")
        }

        return updateNeeded
    }
}
