/*
 * Broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.cymeno.fitway.customer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoOpReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Intentionally does nothing.
  }

}
