package ble.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Base of the scale connection services: each is started with JobIntentService.enqueueWork and
 * gets its queued intents, one at a time off the main thread, through handleWork.
 */
public abstract class BaseBleService extends JobIntentService {

    protected abstract void handleWork(Intent intent);

    @Override
    protected void onHandleWork(Intent intent) {
        handleWork(intent);
    }
}
