/*
 * Turns Bluetooth adapter state broadcasts into a NameHolder event on the default EventBus and,
 * when user settings exist, into a reconnect or a disconnect of all devices through the service's
 * RunnerController.
 */
package com.cymeno.fitway.customer.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cymeno.fitway.customer.event.NameHolder;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;

import org.greenrobot.eventbus.EventBus;

public class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Supplied by the registering service, which builds it before creating this receiver.
     */
    private final BaseRunnerService.RunnerController runnerCallbacks;

    public BluetoothStateReceiver(BaseRunnerService.RunnerController runnerCallbacks) {
        this.runnerCallbacks = runnerCallbacks;
    }

    /**
     * The event is posted for every state; the reconnect or disconnect step runs only when user
     * settings have been stored.
     */
    private void dispatchState(String value) {
        EventBus.getDefault().post(new NameHolder(value));

        if(DatabaseManager.getInstance().getUserSettings()!=null){

            // Compares references: it matches only because every caller passes the literal
            // "TURNED_ON", and equal literals share one instance.
            if (value=="TURNED_ON"){
                runnerCallbacks.scheduleReconnect(0);
            }else{
                // Every other state, including TURNING_OFF and ERROR, disconnects all devices.
                runnerCallbacks.disconnectAll();
            }

        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields ERROR, which is dispatched like any other failure state.
        int state = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                dispatchState("TURNED_OFF");
                break;
            case BluetoothAdapter.STATE_ON:
                dispatchState("TURNED_ON");
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                dispatchState("TURNING_OFF");
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                // Reported the same as STATE_ON, so a reconnect is scheduled as soon as the
                // adapter starts turning on.
                dispatchState("TURNED_ON");
                break;
            case BluetoothAdapter.ERROR:
                dispatchState("ERROR");
                break;
        }
    }

}
