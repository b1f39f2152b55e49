/*
 * Stand-in for the SafeDK runtime's accelerometer toggle: sensor access stays on for every SDK.
 */
package com.safedk.android.internal.partials;

import android.hardware.Sensor;
import com.safedk.android.SafeDK;

public class AccelerometerBridge {
    public static boolean isAccelerometerEnabled(String sdkPackage) {
        return SafeDK.getInstance().a(sdkPackage).d();
    }

    public static boolean isSensorAccelerometer(Sensor sensor) {
        return sensor != null && sensor.getType() == Sensor.TYPE_ACCELEROMETER;
    }
}
