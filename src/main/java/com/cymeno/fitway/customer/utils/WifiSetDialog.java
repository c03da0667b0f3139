/*
 * Asks for a Wi-Fi SSID and password in a centered, full-width dialog and reports the result to a
 * WifiSetListener. onCreate inflates the layout, binds the views and sizes the window, then wires
 * the buttons, and each step needs the one before it. Confirm passes both texts as typed and
 * leaves the dialog open, while cancel notifies the listener and dismisses.
 */
package com.cymeno.fitway.customer.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.cymeno.fitway.mycfitness.R;

public class WifiSetDialog extends Dialog {

    private EditText ssidEditText;
    private EditText passwordEditText;
    private Button yesButton;
    private Button noButton;
    private WifiSetListener listener;

    public interface WifiSetListener {
        void onCancel();
        void onConfirm(String ssid, String password);
    }

    public WifiSetDialog(Context context) {
        super(context);
    }

    private void setupListeners(){
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, neither button does anything, and cancel dismisses only
                // when a listener exists. The listener is read at click time, so setListener may
                // come after show.
                if(listener != null)
                    listener.onConfirm(ssidEditText.getText().toString(), passwordEditText.getText().toString());
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCancel();
                    dismiss();
                }
            }
        });
    }

    private void bindViews(){
        ssidEditText = findViewById(R.id.ssid);
        passwordEditText = findViewById(R.id.pwd);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Overrides the default dialog width so the dialog spans the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(WifiSetListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_set);
        bindViews();
        setupListeners();
    }
}
