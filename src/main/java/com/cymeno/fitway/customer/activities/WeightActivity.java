/*
 * Hosts the weight screens as fragments in one frame container and switches between them through
 * the show methods. onCreate picks the first screen from the "fragment" intent extra, then creates
 * the handlers and binds DataSyncService from bgHandler. Each show method sets a slide-in from the
 * end and a slide-out to the start. It then runs the same FragmentTransaction call sequence with
 * the frame id, the fragment and a tag string.
 */
package com.cymeno.fitway.customer.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.transition.Slide;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cymeno.fitway.customer.binding.ContainerBinding;
import com.cymeno.fitway.customer.scale.connect.WeightDetailFragment;
import com.cymeno.fitway.customer.scale.connect.WeightHistoryFragment;
import com.cymeno.fitway.customer.scale.connect.WeightEntryFragment;
import com.cymeno.fitway.customer.scale.connect.WeightScaleFragment;
import com.cymeno.fitway.customer.scale.connect.WeightScanFragment;
import com.cymeno.fitway.customer.scale.connect.WeightShareFragment;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.ui.StatusBarHelper;
import com.cymeno.fitway.mycfitness.R;

public class WeightActivity extends AppCompatActivity {
    /**
     * Both handlers are created in onCreate after the first fragment has been chosen, and onStop
     * drops pending work from both.
     */
    public Handler bgHandler;
    public Handler uiHandler;

    private ContainerBinding binding;

    private FragmentManager fragmentManager;

    public app.scale.data.ScaleDevice connectedDevice;
    public DataSyncService dataSyncService;
    /**
     * Set only by serviceConnection; true while the service is connected.
     */
    public Boolean isServiceBound = false;
    private volatile boolean serviceBindRegistered = false;

    /**
     * A new manual-entry fragment and a new share fragment are made on each show call, while the
     * other four screens reuse single instances created with the activity.
     */
    private WeightEntryFragment manualEntryFragment;

    private WeightShareFragment shareFragment;

    private WeightScanFragment scanFragment = new WeightScanFragment();
    private WeightDetailFragment detailFragment = new WeightDetailFragment();
    private WeightScaleFragment measurementFragment = new WeightScaleFragment();
    private WeightHistoryFragment historyFragment = new WeightHistoryFragment();

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DataSyncService.LocalBinder binder = (DataSyncService.LocalBinder) service;
            dataSyncService = binder.getService();
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
        }
    };

    public void showManualEntry() {
        manualEntryFragment = new WeightEntryFragment();
        manualEntryFragment.setEnterTransition(new Slide(Gravity.END));
        manualEntryFragment.setExitTransition(new Slide(Gravity.START));

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Here the tag and the back-stack name are the same; showScaleScan and showWeightDetail
        // pass different strings for the two.
        transaction.replace(binding.container.getId(), manualEntryFragment, "weight_manual_entry_fragment");
        transaction.addToBackStack("weight_manual_entry_fragment");
        transaction.commit();
    }

    /**
     * WeightScanFragment stores the chosen scale in connectedDevice and calls this; the measurement
     * screen then connects to it.
     */
    public void onDeviceSelected() {
        showMeasurement();
    }

    public void showScaleScan() {
        scanFragment.setEnterTransition(new Slide(Gravity.END));
        scanFragment.setExitTransition(new Slide(Gravity.START));

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(binding.container.getId(), scanFragment, "weight_scale_Scan_fragment");
        transaction.addToBackStack("weighing_scale_scan_fragment");
        transaction.commit();
    }

    public void showWeightDetail(Long recordId) {
        // The record id is set on the reused detail fragment before it is shown, so each call
        // replaces the previous id.
        detailFragment.setRecordId(recordId);
        detailFragment.setEnterTransition(new Slide(Gravity.END));
        detailFragment.setExitTransition(new Slide(Gravity.START));

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The detail fragment gets the same tag string as the scan fragment, so showMeasurement's
        // lookup of that tag also matches it.
        transaction.replace(binding.container.getId(), detailFragment, "weight_scale_Scan_fragment");
        transaction.addToBackStack("weight_detail_fragment");
        transaction.commit();
    }

    public void showMeasurement() {
        // Before measurement is shown, the back stack is popped once when it holds more than one
        // entry or when a fragment with the scan tag is found; if both hold, it is popped once.
        if(fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else if (fragmentManager.findFragmentByTag("weight_scale_Scan_fragment") != null) {
            fragmentManager.popBackStack();
        }

        measurementFragment.setEnterTransition(new Slide(Gravity.END));
        measurementFragment.setExitTransition(new Slide(Gravity.START));

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(binding.container.getId(), measurementFragment, "weight_measurement_fragment");
        transaction.addToBackStack("weight_measurement_fragment");
        transaction.commit();
    }

    public void showShare(final Long recordId) {
        shareFragment = new WeightShareFragment();
        // A fresh fragment receives the record id on every call.
        shareFragment.setRecordId(recordId);
        shareFragment.setEnterTransition(new Slide(Gravity.END));
        shareFragment.setExitTransition(new Slide(Gravity.START));

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(binding.container.getId(), shareFragment, "weight_share_fragment");
        transaction.addToBackStack("weight_share_fragment");
        transaction.commit();
    }

    public void showHistory() {
        historyFragment.setEnterTransition(new Slide(Gravity.END));
        historyFragment.setExitTransition(new Slide(Gravity.START));

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(binding.container.getId(), historyFragment, "weight_history_fragment");
        transaction.addToBackStack("weight_history_fragment");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Uses the same threshold of 1 as showMeasurement: at or below it the activity finishes
        // instead of popping the back stack.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setDarkStatusBarColor(this.getWindow(),
                androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.transparentnew));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_weight);

        fragmentManager = this.getSupportFragmentManager();


        // Callers must put a "fragment" string extra: "weight_history_fragment" opens history,
        // "weight_scale_Scan_fragment" opens scan, and any other value opens measurement.
        String fragmentTag =getIntent().getStringExtra("fragment");

        if(savedInstanceState != null){
            // The fragment manager restores the saved back stack itself.
        }else if(fragmentTag.equals("weight_history_fragment")){
            showHistory();
        }else if(fragmentTag.equals("weight_scale_Scan_fragment")){
            showScaleScan();
        }else{
            showMeasurement();}


        bgHandler = HandlerFactory.createBackgroundHandler("activity_weight_bg_handler");
        uiHandler = HandlerFactory.createMainHandler(this);
        // bindService is posted to bgHandler, so isServiceBound stays false until the connection
        // callback runs.
        bgHandler.post(() -> {
            serviceBindRegistered = bindService(new Intent(getApplicationContext(), DataSyncService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceBindRegistered) {
            unbindService(serviceConnection);
        }
        // Removing pending bgHandler work after unbinding stops queued tasks, such as a bind post
        // that has not yet run, from running after the activity is gone.
        bgHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending tasks on both handlers are dropped when the activity stops, and nothing here
        // posts them again on restart.
        bgHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
    }
}
