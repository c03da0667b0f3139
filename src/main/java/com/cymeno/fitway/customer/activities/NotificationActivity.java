/*
 * Shows the user's notifications and lets them mark one or all as read, clear them, or answer an
 * access request with yes or no. Loading, clearing and single-item marking are posted to the
 * background handler and passed to ApiRequests with callback objects that receive this activity.
 * Mark-all and request replies POST directly through ApiRequest and handle the result in their own
 * listeners. The progress bar, recycler, scroll view and the clear menu item are shared view
 * state. onCreate must run first because it creates both handlers and the dialog builder, and
 * onResume reloads the list every time the screen returns.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.adapters.NotificationAdapter;
import com.cymeno.fitway.customer.binding.AbstractSwipeListBinding;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    /**
     * Each row click passes the view's tag to markRead with show set to true, so the tag must hold
     * the notification id as a Long; a tag of another type throws ClassCastException at the cast.
     */
    NotificationAdapter adapter =
            new NotificationAdapter(view -> this.markRead(((Long) view.getTag()), true), this);
    /**
     * Background handler for the fetch and delete calls. It is created in onCreate, so nothing may
     * post to it before that.
     */
    public Handler workerHandler;
    /**
     * Main-thread handler, used to change views from work that runs on workerHandler.
     */
    Handler mainHandler;
    AbstractSwipeListBinding binding;
    /**
     * Set in onCreateOptionsMenu and null until then, which is why loadNotifications checks it
     * before use.
     */
    Menu optionsMenu;
    /**
     * One builder is reused for every request dialog; each showRequestDialog call overwrites its
     * title, message and buttons before creating a new dialog.
     */
    private AlertDialog.Builder dialogBuilder;

    private void markAllRead() {
        // The spinner is hidden in onSuccess and onError.
        binding.progressBar.setVisibility(View.VISIBLE);
        // The body names the current profile's user with userType 1. A JSONException while filling
        // it is only logged, so the POST still goes out with whatever fields were added.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(
                    "userId",
                    UserWeightDao.getInstance(getApplicationContext())
                            .getProfile()
                            .getUserId());
            jsonBody.put("userType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(
                NotificationActivity.this,
                NetworkUtils2.markAllReadUrl,
                jsonBody,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            binding.progressBar.setVisibility(View.GONE);
                            Log.d("sendFcm", response.toString());
                            // Only a response whose success key is true reloads the list and shows
                            // the server's message. A false or missing flag just hides the spinner
                            // without telling the user.
                            if (response.has(NetworkUtils2.successStatus)
                                    && response.getBoolean(NetworkUtils2.successStatus)) {
                                loadNotifications();
                                Toast.makeText(
                                                getApplicationContext(),
                                                response.getString("message"),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(
                                        getApplicationContext(),
                                        "Could not mark notifications as read",
                                        Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Runs the fetch on the worker thread and gives the result to NotificationDeleteSimpleCallback
     * along with this activity; onOptionsItemSelected disables the clear item before calling this.
     */
    private void clearAll() {
        workerHandler.post(
                () ->
                        ApiRequests.fetchUserTypeData(
                                getApplicationContext(),
                                new NotificationDeleteSimpleCallback(this)));
    }

    /**
     * Fetches the single notification by id on the worker thread and hands it to
     * NotificationDeleteCallback. show is true for row clicks and false after a request reply has
     * been sent.
     */
    private void markRead(Long id, boolean show) {
        workerHandler.post(
                () ->
                        ApiRequests.fetchItemById(
                                getApplicationContext(),
                                id,
                                new NotificationDeleteCallback(this, show)));
    }

    /**
     * action is 1 for yes and 0 for no. The dates are passed through unchanged as strings, and
     * userType is 2 here. id is not sent in the body; it is used only to mark the matching
     * notification read after a successful reply.
     */
    private void replyToRequest(
            int action,
            Long id,
            Long gymId,
            Long trainerId,
            String startDate,
            String endDate) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(
                    "userId",
                    UserWeightDao.getInstance(getApplicationContext())
                            .getProfile()
                            .getUserId());
            jsonBody.put("gymId", gymId);
            jsonBody.put("accessStartDate", startDate);
            jsonBody.put("accessEndDate", endDate);
            jsonBody.put("trainerId", trainerId);
            jsonBody.put("userType", 2);
            jsonBody.put("reply", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(
                NotificationActivity.this,
                NetworkUtils2.approveGymUrl,
                jsonBody,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("sendFcm", response.toString());
                            if (response.has(NetworkUtils2.successStatus)
                                    && response.getBoolean(NetworkUtils2.successStatus)) {
                                // After a successful reply the notification is marked read without
                                // being shown, and the stored gym data is refreshed.
                                markRead(id, false);
                                // The user id comes from DatabaseManager's settings, not from the
                                // profile used for the request body.
                                ApiRequests.fetchAndStoreGymData(
                                        getApplicationContext(),
                                        DatabaseManager.getInstance()
                                                .getUserSettings()
                                                .getUserId());
                                Toast.makeText(
                                                getApplicationContext(),
                                                response.getString("message"),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A failed reply leaves the notification unread, so the request stays in
                        // the list.
                        Toast.makeText(
                                        getApplicationContext(),
                                        "Could not send reply",
                                        Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * The worker first queues the loading state on the main thread and then starts the fetch.
     * NotificationLoadCallback receives this activity and takes over from there.
     */
    public void loadNotifications() {
        workerHandler.post(
                () -> {
                    // View changes go through mainHandler because this lambda runs on the worker
                    // thread.
                    mainHandler.post(
                            () -> {
                                // The menu may not exist yet when the first load starts.
                                if (optionsMenu != null) {
                                    optionsMenu.findItem(R.id.clear).setEnabled(false);
                                }
                                binding.progressBar.setVisibility(View.VISIBLE);
                                binding.slidingRecycler.setVisibility(View.GONE);
                                binding.scrollView.setVisibility(View.GONE);
                            });
                    ApiRequests.fetchUserTypeInfo(
                            getApplicationContext(), new NotificationLoadCallback(this));
                });
    }

    /**
     * Either button sends the reply and then cancels the dialog. setCancelable(false) stops back
     * presses and outside taps from closing it without an answer.
     */
    public void showRequestDialog(
            Long id, String message, Long gymId, Long trainerId, String startDate, String endDate) {
        dialogBuilder.setMessage(message);
        dialogBuilder.setTitle("Request");
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(
                "Yes",
                (dialog, which) -> {
                    replyToRequest(1, id, gymId, trainerId, startDate, endDate);
                    dialog.cancel();
                });

        dialogBuilder.setNegativeButton(
                "No",
                (dialog, which) -> {
                    replyToRequest(0, id, gymId, trainerId, startDate, endDate);
                    dialog.cancel();
                });

        dialogBuilder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                DataBindingUtil.setContentView(
                        this, R.layout.activity_notification);

        // Both handlers are created here, before any refresh, menu action or onResume can post to
        // them.
        mainHandler = HandlerFactory.createMainHandler(this);
        workerHandler =
                HandlerFactory.createBackgroundHandler("notification_Activity_bg_handler");

        setSupportActionBar(binding.toolbar);

        binding.slidingRecycler.setHasFixedSize(true);
        binding.slidingRecycler.setItemViewCacheSize(20);
        binding.slidingRecycler.setDrawingCacheEnabled(true);
        binding.slidingRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.slidingRecycler.setAdapter(adapter);

        // Pull-to-refresh reuses the same load path as onResume.
        binding.swipeRefresh.setOnRefreshListener(
                () -> {
                    binding.swipeRefresh.setRefreshing(true);
                    loadNotifications();
                });
        dialogBuilder = new AlertDialog.Builder(this);
        // The status bar colour API exists only from Lollipop on, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(
                    getResources().getColor(NetworkUtils2.getAppColor(this)));
        }
        binding.toolbar.setBackgroundTintList(
                getResources().getColorStateList(NetworkUtils2.getAppColor(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        optionsMenu = menu;
        // If content is already visible when the menu is built, clear is enabled; otherwise it
        // keeps the state from the menu resource.
        if (binding.scrollView.getVisibility() == View.VISIBLE) {
            optionsMenu.findItem(R.id.clear).setEnabled(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear) {
            // Disabling clear first stops a second tap from posting another clear before the list
            // reloads.
            optionsMenu.findItem(R.id.clear).setEnabled(false);
            clearAll();
            return true;
        }
        if (item.getItemId() == R.id.read_all) {
            markAllRead();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first start right after onCreate.
        loadNotifications();
    }
}
