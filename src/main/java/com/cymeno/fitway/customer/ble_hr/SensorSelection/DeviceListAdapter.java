/*
 * Shows each scanned device as a card in the RecyclerView and reports a tap back to
 * SensorSelectionActivity.connectToDevice. It reads from the same list that the service's scan
 * callback appends to, so new devices only appear after the activity calls notifyDataSetChanged.
 */
package com.cymeno.fitway.customer.ble_hr.SensorSelection;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.ble_hr.service.BluetoothService;
import com.cymeno.fitway.customer.device.ScannedDevice;
import com.cymeno.fitway.mycfitness.R;

import java.util.List;

@SuppressLint("MissingPermission")
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    private List<ScannedDevice> devices;
    private SensorSelectionActivity activity;

    /**
     * The service argument is not kept; only the shared device list and the activity are stored.
     */
    public DeviceListAdapter(BluetoothService service, List<ScannedDevice> devices, SensorSelectionActivity activity){
        this.devices = devices;
        this.activity = activity;
    }




    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, final int position) {
        holder.nameText.setText(devices.get(position).getDevice().getName());
        // A device that advertises no name is listed by its hardware address instead.
        if(devices.get(position).getDevice().getName() == null){
            holder.nameText.setText(devices.get(position).getDevice().getAddress());
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound; the list is only ever appended
                // to, so the index still points at the same device.
                activity.connectToDevice(devices.get(position));
            }
        });
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item, parent, false);
        return new DeviceViewHolder(view);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        CardView cardView;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.deviceName);
            cardView = itemView.findViewById(R.id.deviceCardView);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView never reuses a row built for one
        // position at another position.
        return position;
    }

}
