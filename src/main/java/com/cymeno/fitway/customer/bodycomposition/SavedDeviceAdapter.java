/*
 * Lists saved devices. Each row shows a fixed scale icon, the device's name, and a status image
 * that appears only when the battery level equals 2. Tapping the row's remove image opens a popup
 * menu built from saved_device_popup_menu with the connect and disconnect items hidden. The chosen
 * action is forwarded to the DeviceActions listener with that row's device. setDevices keeps the
 * caller's list by reference and does not notify.
 */
package com.cymeno.fitway.customer.bodycomposition;

import android.view.LayoutInflater;
import android.view.MenuInflater;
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

public class SavedDeviceAdapter extends RecyclerView.Adapter<SavedDeviceAdapter.SavedDeviceViewHolder> {
        /**
         * After setDevices this is the caller's own list, so the caller's later changes show up at
         * the next bind.
         */
        private List<BleDevice2> devices;
        private ManageDevicesActivity.DeviceActions listener;

        public SavedDeviceAdapter(ManageDevicesActivity.DeviceActions listener) {
            this.listener = listener;
            this.devices = new ArrayList<>();
        }

        class SavedDeviceViewHolder extends RecyclerView.ViewHolder {
            SavedDeviceItemBinding binding;

            SavedDeviceViewHolder(SavedDeviceItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public void onBindViewHolder(SavedDeviceViewHolder holder, int position) {
            BleDevice2 device = devices.get(position);

            holder.binding.deviceImage.setImageDrawable(ContextCompat.getDrawable(holder.binding.getRoot().getContext(), R.drawable.ic_weight_scale_black_24dp));
            holder.binding.deviceNameText.setText(device.getName());
            // Exact equality: a battery level of 2 shows the status image, and any other value
            // hides it.
            if (device.getBatteryLevel() == 2) {
                holder.binding.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.binding.statusImage.setVisibility(View.GONE);
            }

            // The listener is reset on every bind and captures the device bound at that moment, so
            // a recycled row acts on its current device.
            holder.binding.removeImage.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(view.getContext(), holder.binding.removeImage);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.saved_device_popup_menu, popup.getMenu());
                // With connect and disconnect hidden, only the rename and remove cases in the
                // switch below can be picked from this popup.
                popup.getMenu().findItem(R.id.connect).setVisible(false);
                popup.getMenu().findItem(R.id.disconnect).setVisible(false);

                popup.setOnMenuItemClickListener(item -> {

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
                    // Returns true for every item, marking the click as handled even for ids the
                    // switch does not match.
                    return true;
                });
                popup.show();
            });
        }

        @Override
        public SavedDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            SavedDeviceItemBinding binding = SavedDeviceItemBinding.inflateView(LayoutInflater.from(parent.getContext()), parent, false);
            return new SavedDeviceViewHolder(binding);
        }

        /**
         * No copy and no notify; passing null would make getItemCount throw NullPointerException.
         */
        public void setDevices(List<BleDevice2> savedDevices) {
            this.devices = savedDevices;
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
