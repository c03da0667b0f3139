/*
 * Shows the device's current name and, on confirm, stores the typed text as its new name through
 * DatabaseManager, keyed by the device address, then closes.
 */
package com.cymeno.fitway.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cymeno.fitway.customer.binding.RenameDeviceDialogBinding;
import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.storage.DatabaseManager;

public class RenameDeviceDialog extends Dialog {
    RenameDeviceDialogBinding binding;
    private final BleDevice2 device;

    public RenameDeviceDialog(Context context, BleDevice2 device) {
        super(context);
        this.device = device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RenameDeviceDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.label.setText(device.getName());
        binding.confirmButton.setOnClickListener(view -> {
            String s = binding.nameInput.getText().toString();
            // Empty input keeps the dialog open and writes nothing; text made only of spaces is
            // not empty and is saved as typed.
            if (!s.equals("")) {
                DatabaseManager.getInstance().renameDevice(s, device.getAddress());
                dismiss();
            }
        });
    }
}
