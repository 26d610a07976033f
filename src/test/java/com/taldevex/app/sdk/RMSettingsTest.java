package com.taldevex.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK on its own, as a host app embeds it
public class RMSettingsTest {

    /** The SDK's end date has passed: asking for the settings stops there, every time. */
    @Test
    public void expiryCheckStaysInForce() {
        RuntimeException first = assertThrows(RuntimeException.class, RMSettings::getInstance);
        assertEquals("invalid date", first.getMessage());
        RuntimeException again = assertThrows(RuntimeException.class, RMSettings::getInstance);
        assertEquals("invalid date", again.getMessage());
        assertNull(RMSettings.instance);
    }
}
