package com.lordefen.taldevex.util;

import androidx.appcompat.app.AppCompatActivity;

public class UnitsConversion {


    /**
     * Any exception while reading the preference, including from a null manager, gives false.
     */
    public static boolean units_si(AppCompatActivity activity, PreferencesManager  preferencesManager){

        try {
            return preferencesManager.getUserUnits();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param lb This receive pounds to convert
     * @return This return the conversion to kilograms
     */
    public static Double convertLbToKg(Float lb) {

        // 2.205 lb per kg, so 10 lb gives about 4.535 kg.
        double conversionFactor = 2.205;

        try {
            // A null argument fails on unboxing and falls into the catch, which returns 0.0.
            return lb / conversionFactor;
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * @param kg This receive kilograms to convert
     * @return This return the conversion to pounds
     */
    public static Double convertKgToLb(Float kg) {

        double conversionFactor = 2.205;

        try {
            return kg * conversionFactor;
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * @param feet   This receive feet to convert
     * @param inches This receive inches to convert
     * @return This return the conversion to centimeters
     */
    public static int convertFtInToCm(int feet, int inches) {

        double feetConversionFactor = 30.48;
        double inchesConversionFactor = 2.54;

        // The cast truncates toward zero: 5 ft 7 in is 152.4 + 17.78 = 170.18, which is returned
        // as 170.
        return (int) (feet * feetConversionFactor + inches * inchesConversionFactor);

    }
}
