package com.cymeno.fitway.customer.Fblekit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that talk to the fitness band: the subclass hands in the band manager it
 * uses, which is created with the screen.
 */
public abstract class BaseBleActivity extends AppCompatActivity {

    protected h.h.a.c.a.BaseFitnessBandManager bandManager;

    protected abstract h.h.a.c.a.BaseFitnessBandManager createBleManager(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bandManager = createBleManager(savedInstanceState);
    }
}
