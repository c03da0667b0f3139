package com.cymeno.fitway.customer.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.Constants;
import com.cymeno.fitway.customer.utils.DateFormats;

import java.util.Date;

/**
 * In-app step counter that StepActivity starts and stops. It listens to the phone's step counter
 * sensor and hands today's steps to the steps repository, which stores them and tells the screens.
 * The sensor counts since boot, so the first reading of each day is kept as that day's baseline.
 */
public class StepCountingService extends Service implements SensorEventListener {

    private SensorManager sensorManager;
    private SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(Constants.inappStepsKey, Context.MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long total = (long) event.values[0];
        String today = DateFormats.formatDate(new Date());
        if (!today.equals(prefs.getString("baselineDate", "")) || total < prefs.getLong("baseline", 0L)) {
            prefs.edit().putString("baselineDate", today).putLong("baseline", total).apply();
        }
        long steps = total - prefs.getLong("baseline", total);
        DatabaseManager.getInstance().stepsRepository.onStepCount(steps);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
