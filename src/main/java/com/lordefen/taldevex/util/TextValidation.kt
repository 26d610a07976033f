/*
 * Checks a form field's text and reports the result on its Material TextInputLayout, returning
 * true when the text passes. Every method tests emptiness first and then at most one further rule,
 * so only the first failing message shows. A failure sets the error text and enables error
 * display; a pass clears both, so a fixed field loses its old message.
 */
package com.lordefen.taldevex.util

import com.google.android.material.textfield.TextInputLayout

object TextValidation {

    fun emptyText(text: String, error: String, input: TextInputLayout): Boolean {
        var isValid = true

        if (text.isEmpty()) {
            input.error = error
            input.isErrorEnabled = true
            isValid = false
        } else {
            input.error = null
            input.isErrorEnabled = false
        }

        return isValid
    }

    fun emptyTextAndLength(text: String, requiredLength: Int, emptyError: String, lengthError: String, input: TextInputLayout): Boolean {
        var isValid = true

        if (text.isEmpty()) {
            input.error = emptyError
            input.isErrorEnabled = true
            isValid = false
        } else if (text.length < requiredLength) {
            input.error = lengthError
            input.isErrorEnabled = true
            isValid = false
        } else {
            input.error = null
            input.isErrorEnabled = false
        }

        return isValid
    }

    fun emptyTextAndWeightMinMax(text: String, minWeight: Float, maxWeight: Float, emptyError: String, weightError: String, input: TextInputLayout): Boolean {
        var isValid = true

        if (text.isEmpty()) {
            input.error = emptyError
            input.isErrorEnabled = true
            isValid = false
        } else {
            // Commas become dots first, so "72,5" parses as 72.5; text that still isn't a number
            // makes toFloat throw out of this method.
            val weight = text.replace(",", ".").toFloat()
            if (weight < minWeight || weight > maxWeight) {
                input.error = weightError
                input.isErrorEnabled = true
                isValid = false
            } else {
                input.error = null
                input.isErrorEnabled = false
            }
        }

        return isValid
    }

    fun emptyTextAndHeightMinMax(text: String, minHeight: Float, maxHeight: Float, emptyError: String, heightError: String, input: TextInputLayout): Boolean {
        var isValid = true

        if (text.isEmpty()) {
            input.error = emptyError
            input.isErrorEnabled = true
            isValid = false
        } else {
            // The text must parse as a Float as written, or toFloat throws out of this method;
            // both bounds are inclusive.
            val height = text.toFloat()
            if (height < minHeight || height > maxHeight) {
                input.error = heightError
                input.isErrorEnabled = true
                isValid = false
            } else {
                input.error = null
                input.isErrorEnabled = false
            }
        }

        return isValid
    }

    fun emptyTextAndEmail(text: String, emptyError: String, emailError: String, input: TextInputLayout): Boolean {
        var isValid = true

        if (text.isEmpty()) {
            input.error = emptyError
            input.isErrorEnabled = true
            isValid = false
        } else if (!text.matches(Regex("^([A-Za-z0-9._-])+@([A-Za-z0-9-_]){2,}([.]+[A-Za-z0-9-_]+)+\$"))) {
            input.error = emailError
            input.isErrorEnabled = true
            isValid = false
        } else {
            input.error = null
            input.isErrorEnabled = false
        }

        return isValid
    }

}
