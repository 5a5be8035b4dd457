package com.lorvonix.tools.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/** Manages the callback with the sensor for shake events. Needs to be started in your activity
 * with start() and stopped with stop(). */
public class ShakeSensorManager {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeEventListener listener;
    /**
     * Default sensitivity is 3 times earth gravity, applied to each new listener on start.
     */
    private float threshold = 3.0f;
    private Context context;

    /** Create a sensor. Make sure to start it and stop it. */
    public ShakeSensorManager(Context context) {
        // The application context is kept so the manager does not hold the activity.
        this.context = context.getApplicationContext();
    }

    /** Fails when the device doesn't support accelerometer for some reason. */
    public void start(ShakeEventListener.OnShakeListener onShakeListener) {
        // ShakeEventListener handles the shake detection
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        listener = new ShakeEventListener();
        listener.setSensitivity(threshold);
        listener.setListener(onShakeListener);

        // start must be called before stop; calling stop first or twice dereferences null fields.
        sensorManager.registerListener(listener,
                accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        // The callback is cleared before unregistering so no event delivered meanwhile reaches it.
        listener.setListener(null);
        sensorManager.unregisterListener(listener);
        sensorManager = null;
        accelerometer = null;
        listener = null;

    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
        // Before start the value is only stored and used on the next start.
        if(listener!=null)
            listener.setSensitivity(threshold);
    }
}
