/*
 * Adapts a treadmill handled by an app.ble BleDevice to the TreadmillBase interface, turning
 * commands into calls on that object. setValue ignores its argument and builds each sample from
 * the device with RunParams.fromDevice. Speed is kept in tenths, so applySpeed passes speedValue /
 * 10 as a float. Samples are recorded from setWorkout until a drop from status 5 or 6 to 0 or 1;
 * then trailing samples with no run time are trimmed, and the workout is posted if more than 3
 * remain.
 */
package com.cymeno.fitway.customer.ble.device.treadmill;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.cymeno.fitway.customer.event.LapTimes;
import com.cymeno.fitway.customer.event.WorkoutSampleAdded;

import org.greenrobot.eventbus.EventBus;

import app.ble.BleDevice;

import java.util.HashMap;

public class ModelBasedDriver extends TreadmillBase
{

    /**
     * Set by the constructor and replaced by setConnection; each command method does nothing while
     * it is null.
     */
    BleDevice model;


    /**
     * Speed limits end as 10 to 180 and incline as session.offsetB to 15, with speed starting at
     * 10 and incline at its minimum; setConnection repeats this set-up.
     */
    public ModelBasedDriver(BleDevice bleDevice) {
        super(bleDevice);
        this.model = bleDevice;
        distance = Math.round(model.session.lastValue);
        minSpeed = ((int)model.session.rawTarget) * 10;
        maxSpeed = 180;
        minSpeed = 10;
        speedValue = 10;

        maxIncline = 15;
        minIncline = model.session.offsetB;

        inclineValue = minIncline;
    }

    @Override
    public boolean isRunning() {
        // Reports the session's hasFlag, or false when there is no model.
        if(model!=null) {
            Log.e("RESUME", "SUPPORT: " + model.session.hasFlag);
            return model.session.hasFlag;
        }
        return false;
    }

    @Override
    public int getSignal() {
        return 1;
    }

    @Override
    public void applyIncline() {
        if(model!=null)
            model.setTargetValue(inclineValue);
    }

    @Override
    public void applySpeed() {
        // speedValue is in tenths, so 35 is sent as 3.5.
        if(model!=null)
            model.setTargetWeight((float)speedValue/10);
    }

    @Override
    public void start() {
        // Calls startOrStop without checking the connection state, then resets the local targets
        // to the minima.
        if(model!=null) {
            model.startOrStop();
            resetTargets();
        }
    }

    @Override
    public void setWorkout(int workout_type, long workoutId) {

        this.workoutType=workout_type;
        started = true;
        workoutList.clear();
        runParams = RunParams.empty();
        // Both conditions must hold: a model with last status 0 or 1, and a connected state.
        if(model!=null && (runState==1||runState==0))
        if (state == BluetoothProfile.STATE_CONNECTED) {
            model.startOrStop();
            restoreTargets();
        }

    }

    @Override
    public void stop() {
        if(model!=null)
            model.stopMeasurement();
    }

    @Override
    public void reset() {
        if(model!=null)
            model.stopMeasurement();
    }

    public void restoreTargets(){
        speedValue = minSpeed;
        inclineValue = minIncline;
    }

    public void resetTargets() {
        speedValue = minSpeed;
        inclineValue = minIncline;
    }

    @Override
    public void setValue(Object value){

        HashMap hashMap = new HashMap();
        hashMap.put("minSpeed", model.session.rawTarget);
        hashMap.put("maxSpeed", model.session.rawValue);
        hashMap.put("minIncline", model.session.offsetB);
        hashMap.put("maxIncline", model.session.offsetA);
        hashMap.put("deviceType", getBatteryLevel());

        // The sample comes from model, not from the argument.
        RunParams currSample = RunParams.fromDevice(model);

        // Trailing samples with run time 0 or less are removed before the size check. Run times 4,
        // 8, 12, 0 leave three, which is not more than 3, so nothing is posted.
        if(( runParams.getStatus() == 6 || runParams.getStatus() == 5 ) &&
                ( currSample.getStatus() == 0 || currSample.getStatus() == 1) && started){
            Log.e("1st","if");

            if(workoutList.size()>0)
            {
                for(int i = workoutList.size()-1;i>=0;i--)
                {

                    if(workoutList.get(i).getRunTime()>0)
                        break;
                    workoutList.remove(i);
                }
            }

            if(workoutList.size()>3)
            {
                postWorkoutData();
            }
        }
        runState = currSample.getStatus();
        // Passes run time and calories as differences from the previous sample, with its score and
        // incline distance.
        currSample.update(currSample.getRunTime()-runParams.getRunTime(),currSample.getCalories()-runParams.getCalories(),
                runParams.getScore(),runParams.getInclineDistance());

        speedValue = currSample.getSpeed();
        inclineValue = currSample.getIncline();




        // Posted for every update, whether recorded or not.
        EventBus.getDefault().post(new LapTimes(currSample));

        if(runParams.differsFrom(currSample) && started)
        {

            workoutList.add(currSample);
            EventBus.getDefault().post(new WorkoutSampleAdded());
        }
        // Read before runParams is replaced, because the check below needs the earlier status.
        int prevStatus = runParams.getStatus();
        runParams = currSample;

        // A change from state 5 or 6 to an idle report ends the started session, so no later
        // sample is recorded until setWorkout runs again.
        if(( prevStatus == 6 || prevStatus == 5 ) &&
                ( currSample.getStatus() == 1 || currSample.getStatus() == 0))
        {
            started = false;
        }

    }

    @Override
    public void setConnection(Object device) {
        // Reapplies the constructor's limits for the new device, then logs them with minIncline
        // shown as 0.
        super.setConnection(device);
        this.model = (BleDevice)device;
        distance = Math.round(model.session.lastValue);
        minSpeed = ((int)model.session.rawTarget)*10;
        maxSpeed = 180;
        minSpeed = 10;
        speedValue = 10;
        maxIncline = 15;
        minIncline = model.session.offsetB;
        inclineValue = minIncline;

        HashMap localHashMap = new HashMap();
        localHashMap.put("minSpeed", minSpeed);
        localHashMap.put("maxSpeed", maxSpeed);
        localHashMap.put("minIncline", 0);
        localHashMap.put("maxIncline", maxIncline);
        localHashMap.put("deviceType", getBatteryLevel());

        Log.e("FitShow Init Info", localHashMap.toString());
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {}

    @Override
    public void disconnect() {}
}
