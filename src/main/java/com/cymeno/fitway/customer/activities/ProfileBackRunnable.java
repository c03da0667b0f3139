/*
 * Wraps ProfileActivity's back navigation as a Runnable: running it calls the activity's
 * onBackPressed.
 */
package com.cymeno.fitway.customer.activities;

class ProfileBackRunnable implements Runnable {

    final ProfileActivity activity;

    ProfileBackRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
