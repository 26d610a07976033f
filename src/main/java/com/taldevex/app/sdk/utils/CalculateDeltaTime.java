package com.taldevex.app.sdk.utils;

import java.util.Date;

/**
 * Class for calculating the change on time between two samplings.
 * It also sets a reference timestamp for comparing.
 */
public class CalculateDeltaTime {

    private long lastAcquisitionTimestamp = 0;

    public float calculateDeltaTimeInSeconds() {

        Date date = new Date();
        long deltaTime;

        // When no reference has been set, the delta is taken as 1 second.
        if (lastAcquisitionTimestamp == 0)
            deltaTime = 1000;
        else
            deltaTime = date.getTime() - lastAcquisitionTimestamp;

        // Each call moves the reference forward, so the next call measures from this one. For
        // example, 2500 ms later it returns 2.5.
        lastAcquisitionTimestamp = date.getTime();

        return (float) (deltaTime) / 1000;

    }

    public void setNewTimestampReference() {
        this.lastAcquisitionTimestamp = System.currentTimeMillis();
    }

    public void setTimestampWithRecovery() {
        // The reference is moved one second back, so the next delta is about 1 s plus the elapsed
        // time.
        this.lastAcquisitionTimestamp = System.currentTimeMillis() - 1000;
    }
}
