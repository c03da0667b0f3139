/*
 * Lists saved BleDevice2 entries and sends each device action to the
 * ManageDevicesActivity.DeviceActions listener passed to the constructor. The list starts empty
 * and is replaced through setDevices. Each row shows a fixed treadmill icon, the device name and a
 * status icon. Its remove image opens a popup menu whose items call back into the listener with
 * that row's device.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ManageDevicesActivity;
import com.cymeno.fitway.customer.binding.SavedDeviceItemBinding;
import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class SavedDevicesAdapter extends RecyclerView.Adapter<SavedDevicesAdapter.SavedDeviceHolder>{

    private List<BleDevice2> devices;

    private ManageDevicesActivity.DeviceActions listener;

    public SavedDevicesAdapter(ManageDevicesActivity.DeviceActions listener) {
        this.listener = listener;
        // Starts empty, so getItemCount returns 0 until setDevices is called.
        devices = new ArrayList<BleDevice2>();
    }

    @Override
    public void onBindViewHolder(SavedDeviceHolder holder, int position) {
        BleDevice2 device = devices.get(position);
        SavedDeviceItemBinding binding = holder.binding;
        binding.deviceImage.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_treadmill_black_24dp));
        binding.deviceNameText.setText(device.getName());
        // A battery level of exactly 2 shows the status icon and any other value hides it. The
        // popup below uses the same test.
        if(device.getBatteryLevel() == 2) {
            binding.statusImage.setVisibility(View.VISIBLE);
        } else {
            binding.statusImage.setVisibility(View.GONE);
        }

        binding.removeImage.setOnClickListener(view -> {

            PopupMenu popup = new PopupMenu(view.getContext(), holder.binding.removeImage);
            //inflating menu from xml resource
            popup.getMenuInflater().inflate(R.menu.saved_device_popup_menu, popup.getMenu());
            // At level 2 the menu offers disconnect but not connect; at any other level it offers
            // connect but not disconnect. Only one of the two is ever visible.
            if(device.getBatteryLevel() == 2) {
                popup.getMenu().findItem(R.id.connect).setVisible(false);
            } else {
                popup.getMenu().findItem(R.id.disconnect).setVisible(false);
            }
            //adding click listener
            popup.setOnMenuItemClickListener(item -> {
                // Each item maps to one listener call: rename to showDeviceDialog, connect to
                // connectDevice, disconnect to disconnectDevice and remove to pairDevice.
                // Returning true marks every click as handled, including items not matched here.
                switch (item.getItemId()) {
                    case R.id.rename:
                        listener.showDeviceDialog(device);
                        break;
                    case R.id.connect:
                        listener.connectDevice(device);
                        break;
                    case R.id.disconnect:
                        listener.disconnectDevice(device);
                        break;
                    case R.id.remove:
                        listener.pairDevice(device);
                        break;
                }
                return true;
            });
            //displaying the popup
            popup.show();
        });
    }

    @Override
    public SavedDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SavedDeviceItemBinding binding = SavedDeviceItemBinding.inflateView(inflater, parent, false);
        return new SavedDeviceHolder(binding);
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up on the next
     * bind.
     */
    public void setDevices(List<BleDevice2> devices) {
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    class SavedDeviceHolder extends RecyclerView.ViewHolder {

        SavedDeviceItemBinding binding;

        SavedDeviceHolder(SavedDeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
