/*
 * Gives visual feedback on Material text inputs inside a fragment. Accepted or filled fields get a
 * white background, and rejected values get a tooltip anchored to the field that hides itself
 * after one second. The methods keep no state and report problems only on screen, never through a
 * return value.
 */
package com.lordefen.taldevex.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.material.textfield.TextInputEditText;
import com.lordefen.taldevex.R;

import java.util.ArrayList;

public class Validations {

    /**
     * Whitens every non-empty field in the list; empty fields keep whatever background they had.
     */
    public void simpleEditTextValidations(ArrayList<TextInputEditText> editTextArray, Context context, Fragment fragment) {
        if (editTextArray.size() != 0) {
            for (TextInputEditText editText : editTextArray) {
                if (!editText.getText().toString().isEmpty()) {
                    editText.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }

    public void validateWeightEditText(TextInputEditText editText, Context context, Fragment fragment, boolean imperialUnits) {

        try {
            // Empty or non-numeric text makes parseFloat throw, which is caught below, so such
            // input gets neither a white background nor a tooltip.
            float editTextValue = Float.parseFloat(editText.getText().toString());
            // Only entries of two or more characters are judged; for example, "5" is left as it
            // is.
            if (editText.length() > 1) {

                int maxValue, minValue;
                if (imperialUnits) {
                    maxValue = 90;
                    minValue = 420;
                } else {
                    maxValue = 40;
                    minValue = 190;
                }
                // A value is accepted only when strictly between the two bounds: 90 and 420 with
                // imperial units, 40 and 190 otherwise. For example, 190 in metric is rejected and
                // shows the tooltip.
                if (maxValue < editTextValue && editTextValue < minValue) {
                    editText.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    ViewTooltip
                            .on(fragment, editText)
                            .autoHide(true, 1000)
                            .corner(30)
                            .position(ViewTooltip.Position.TOP)
                            .textColor(Color.WHITE)
                            .color(Color.BLACK)
                            .text("Weight is not valid")
                            .show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void validateHeightEditText(TextInputEditText editText, Context context,Fragment fragment, int feetValue, int inchesValue, boolean imperialUnits) {

        try {
            float editTextValue = 0.0F;
            Log.d("CMHeight", "height Value " + editTextValue);
            if (editText.length() > 0){
                ViewTooltip
                        .on(fragment, editText)
                        .autoHide(true, 1000)
                        .corner(30)
                        .position(ViewTooltip.Position.RIGHT)
                        .textColor(Color.WHITE)
                        .color(Color.BLACK)
                        .text("Height is not valid")
                        .show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
