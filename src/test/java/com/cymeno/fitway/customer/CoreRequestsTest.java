/*
 * Covers the app's request layer against the services AppHarness starts in the static block, which
 * runs once before any test here. A saved profile must pick up its goals from the server. Posts to
 * a bad route, and to a route whose answer lacks the encrypted envelope, must end in onError. With
 * no network, login fails through its callback and AppSetup throws before any call is made.
 * Network results are awaited by polling AppHarness.idle in short rounds.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.android.volley.VolleyError;
import com.cymeno.fitway.customer.api.AppSetup;
import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.errors.NoInternetException;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.ItemCallback;
import com.cymeno.fitway.customer.utils.NetworkUtils2;

import fitway.stub.AppHarness;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's encrypted requests, their error paths and the no-network rule. */
@RunWith(RobolectricTestRunner.class)
public class CoreRequestsTest {
    static { AppHarness.startStandIns(); }

    @Test
    public void savedProfileTakesItsGoalsFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserWeightDao dao = UserWeightDao.getInstance(app);
        dao.saveProfile(CoreStorageTest.profile(7));
        // Saving starts a server round trip that fills in the goals. The loop idles up to 40 times
        // 100 ms, about four seconds, and stops once the steps goal reaches 8000.
        for (int i = 0; i < 40 && dao.getProfile().getStepsGoal() != 8000; i++) AppHarness.idle(100);
        assertEquals(8000, dao.getProfile().getStepsGoal());
        assertEquals(3, dao.getProfile().getWaterIntakeGoal());
    }

    @Test
    public void failedCallReachesOnError() throws Exception {
        // An unknown route must end in onError and never in onSuccess.
        assertEquals("[error]", callbacksOf("no/such/endpoint"));
    }

    /** Which of the listener's callbacks a post to the route reaches. */
    private static String callbacksOf(String route) throws Exception {
        List<String> seen = new ArrayList<>();
        ApiRequest.post(RuntimeEnvironment.getApplication(), NetworkUtils2.apiBase + route, new JSONObject(), new ResponseListener() {
            @Override public void onSuccess(JSONObject response) { seen.add("success"); }
            @Override public void onError(VolleyError apiError) { seen.add("error"); }
        });
        // The loop stops at the first callback, or after about four seconds, in which case the
        // result is "[]".
        for (int i = 0; i < 40 && seen.isEmpty(); i++) AppHarness.idle(100);
        return seen.toString();
    }

    @Test
    public void answerWithoutTheEnvelopeReachesOnError() throws Exception {
        // A plain route answers its list unencrypted, so "data" can't be decrypted.
        assertEquals("[error]", callbacksOf("guidedRuns/getGuidedRuns"));
    }

    @Test
    public void offlineRequestsFailWithoutACall() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is how the shadow reports no connection, and isOnline turns that
        // into false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils2.isOnline(app));
        List<String> seen = new ArrayList<>();
        ApiRequests.loginWithEmail(app, "asha@example.org", "secret", new ItemCallback() {
            @Override public void onItem(UserProfile2 item) { seen.add("item"); }
            @Override public void onFailure() { seen.add("failure"); }
        });
        // This is checked with no idling: the failure is reported synchronously, before any
        // request goes out.
        assertEquals("[failure]", seen.toString());
        try {
            // Unlike login, requestGuidedRuns reports being offline by throwing
            // NoInternetException rather than through its callback.
            AppSetup.getInstance(app).requestGuidedRuns(app, new RequestCallback() { });
            fail("no NoInternetException");
        } catch (NoInternetException expected) {
            assertTrue(expected.getMessage().contains("internet"));
        }
    }
}
