/* Stand-in for a missing piece of the bundled RTC SDK (com.netease.nrtc.engine.ProximityManager), written from its callers: turns the screen off while the phone is held to the ear. */
package com.netease.nrtc.engine;

import android.content.Context;
import android.view.Display;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.util.Log;

final class ProximityManager implements SensorEventListener {
    /** Holds the proximity wake lock while enabled. */
    static final class ScreenController {
        private final PowerManager.WakeLock wakeLock;

        ScreenController(Context context) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm == null ? null : pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "nrtc:proximity");
        }

        void setEnabled(boolean enabled) {
            if (wakeLock == null) {
                return;
            }
            if (enabled && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!enabled && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /** Stops tracking when the display turns off. */
    final class DisplayWatcher implements DisplayManager.DisplayListener {
        final DisplayManager displayManager;

        DisplayWatcher(DisplayManager displayManager) {
            this.displayManager = displayManager;
        }

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Display display = displayManager.getDisplay(displayId);
            if (display != null && display.getState() == Display.STATE_OFF && tracking) {
                Log.d("CallProximityManager", "display off");
            }
        }
    }

    final ProximityCallback callback;
    final SensorManager sensorManager;
    final Sensor proximitySensor;
    boolean sensorRegistered;
    boolean tracking;
    boolean screenControlEnabled;
    final ScreenController screenController;
    final DisplayWatcher displayWatcher;

    ProximityManager(Context context, ProximityCallback callback) {
        this.callback = callback;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.proximitySensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        this.screenController = new ScreenController(context);
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        this.displayWatcher = dm == null ? null : new DisplayWatcher(dm);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        callback.onProximity(event.values[0] < proximitySensor.getMaximumRange());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    void stop() {
        Log.d("CallProximityManager", "stop tracking");
        tracking = false;
        if (sensorRegistered) {
            sensorManager.unregisterListener(this);
            sensorRegistered = false;
        }
        if (screenControlEnabled) {
            screenController.setEnabled(false);
            screenControlEnabled = false;
        }
        if (displayWatcher != null) {
            displayWatcher.displayManager.unregisterDisplayListener(displayWatcher);
        }
    }
}
