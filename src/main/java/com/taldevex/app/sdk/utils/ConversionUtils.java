package com.taldevex.app.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Utilities for conversion specific types
 */
public class ConversionUtils {

    /**
     * Convert byteArray to hexadecimal String
     *
     * @param bytes input byte array
     * @return strHex
     */
    public static String byteArrayToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();

        // Each byte gives two upper-case hex digits, so {0x0A, -1} becomes "0AFF".
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // The mask drops sign extension so the value is 0–255.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);

    }

    /**
     * Convert from short form to UUID
     * @param shortForm The given short form.
     * @return The UUID format of the input short form.
     */
    public static UUID convertFromInteger(int shortForm) {
        // MSB and LSB are the fixed parts of the Bluetooth base UUID
        // 0000xxxx-0000-1000-8000-00805F9B34FB.
        final long MSB = 0x0000000000001000L;
        final long LSB = 0x800000805F9B34FBL;
        long value = shortForm & 0xFFFFFFFF;
        // Shifting by 32 places the short form in the top 32 bits. For example, 0x180D gives
        // 0000180d-0000-1000-8000-00805f9b34fb.
        return new UUID(MSB | (value << 32), LSB);
    }

    /**
     * @return Timestamp en formato legible yyyy-MM-dd kk:mm:ss.
     */
    public static String getCurrentTimeStamp()
    {
        // kk is the 1–24 hour, so midnight prints as 24. Both the time zone and the locale are the
        // device defaults.
        return new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * @return Timestamp en formato estandar para elastic.
     */
    public static String getElasticTimeStamp()
    {
        // This is the same date layout with the 0–23 hour (HH) and a T between date and time. It has no zone or offset.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()).replace(" ","T");
    }
}
