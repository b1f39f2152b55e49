package com.safedk.android.internal.partials;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.safedk.android.utils.Logger;

/**
 * Smart Ad Server accelerometer partial bridge. 
 */

public class SmartAdServerAccelerometerBridge {
    /**
     * SensorManager.registerListener partial bridge
     *
     * @param targetInstance SensorManager
     * @param listener        listener to register
     * @param sensor         Sensor to regester
     * @param rate        rate
     * @return false if the accelerometer is disabled and the sensor is an accelerometer, otherwise the result of registerListener
     */

    public static boolean sensorManagerRegisterListener(SensorManager targetInstance, SensorEventListener listener, Sensor sensor, int rate) {
        Logger.d("SmartAdServerAccelerometer|SafeDK: Partial-Accelerometer> Lcom/safedk/android/internal/partials/SmartAdServerAccelerometerBridge;->sensorManagerRegisterListener(Landroid/hardware/SensorManager;Landroid/hardware/SensorEventListener;Landroid/hardware/Sensor;I)Z");

        // Only accelerometer sensors are held back when accelerometer access is off; every other
        // sensor registers normally. A refusal returns false, the same value registerListener
        // gives on failure, and the listener then receives no events.
        if (!AccelerometerBridge.isAccelerometerEnabled("com.smartadserver") 	&& AccelerometerBridge.isSensorAccelerometer(sensor)) {
            return false;
        } else {
            return targetInstance.registerListener(listener, sensor, rate);
        }
    }
}
