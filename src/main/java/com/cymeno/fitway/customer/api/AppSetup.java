/*
 * Lazily creates one shared instance that sends the app's backend requests. Each public request
 * method first calls ensureNetwork, which throws NoInternetException when no network is reported.
 * It then asks the shared RequestFactory for a request and passes it to enqueue, which adds it to
 * requestQueue. Results go to the caller's RequestCallback, except in registerTreadmill, whose own
 * callback stores the returned id.
 */
package com.cymeno.fitway.customer.api;

import android.content.Context;

import com.cymeno.fitway.customer.api.request.RequestFactory;
import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.errors.NoInternetException;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.razorpay.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSetup {
    /**
     * Set on the first getInstance call. The Context of that call builds the first queue, and
     * later Contexts are ignored here.
     */
    private static AppSetup instance;
    /**
     * Built by initQueue in the constructor; enqueue rebuilds it from the current Context if it is
     * null.
     */
    private RequestQueue requestQueue;
    private RequestFactory requestFactory;

    private AppSetup(Context context) {
        initQueue(context);
        requestFactory = new RequestFactory();
    }

    /**
     * Adds a request to the queue, creating the queue first if needed.
     */
    private void enqueue(Context context, Request request) {
        if (requestQueue == null) {
            initQueue(context);
        }
        requestQueue.add(request);
    }

    /**
     * Check for network availability
     */
    private void ensureNetwork(Context context) {
        if (!DateUtils2.isNetworkAvailable(context)) {
            throw new NoInternetException();
        }
    }

    public static AppSetup getInstance(Context context) {
        if (instance == null) {
            instance = new AppSetup(context);
        }

        return instance;
    }

    private void initQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Request the free style summary of the current user
     */
    public void requestFreeStyleSummary(Context context, RequestCallback callback) {
        // Runs before the body is built, so with no network the exception reaches the caller and
        // nothing is queued.
        ensureNetwork(context);
        JSONObject param = new JSONObject();
        // An exception from getProfile() or getUserId() is printed and reported through the
        // callback's onFailure, and nothing is queued.
        try {
            param.put("appName", context.getString(R.string.app_name));
            param.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            param.put("platformId", 1);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
            return;
        }
        enqueue(context, requestFactory.freeStyleSummary(param, callback));
    }

    /**
     * Request guided runs
     */
    public void requestGuidedRuns(Context context, RequestCallback callback) {
        ensureNetwork(context);
        enqueue(context, requestFactory.guidedRuns(callback));
    }


    /**
     * Request mindfulness
     */
    public void requestMindfulness(Context context, RequestCallback callback) {
        ensureNetwork(context);
        enqueue(context, requestFactory.mindfulness(callback));
    }

    /**
     * Registers the treadmill and stores the returned id as its token.
     */
    public void registerTreadmill(Context context) {
        ensureNetwork(context);
        JSONObject param = new JSONObject();
        try {
            param.put("token", "qqqqqqqqqqqq");
            param.put("model", 13);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        enqueue(context, requestFactory.treadmillRegistration(param, new RequestCallback() {
            @Override
            public void onResponse(JSONObject response) throws JSONException {
                // buildRequest only calls onResponse when success is true, so this check always
                // passes on the paths that reach it.
                if (response.has("success") && response.getBoolean("success")) {
                    JSONObject jb = new JSONObject();
                    // If data or id is missing, the JSONException leaves onResponse and
                    // buildRequest's catch calls onFailure. That does nothing here, so no token is
                    // saved.
                    jb.put("treadmillToken", response.getJSONObject("data").get("id"));
                    PrefsHelper.saveTreadmillToken(context, jb);
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onError(VolleyError error) {
            }
        }));
    }

    // The names the login, home and workout screens call these requests by.
    public void initialize(Context context) {
        registerTreadmill(context);
    }

    public void fetchWorkoutPlans(Context context, RequestCallback callback) {
        requestFreeStyleSummary(context, callback);
    }

    public void fetchPrograms(Context context, RequestCallback callback) {
        requestMindfulness(context, callback);
    }
}
