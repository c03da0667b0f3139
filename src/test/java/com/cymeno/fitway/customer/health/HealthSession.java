/*
 * Helpers shared by the health tests. signIn writes a JSON profile into app preferences under the
 * key login uses; dashboard launches the whole app on top of that. withRunner binds the runner and
 * sync services before building a screen. rows polls, idling and laying out by hand, until a
 * RecyclerView holds enough bound rows, and texts flattens every TextView's text for containment
 * checks.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.utils.NetworkUtils2;

import org.json.JSONObject;

import fitway.stub.AppHarness;

/** Signs a member in the way login stores the profile, and waits for lists to fill. */
final class HealthSession {
    /**
     * Matches the profile's "id"; WaterJobTest counts uploaded records by it.
     */
    static final long USER_ID = 7;

    private HealthSession() {
    }

    static void signIn() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        JSONObject profile = new JSONObject()
                .put("id", USER_ID).put("name", "Asha Rao").put("token", "t7").put("contact_no", "98765")
                .put("country_code", "91").put("email", "asha@fitway.test").put("profile_pic", "")
                .put("user_type", 1).put("preferred_workout_type", 1).put("height", 165).put("weight", 60)
                .put("gender", 2).put("steps_goal", 8000).put("distance_goal", 5).put("calorie_goal", 500)
                .put("weight_goal", 58).put("sleep_goal", 8).put("water_intake_goal", 2).put("exercise_goal", 30)
                .put("fitness_level", 1).put("is_verified", 1).put("dob_year", 1995).put("dob_month", 5).put("dob_day", 4);
        // commit writes synchronously, so a screen built right after signIn already reads the
        // profile.
        context.getSharedPreferences(NetworkUtils2.fitwayPrefs, Context.MODE_PRIVATE).edit()
                .putString(NetworkUtils2.userPrefKey, profile.toString()).commit();
    }

    /** Signs in, hosts the app's bound services and starts the app, which opens the main screen. */
    static Activity dashboard() throws Exception {
        signIn();
        // Services are hosted before launch so binds made during start-up resolve.
        AppHarness.hostBoundServices();
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        // Gives start-up work 1.5 s to finish before tests read the screen.
        AppHarness.idle(1500);
        return main;
    }

    /** Starts a screen whose runner and sync services bind the way the running app binds them. */
    static <T extends Activity> T withRunner(Class<T> screen) {
        // Both are bound before the activity is built, so any bind it makes while starting
        // receives a live binder.
        bind(com.cymeno.fitway.customer.services.BaseRunnerService.class);
        bind(com.cymeno.fitway.customer.services.DataSyncService.class);
        return org.robolectric.Robolectric.buildActivity(screen).setup().get();
    }

    static void bind(Class<? extends android.app.Service> service) {
        // setupService creates the service; its binder is registered with the shadow application
        // so bindService for that component delivers it.
        android.app.Service running = org.robolectric.Robolectric.setupService(service);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindService(
                        new android.content.ComponentName(ApplicationProvider.getApplicationContext(), service),
                        running.onBind(new android.content.Intent()));
    }

    /** Lets background work and the stand-in answer until the list shows at least n rows. */
    static RecyclerView rows(RecyclerView list, int n) throws Exception {
        // At most 50 rounds of 100 ms, about 5 s; the list is returned even if it never reaches n,
        // leaving the caller's assertion to fail.
        for (int i = 0; i < 50; i++) {
            AppHarness.idle(100);
            // Off-screen views are never laid out on their own; measuring forces the RecyclerView
            // to bind child holders, so findViewHolderForAdapterPosition can return them.
            layout(list);
            // Both counts are needed: items can be in the adapter before any row is bound as a
            // child.
            if (list.getAdapter() != null && list.getAdapter().getItemCount() >= n && list.getChildCount() >= n) break;
        }
        return list;
    }

    static void layout(View view) {
        // Width fixed, height capped at 1920, so only rows fitting that height become children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The height is kept at least 1, so an empty list measured at 0 still gets a layout pass.
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1));
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Depth-first, one line per TextView, including subclasses such as buttons and edit fields;
     * visibility is not checked, so hidden text is included.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
