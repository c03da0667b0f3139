package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.TrainersMainActivity;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONObject;

import fitway.stub.AppHarness;

/** Signs the stand-in's member (user 7 of gym 1) in the way login stores it, and waits for lists. */
final class TrainersSession {
    static final long USER_ID = 7;

    private TrainersSession() {
    }

    static void signIn() throws Exception {
        // Frames run only as the clock moves, as on a device; the trainer screens pulse their tags
        // with an animation that restarts itself for the life of the screen.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Context context = ApplicationProvider.getApplicationContext();
        JSONObject profile = new JSONObject()
                .put("id", USER_ID).put("name", "Asha Rao").put("token", "t7").put("contact_no", "98765")
                .put("country_code", "91").put("email", "asha@fitway.test").put("profile_pic", "")
                .put("user_type", 1).put("preferred_workout_type", 1).put("height", 165).put("weight", 60)
                .put("gender", 2).put("steps_goal", 8000).put("distance_goal", 5).put("calorie_goal", 500)
                .put("weight_goal", 58).put("sleep_goal", 8).put("water_intake_goal", 8).put("exercise_goal", 30)
                .put("fitness_level", 1).put("is_verified", 1).put("dob_year", 1995).put("dob_month", 5).put("dob_day", 4);
        context.getSharedPreferences(NetworkUtils2.fitwayPrefs, Context.MODE_PRIVATE).edit()
                .putString(NetworkUtils2.userPrefKey, profile.toString()).commit();
        PrefsHelper.saveGymData(context, new JSONObject().put("gymId", 1).put("userId", USER_ID).put("trainerId", 31));
    }

    /** Lets the stand-ins answer until the list holds at least n rows (or time runs out), then lays it out. */
    static RecyclerView waitForRows(RecyclerView list, int n) throws Exception {
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getItemCount() < n); i++) {
            AppHarness.idle(100);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Signs the member in and launches the app, which opens the main screen. */
    static Activity launchedHome() throws Exception {
        signIn();
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(1500);
        return main;
    }

    /** Home's "Personal Training" opens the trainers; the first one's "Book trainer" opens its packages. */
    static Activity firstTrainersPackages(Activity main) throws Exception {
        RecyclerView atHome = main.findViewById(R.id.athomeRecyclr);
        for (int i = 0; i < atHome.getAdapter().getItemCount(); i++) {
            View entry = atHome.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) entry.findViewById(R.id.name)).getText().toString().equals("Personal Training")) entry.performClick();
        }
        Activity trainers = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(trainers), trainers instanceof TrainersMainActivity);
        RecyclerView pages = (RecyclerView) ((ViewGroup) trainers.findViewById(R.id.viewPager2)).getChildAt(0);
        waitForRows(pages, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book_trainer).performClick();   // Nisha Kapoor
        return AppHarness.follow(trainers, 2);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
