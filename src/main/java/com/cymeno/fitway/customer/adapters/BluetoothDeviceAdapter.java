/*
 * Shows a list of BLE devices, one row per device with its name and status text, and passes the
 * tapped device to the ValueCallback given at construction. The list starts empty, so no rows
 * appear until setItems supplies one.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.callbacks.ValueCallback;
import com.cymeno.fitway.customer.model.BleDevice;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.BluetoothDeviceViewHolder> {

    /**
     * Held by reference: setItems replaces it without copying it and without notifying the view,
     * so the rows change only once the caller notifies the adapter.
     */
    private List<BleDevice> items = new ArrayList<>();

    private ValueCallback listener;

    public BluetoothDeviceAdapter(ValueCallback valueCallback) {
        this.listener = valueCallback;
    }

    @Override
    public BluetoothDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_list_item, parent, false);
        return new BluetoothDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BluetoothDeviceViewHolder holder, int position) {
        try {
            BleDevice mBleDevice = items.get(position);
            // The listener is set again on each bind, so a recycled row reports the device now
            // bound to it and not the one it showed before.
            holder.itemView.setOnClickListener(v -> listener.onResult(mBleDevice));
            holder.greetingText.setText(mBleDevice.getName());
            holder.statusText.setText(mBleDevice.getStatusText());
        } catch (IndexOutOfBoundsException exception) {
            // Reached when the position is past the end of the list, as when a shorter list was
            // set before the view refreshed; the row then keeps its earlier text and listener.
            exception.printStackTrace();
        }
    }

    public void setItems(List<BleDevice> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class BluetoothDeviceViewHolder extends RecyclerView.ViewHolder {

        TextView greetingText;

        TextView statusText;

        BluetoothDeviceViewHolder(View itemView) {
            super(itemView);
            greetingText = itemView.findViewById(R.id.user_greeting);
            statusText = itemView.findViewById(R.id.status);
        }
    }
}
