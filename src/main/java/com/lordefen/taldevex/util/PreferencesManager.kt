/*
 * Stores per-permission "first time asking" flags, a token expiry string, a photo URL and a units
 * flag in one private SharedPreferences file. Each write goes through one editor that is created
 * on first use, reused for every later write, and committed with apply.
 */
package com.lordefen.taldevex.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class PreferencesManager(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private var editor: SharedPreferences.Editor? = null

    /**
     * A permission with no stored flag counts as asked for the first time.
     */
    fun isFirstTimeAsking(permission: String): Boolean {
        return preferences.getBoolean(permission, true)
    }

    fun firstTimeAsking(permission: String, value: Boolean) {
        if (editor == null) {
            editor = preferences.edit()
        }
        // apply writes to disk asynchronously, but a later read from the same preferences already
        // sees the new value.
        editor?.putBoolean(permission, value)?.apply()
    }

    fun saveTokenExpirationDate(expirationDate: String) {
        if (editor == null) {
            editor = preferences.edit()
        }
        editor?.putString("tokenExpirationDate", expirationDate)?.apply()
    }

    fun savePhotoUrl(url: String) {
        if (editor == null) {
            editor = preferences.edit()
        }
        editor?.putString("photoUrl", url)?.apply()
    }

    val photoUrl: String? get() {
        return preferences.getString("photoUrl", null)
    }

    /**
     * Removes every key, the permission flags included, so isFirstTimeAsking returns true again
     * for every permission.
     */
    fun clearPreferences() {
        Log.i(PreferencesManager::class.simpleName, "Cleaning preferences ...")
        if (editor == null) {
            editor = preferences.edit()
        }
        editor?.clear()?.apply()
    }

    /**
     * Reads the value that saveUserUnitsSystem stores under "units_si", and false when it was
     * never saved.
     */
    val userUnits: Boolean get() {
        return preferences.getBoolean("units_si", false)
    }

    fun saveUserUnitsSystem(isImperialUnits: Boolean) {
        if (editor == null) {
            editor = preferences.edit()
        }
        editor?.putBoolean("units_si", isImperialUnits)?.apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "MyRMSharedPreferences"
    }

}
