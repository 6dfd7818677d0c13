/*
 * Turns accelerometer events into numbered shake callbacks. Each reading is converted to g-force,
 * and strong readings count as shakes. The count passed to the listener grows while shakes keep
 * coming and restarts at 1 after a pause. Nothing is computed while no listener is set.
 */
package com.telralor.mentimunpay.helpers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    public interface OnShakeListener {
        void onShake(int count);
    }

    private OnShakeListener listener;

    public void setOnShakeListener(OnShakeListener shakeListener) {
        this.listener = shakeListener;
    }

    private int shakeCount;
    private long lastShakeTime;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (listener != null) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // Total acceleration in multiples of Earth gravity; a phone at rest reads about 1.0,
            // and only readings above 2.7 count.
            float G = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            boolean accelerationValid = G > 2.7f;
            if (accelerationValid) {
                long now = System.currentTimeMillis();
                // Readings within 500 ms of the last counted shake are dropped, so one motion is
                // not counted several times.
                if (lastShakeTime + 500 > now) {
                    return;
                }

                // After more than 3000 ms without a counted shake the count restarts. For example,
                // a shake at 0 ms gives 1, one at 800 ms gives 2, and one at 4000 ms gives 1
                // again.
                if (lastShakeTime + 3000 < now) {
                    shakeCount = 0;
                }

                lastShakeTime = now;
                shakeCount++;
                listener.onShake(shakeCount);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
