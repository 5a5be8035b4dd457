package com.lorvonix.tools.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens for shake events of the phone and invokes a shake listener.
 */
public class ShakeEventListener implements SensorEventListener {

    public interface OnShakeListener {
        /**
         * Called when a shake is detected.
         *
         * @param shakeCount Shake Counter.
         */
        void onShake(int shakeCount);
    }

    /**
     * The shake listener that's invoked when a shake is detected.
     */
    private OnShakeListener listener;
    /** The time when a shake was last registered. */
    private long lastShakeTime;
    /**
     * Counter for the number of shakes.
     */
    private int shakeCount;

    /**
     * Acceleration required to trigger a shake, squared.
     */
    private float thresholdSquared = 26.477957f;
    /* We squared the threshold/sensitivity parameter */
    {
        // Runs once per instance, so the default threshold holds the squared value until
        // setSensitivity replaces it.
        thresholdSquared *= thresholdSquared;
    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Comparing squared magnitudes avoids a square root; the magnitude includes gravity,
            // so rest is about 9.8.
            float gForceSquared = x * x + y * y + z * z;

            if (gForceSquared > thresholdSquared) {

                final long now = System.currentTimeMillis();
                final int shakeTimeLimit = 500;
                // Ignore shake events too close to each other
                if (lastShakeTime + shakeTimeLimit > now) {
                    return;
                }
                // Reset the shake count after 3 seconds of no shakes
                if (lastShakeTime + 3000 < now) {
                    shakeCount = 0;
                }
                lastShakeTime = now;
                shakeCount++;
                listener.onShake(shakeCount);
            }
        }
    }

    public void setSensitivity(float threshold) {
        /* Sensitivity parameter. A coefficient to the earth's gravity. */
        thresholdSquared = SensorManager.GRAVITY_EARTH * threshold;
        thresholdSquared *= thresholdSquared;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
