package com.cymeno.fitway.customer.clubs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.InvoiceActivity;
import com.cymeno.fitway.customer.activities.WalletActivity;
import com.cymeno.fitway.customer.binding.RecyclerToolbarBinding4;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.NetworkUtils2;

import com.cymeno.fitway.mycfitness.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import fitway.stub.AppHarness;

/** Signs the member of the stand-in's seed data in (user 7 of gym 1) the way login stores it. */
public final class ClubsSession {
    public static final long USER_ID = 7;

    private ClubsSession() {
    }

    public static void signIn(boolean withGym) throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        JSONObject profile = new JSONObject()
                .put("id", USER_ID).put("name", "Asha Rao").put("token", "t7").put("contact_no", "98765")
                .put("country_code", "91").put("email", "asha@fitway.test").put("profile_pic", "")
                .put("user_type", 1).put("preferred_workout_type", 1).put("height", 165).put("weight", 60)
                .put("gender", 2).put("steps_goal", 8000).put("distance_goal", 5).put("calorie_goal", 500)
                .put("weight_goal", 58).put("sleep_goal", 8).put("water_intake_goal", 8).put("exercise_goal", 30)
                .put("fitness_level", 1).put("is_verified", 1).put("dob_year", 1995).put("dob_month", 5).put("dob_day", 4);
        context.getSharedPreferences(NetworkUtils2.fitwayPrefs, Context.MODE_PRIVATE).edit()
                .putString(NetworkUtils2.userPrefKey, profile.toString()).commit();
        // The session DAO is a process-wide singleton that keeps the context of the first test's
        // application; store the profile through it as well, as login does.
        UserWeightDao.getInstance(context).storeProfile(UserProfile2.fromJson(profile));
        if (withGym) {
            PrefsHelper.saveGymData(context, new JSONObject().put("gymId", 1));
        }
    }

    /**
     * FileProvider keeps the storage roots of the first application it served in a static cache;
     * each test has its own storage directories, so the cache is cleared before a test hands a file on.
     */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** Lets the stand-in answer until the list shows at least n rows (or time runs out). */
    public static RecyclerView waitForRows(RecyclerView list, int n) throws Exception {
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getItemCount() < n); i++) {
            AppHarness.idle(100);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The balance that the wallet screen (Settings → Wallet) shows, once it shows the expected one (or after 3 s). */
    public static String walletShown(String expected) throws Exception {
        TextView balance = Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.balance);
        for (int i = 0; i < 30 && !balance.getText().toString().equals(expected); i++) AppHarness.idle(100);
        return balance.getText().toString();
    }

    /**
     * The rows that Invoices (Settings → Invoices) lists, once they show the expected text (or after 4 s):
     * the bills it opens with, or with pt those of the view that loads the PT bills (its binding's footer).
     */
    public static String invoicesShown(boolean pt, String expected) throws Exception {
        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        RecyclerView list = waitForRows(invoices.findViewById(R.id.bills_recycler), 1);
        if (pt) ((RecyclerToolbarBinding4) DataBindingUtil.getBinding(((ViewGroup) invoices.findViewById(android.R.id.content)).getChildAt(0))).footer.performClick();
        for (int i = 0; i < 40 && !texts(waitForRows(list, 1)).contains(expected); i++) AppHarness.idle(100);
        return texts(list);
    }

    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    public static String texts(View view) {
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
