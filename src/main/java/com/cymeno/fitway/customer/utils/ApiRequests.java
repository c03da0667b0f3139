/*
 * Sends the app's JSON requests to its backend and turns each reply into a call on a
 * caller-supplied callback. Each method builds a JSONObject body or a URL from its arguments or
 * from locally stored data (user id from DatabaseManager or UserWeightDao, gym id from
 * PrefsHelper, last synced server ids from local DAOs), sends it through ApiRequest.post or
 * ApiRequest.get, or for the face calls queues a Volley JsonObjectRequest directly, then checks
 * the boolean under NetworkUtils.successStatus before passing data on. The gym record that
 * fetchAndStoreGymData saves through PrefsHelper is what the face and club calls later read, so it
 * has to be stored first for a gymId to be sent. Heart-rate zones from the server are written
 * through HeartRateZoneManager rather than handed to a caller. Each method picks its own callback
 * type and its own mapping of outcomes onto that callback's methods, so the mapping has to be
 * checked per method.
 */
package com.cymeno.fitway.customer.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cymeno.fitway.customer.callbacks.JsonCallback;
import com.cymeno.fitway.customer.callbacks.ListCallback;
import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.Exercise;
import com.cymeno.fitway.customer.model.HeartRateZones;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.model.WorkoutSummary;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.razorpay.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and only static methods, so it keeps no state between calls; everything shared
 * lives in DatabaseManager, UserWeightDao, PrefsHelper and HeartRateZoneManager.
 */
public class ApiRequests {

    /**
     * Posts the credentials and builds a full UserProfile2, auth token included, from the "data"
     * object of the response.
     */
    public static void loginWithEmail(Context context, String email, String password, final ItemCallback callback){
        // The connectivity check runs before any JSON is built; when it fails, onFailure is called
        // synchronously, before this method returns, and no request is made.
        if (NetworkUtils.isOnline(context)){
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("email", email);
                requestObject.put("password", password);
                ApiRequest.post(context, NetworkUtils.userLoginUrl, requestObject, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.i("Login_data",""+response);
                        try {
                            // Both conditions are needed: getBoolean would throw on a missing key,
                            // so has() is checked first. A missing or false flag gives
                            // onItem(null), meaning the server answered but did not accept;
                            // onFailure is kept for the cases where no usable answer arrived.
                            if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                                JSONObject object = (JSONObject) response.get("data");
                                UserProfile2 userProfile = new UserProfile2();
                                // get() throws when the key is absent, which ends in onItem(null);
                                // a JSON null is present, and String.valueOf turns JSONObject.NULL
                                // into the four-letter string "null", not a Java null.
                                userProfile.setEmail(String.valueOf(object.get("email")));
                                userProfile.setName(String.valueOf(object.get("name")));
                                userProfile.setContactNumber(String.valueOf(object.get("contact_no")));
                                userProfile.setCountryCode(String.valueOf(object.get("country_code")));
                                // org.json getInt takes a number or a numeric string, so 170 and
                                // "170" both give 170, and 170.7 is truncated to 170; a
                                // non-numeric value throws. One bad or missing field makes the
                                // whole profile null: no partial profile is ever delivered.
                                userProfile.setGender(object.getInt("gender"));
                                // BirthDate receives year, month and day in that order from the
                                // three separate dob fields of the reply.
                                userProfile.setDateOfBirth(new BirthDate(object.getInt("dob_year"),object.getInt("dob_month"),object.getInt("dob_day")));
                                userProfile.setHeight(object.getInt("height"));
                                userProfile.setWeight(object.getInt("weight"));
                                userProfile.setFitnessLevel(object.getInt("fitness_level"));
                                userProfile.setProfilePic(object.getString("profile_pic"));
                                userProfile.setVerified(object.getInt("is_verified"));
                                userProfile.setUserId(object.getLong("id"));
                                userProfile.setAuthToken(object.getString("token"));

                                callback.onItem(userProfile);
                            } else {
                                callback.onItem(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onItem(null);
                        }
                    }

                    @Override
                    public void onError(com.android.volley.VolleyError error) {
                        callback.onFailure();
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
                callback.onFailure();
            }
        } else {
            callback.onFailure();
        }
    }

    /**
     * Posts the given id under "userId" to loginInfoUrl and reads the reply with the same field
     * list as loginWithEmail, token included, using the same split between onItem(null) for a
     * rejected or unreadable reply and onFailure for offline, setup or transport failure.
     */
    public static void fetchUserById(Context context, String id, final ItemCallback callback){
        if (NetworkUtils.isOnline(context)){
            try {
                JSONObject requestObject = new JSONObject();
                // The id goes out as a JSON string because the parameter is a String, not a
                // number.
                requestObject.put("userId", id);
                ApiRequest.post(context, NetworkUtils.loginInfoUrl, requestObject, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.i("Login_data",""+response);
                        try {
                            if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                                JSONObject object = (JSONObject) response.get("data");
                                UserProfile2 userProfile = new UserProfile2();
                                userProfile.setEmail(String.valueOf(object.get("email")));
                                userProfile.setName(String.valueOf(object.get("name")));
                                userProfile.setContactNumber(String.valueOf(object.get("contact_no")));
                                userProfile.setCountryCode(String.valueOf(object.get("country_code")));
                                userProfile.setGender(object.getInt("gender"));
                                userProfile.setDateOfBirth(new BirthDate(object.getInt("dob_year"),object.getInt("dob_month"),object.getInt("dob_day")));
                                userProfile.setHeight(object.getInt("height"));
                                userProfile.setWeight(object.getInt("weight"));
                                userProfile.setFitnessLevel(object.getInt("fitness_level"));
                                userProfile.setProfilePic(object.getString("profile_pic"));
                                userProfile.setVerified(object.getInt("is_verified"));
                                userProfile.setUserId(object.getLong("id"));
                                userProfile.setAuthToken(object.getString("token"));

                                callback.onItem(userProfile);
                            } else {
                                callback.onItem(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onItem(null);
                        }
                    }

                    @Override
                    public void onError(com.android.volley.VolleyError error) {
                        callback.onFailure();
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
                callback.onFailure();
            }
        } else {
            callback.onFailure();
        }
    }
    /**
     * Posts {"id": id} to notificationReadUrl and passes the whole reply to onSuccess when the
     * success flag is true; a JSONException from reading the flag, or one thrown by the callback's
     * onSuccess, becomes onParseError.
     */
    public static void fetchDetailsById(Context context, final Long id, final RequestCallback callback){
        JSONObject idData = new JSONObject();
        try {
            // org.json put with a null value removes the key, so a null id sends an empty object;
            // the request is still sent even if this put failed.
            idData.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.notificationReadUrl, idData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A false or missing flag calls nothing on the callback, and neither does a
                    // transport error below, so callers cannot wait for a reply to every request.
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        callback.onSuccess(response);
                    }
                } catch (JSONException e){
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }


    
    /**
     * Builds a faceName from the stored user id and a galleryName from the stored gym id, then
     * posts them to removeAllFaceUrl with the custom headers from getHeaders.
     */
    public static void registerFace(final Context context, final RequestCallback callback){
        JSONObject object = new JSONObject();
        try {
            // The user id is wrapped in fixed text: user id 42 gives faceName "userid_42_cus".
            object.put("faceName","userid_"+DatabaseManager.getInstance().getUserSettings().getUserId()+"_cus");
            // The gym record is the one fetchAndStoreGymData saved. getLong throws when it has no
            // gymId, which jumps to the catch after faceName has been put, so the body then has a
            // faceName but no galleryName; gym id 7 gives "gymId_7".
            JSONObject gJson = PrefsHelper.loadGymData(context);
            Long gymId = gJson.getLong("gymId");
            if (gymId != null) {
                object.put("galleryName", "gymId_" + gymId);
            } else {
                object.put("galleryName", "FitWayFace");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the ApiRequest methods, the reply goes to onSuccess without checking the success
        // flag. The catch compiles only because RequestCallback.onSuccess is declared to throw
        // JSONException, so a callback that fails while reading the reply is turned into
        // onParseError.
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, NetworkUtils.removeAllFaceUrl, object, response -> {
            try {
                callback.onSuccess(response);
            } catch (JSONException e) {
                callback.onParseError();
            }
        }, error -> callback.onError(error)) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("app_id", "YOUR_APP_ID");
                headers.put("app_key", "YOUR_APP_KEY");
                return headers;
            }
        };
        // The request goes straight onto the shared queue, not through ApiRequest, so that the
        // custom headers from getHeaders() are sent.
        RequestQueueManager.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Sends the user id from DatabaseManager's user settings with userType 1 to userTypeDataUrl. A
     * true flag passes the whole reply to onSuccess; a false flag or any exception gives
     * onParseError.
     */
    public static void fetchUserTypeData(final Context context, final RequestCallback callback) {
        Long userId = DatabaseManager.getInstance().getUserSettings().getUserId();
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("userId",userId);
            requestData.put("userType",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.userTypeDataUrl, requestData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        callback.onSuccess(response);
                    }else {
                        callback.onParseError();;
                    }
                }catch (Exception e){
                    callback.onParseError();;
                }
            }

            // Transport errors are not passed to the callback, so only a reply from the server
            // produces a callback.
            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Posts {"id": id} to itemByIdUrl with the same outcome mapping as fetchUserTypeData: whole
     * reply on a true flag, onParseError on a false flag or any exception, nothing on a transport
     * error.
     */
    public static void fetchItemById(final Context context,Long id ,final RequestCallback callback) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.itemByIdUrl, requestData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        callback.onSuccess(response);
                    }else {
                        callback.onParseError();;
                    }
                }catch (Exception e){
                    callback.onParseError();;
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }



    /**
     * Stores one key/value pair for the user from UserWeightDao.getProfile, always with isactive
     * 1. key and value go through JSONObject.put(String, Object), so a String is sent as a JSON
     * string and a Number as a JSON number.
     */
    public static void saveUserSetting(final Context context, Object key, Object value, final ConnectionStateListener listener) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("userId",UserWeightDao.getInstance(context).getProfile().getUserId());
            requestData.put("key", key);
            requestData.put("value", value);
            requestData.put("isactive", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.setUserPrefUrl, requestData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The three ConnectionStateListener methods stand for outcomes here, not for
                    // network state: onNetworkChanged(true) means accepted, onDisconnected means
                    // rejected or unreadable, and onConnected (below) means a Volley error.
                    // Callers have to read them this way.
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        listener.onNetworkChanged(true);
                    } else {
                        listener.onDisconnected();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onDisconnected();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                listener.onConnected();

            }
        });
    }

    /**
     * Posts a new profile to preferredAppUserUrl and returns the server's copy with its id and
     * auth token; offline, setup and transport failures give onFailure, and a rejected or
     * unreadable reply gives onItem(null).
     */
    public static void registerUser(Context context, UserProfile2 userProfile, final ItemCallback callback) {
        if (NetworkUtils.isOnline(context)){
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("name", userProfile.getName().trim());
                requestObject.put("email", userProfile.getEmail().trim());
                requestObject.put("password", userProfile.getPassword().trim());
                requestObject.put("gender", userProfile.getGender());
                requestObject.put("contact_no", userProfile.getContactNumber());
                requestObject.put("country_code", userProfile.getCountryCode());
                // A null date of birth also throws at the getYear call below and ends in
                // onFailure.
                BirthDate birthDate = userProfile.getDateOfBirth();
                requestObject.put("dob_year",birthDate.getYear());
                requestObject.put("dob_month",birthDate.getMonth());
                requestObject.put("dob_day",birthDate.getDay());
                requestObject.put("height", userProfile.getHeight());
                requestObject.put("weight", userProfile.getWeight());
                requestObject.put("fitness_level", userProfile.getFitnessLevel());
                requestObject.put("profile_pic", userProfile.getProfilePic());
                requestObject.put("is_verified", userProfile.isVerified());
                requestObject.put("prefs", userProfile.toGoalsJson());
                // The app_name string resource is sent under both "package_name" and "appName".
                requestObject.put("package_name",context.getString(R.string.app_name));
                requestObject.put("appName",context.getString(R.string.app_name));
                // login_type is added only when the unit system is 2; for any other value the key
                // is absent from the body rather than sent with another value.
                if (userProfile.getUnitSystem() == 2){
                    requestObject.put("login_type", 2);
                }
                Log.i("appName", context.getString(R.string.app_name));
                ApiRequest.post(context, NetworkUtils.preferredAppUserUrl, requestObject, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.i("Response",""+response);
                            if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                                // This reply nests the profile one level deeper, under data.user,
                                // unlike loginWithEmail's data; a reply without "user" throws at
                                // get() and gives onItem(null).
                                JSONObject userObject = (JSONObject) response.get("data");
                                JSONObject object = (JSONObject) userObject.get("user");
                                UserProfile2 userProfile = new UserProfile2();
                                userProfile.setUserId(object.getLong("id"));
                                userProfile.setEmail(String.valueOf(object.get("email")));
                                userProfile.setName(String.valueOf(object.get("name")));
                                userProfile.setContactNumber(String.valueOf(object.get("contact_no")));
                                userProfile.setCountryCode(String.valueOf(object.get("country_code")));
                                userProfile.setGender(object.getInt("gender"));
                                userProfile.setDateOfBirth(new BirthDate(object.getInt("dob_year"),object.getInt("dob_month"),object.getInt("dob_day")));
                                userProfile.setHeight(object.getInt("height"));
                                userProfile.setWeight(object.getInt("weight"));
                                userProfile.setFitnessLevel(object.getInt("fitness_level"));
                                userProfile.setProfilePic(object.getString("profile_pic"));
                                userProfile.setVerified(object.getInt("is_verified"));
                                userProfile.setAuthToken(object.getString("token"));

                                callback.onItem(userProfile);
                            } else {
                                callback.onItem(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onItem(null);
                        }
                    }

                    @Override
                    public void onError(com.android.volley.VolleyError error) {
                        callback.onFailure();
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
                callback.onFailure();
            }
        } else {
            callback.onFailure();
        }
    }

    /**
     * Posts the profile fields to updateProfileUrl without trimming and without prefs, app name or
     * login_type, then reads the updated profile straight from "data".
     */
    public static void createUserAccount(Context context, UserProfile2 userProfile, final ItemCallback callback) {
        if (NetworkUtils.isOnline(context)){
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("name", userProfile.getName());
                requestObject.put("email", userProfile.getEmail());
                requestObject.put("password", userProfile.getPassword());
                requestObject.put("contact_no", userProfile.getContactNumber());
                requestObject.put("country_code", userProfile.getCountryCode());
                requestObject.put("gender", userProfile.getGender());
                BirthDate birthDate = userProfile.getDateOfBirth();
                requestObject.put("dob_year",birthDate.getYear());
                requestObject.put("dob_month",birthDate.getMonth());
                requestObject.put("dob_day",birthDate.getDay());
                requestObject.put("height", userProfile.getHeight());
                requestObject.put("weight", userProfile.getWeight());
                requestObject.put("fitness_level", userProfile.getFitnessLevel());
                requestObject.put("profile_pic", userProfile.getProfilePic());
                requestObject.put("is_verified", userProfile.isVerified());
                ApiRequest.post(context, NetworkUtils.updateProfileUrl, requestObject, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.e("USER_RESPONSE",response.toString());
                        try {
                            if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                                JSONObject object = (JSONObject) response.get("data");
                                UserProfile2 userProfile = new UserProfile2();
                                userProfile.setEmail(String.valueOf(object.get("email")));
                                userProfile.setName(String.valueOf(object.get("name")));
                                userProfile.setContactNumber(String.valueOf(object.get("contact_no")));
                                userProfile.setCountryCode(String.valueOf(object.get("country_code")));
                                userProfile.setGender(object.getInt("gender"));
                                userProfile.setDateOfBirth(new BirthDate(object.getInt("dob_year"),object.getInt("dob_month"),object.getInt("dob_day")));
                                userProfile.setHeight(object.getInt("height"));
                                userProfile.setWeight(object.getInt("weight"));
                                userProfile.setFitnessLevel(object.getInt("fitness_level"));
                                userProfile.setProfilePic(object.getString("profile_pic"));
                                userProfile.setVerified(object.getInt("is_verified"));
                                userProfile.setUserId(object.getLong("id"));
                                // The reply is not read for a token; the returned profile carries
                                // the token already held in DatabaseManager's user settings, so a
                                // caller that saves this profile keeps the current token.
                                userProfile.setAuthToken(DatabaseManager.getInstance().getUserSettings().getAuthToken());
                                callback.onItem(userProfile);
                            } else {
                                callback.onItem(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onItem(null);
                        }
                    }

                    @Override
                    public void onError(com.android.volley.VolleyError error) {
                        callback.onFailure();
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
                callback.onFailure();
            }
        } else {
            callback.onFailure();
        }
    }

    /**
     * Uploads the five zone values and the flag for the cached profile's user. When the reply has
     * a true flag and a "data" object, zones rebuilt from that object are saved through
     * HeartRateZoneManager.saveZones, so the local copy ends up as the server's version rather
     * than the one sent.
     */
    public static void uploadHeartRateZones(final Context context, HeartRateZones heartRateZones){
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserWeightDao.getInstance(context).getCachedProfile().getUserId());
            object.put("maximum", heartRateZones.getMaximum());
            object.put("hard", heartRateZones.getHard());
            object.put("moderate", heartRateZones.getModerate());
            object.put("light", heartRateZones.getLight());
            object.put("veryLight", heartRateZones.getVeryLight());
            object.put("flag", heartRateZones.getFlag());
            Log.e("HEART_RATE_UP_REQ",object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.heartZoneUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.e("HEART_RATE_UP_RES",response.toString());
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        // Without "data", nothing is saved and the zones that were sent stay only
                        // wherever the caller keeps them.
                        if (response.has("data")){
                            JSONObject dataObject = (JSONObject) response.get("data");
                            // The constructor takes the flag first, then maximum, hard, moderate,
                            // light and very light. This reply is read with the key "veryLight",
                            // while the download methods read "very_light".
                            HeartRateZones serverZones = new HeartRateZones(dataObject.getInt("flag"),dataObject.getInt("maximum"),dataObject.getInt("hard"),
                                    dataObject.getInt("moderate"),dataObject.getInt("light"),dataObject.getInt("veryLight"));
                            HeartRateZoneManager.getInstance().saveZones(serverZones);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The toast is shown for every Volley error, whatever its cause, and nothing else
            // reacts to the failure.
            @Override
            public void onError(com.android.volley.VolleyError error) {
                Toast.makeText(context,"NO internet connection",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the caller's body unchanged to stepsUrl and hands only the first element of "data" to
     * onSuccess: data [{A},{B}] delivers {A}.
     */
    public static void fetchFirstRecord(final Context context, JSONObject postObject, final RequestCallback callback) {
        ApiRequest.post(context, NetworkUtils.stepsUrl, postObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        // An empty array makes get(0) throw a JSONException, caught below as
                        // onParseError; a false flag calls nothing.
                        JSONArray dataArray = (JSONArray) response.getJSONArray("data");
                        callback.onSuccess((JSONObject) dataArray.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Posts the caller's body unchanged to syncAppHistoryUrl and passes the whole reply on only
     * when the flag is true and a "data" key exists.
     */
    public static void uploadTreadmillData(final Context context, JSONObject dataObject, final RequestCallback callback) {
        ApiRequest.post(context, NetworkUtils.syncAppHistoryUrl, dataObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("UPLOAD_TREADMILL","MAIN RESPONSE: "+response.toString());
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus) && response.has("data")) {
                        Log.e("UPLOAD_TREADMILL","NETWORK CALL ON SUCCESS");
                        callback.onSuccess(response);
                    } else {
                        // A false flag and a missing "data" both give onParseError, the same as an
                        // exception, so callers cannot tell a server refusal from a malformed
                        // reply.
                        callback.onParseError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("UPLOAD_TREADMILL","NETWORK CALL ON SERVER ERROR");
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Works like fetchFirstRecord against userWaterUrl: the first element of "data" goes to
     * onSuccess, an empty array or other exception gives onParseError, and transport errors are
     * not reported.
     */
    public static void fetchLatestRecord(final Context context, JSONObject postObject, final RequestCallback callback) {
        ApiRequest.post(context, NetworkUtils.userWaterUrl, postObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray dataArray = (JSONArray) response.getJSONArray("data");
                        callback.onSuccess((JSONObject) dataArray.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Posts the caller's body unchanged to syncWeightUrl and passes the whole reply on a true
     * flag; a false flag and transport errors call nothing.
     */
    public static void submitRecord(final Context context, JSONObject postObject, final RequestCallback callback) {
        ApiRequest.post(context, NetworkUtils.syncWeightUrl, postObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        callback.onSuccess(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Sends the encoded image with the same faceName and galleryName rules as registerFace,
     * posting to addFaceUrl. The anonymous subclass overrides nothing, so Volley's default headers
     * are used instead of the custom ones sent by registerFace and enrollFaceRecord.
     */
    public static void recognizeFace(final Context context, String encodedImage, final RequestCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("image", encodedImage);
            object.put("faceName","userid_"+DatabaseManager.getInstance().getUserSettings().getUserId()+"_cus");
            JSONObject gJson = PrefsHelper.loadGymData(context);
            Long gymId = gJson.getLong("gymId");
            if (gymId != null) {
                object.put("galleryName", "gymId_" + gymId);
            } else {
                object.put("galleryName", "FitWayFace");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in registerFace, the reply is passed on without checking the success flag, and a
        // JSONException thrown by the callback becomes onParseError.
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, NetworkUtils.addFaceUrl, object, response -> {
            try {
                Gson serializer = new Gson();
                Log.d("FitFaceRec", "Response");
                Log.d("FitFaceRec", serializer.toJson(response));
                callback.onSuccess(response);
            } catch (JSONException e) {
                Log.d("FitFaceRec",e.getMessage());
                callback.onParseError();
            }
        }, error -> callback.onError(error)) {
        };
        RequestQueueManager.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Posts the email with old and new password to changePasswordUrl and reads the profile from
     * data.user. setAuthToken is never called on the result, so a caller must keep its existing
     * token rather than take one from this profile.
     */
    public static void changePassword(final Context context, String email, String oldPassword, String newPassword, final ItemCallback callback) {
        // Offline gives onFailure synchronously, as in the other ItemCallback methods.
        if (NetworkUtils.isOnline(context)){
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("email", email);
                requestObject.put("newPassword", newPassword);
                requestObject.put("oldPassword", oldPassword);
                ApiRequest.post(context, NetworkUtils.changePasswordUrl, requestObject, new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                                JSONObject userObject = (JSONObject) response.get("data");
                                JSONObject object = (JSONObject) userObject.get("user");
                                UserProfile2 userProfile = new UserProfile2();
                                userProfile.setEmail(String.valueOf(object.get("email")));
                                userProfile.setName(String.valueOf(object.get("name")));
                                userProfile.setContactNumber(String.valueOf(object.get("contact_no")));
                                userProfile.setCountryCode(String.valueOf(object.get("country_code")));
                                userProfile.setGender(object.getInt("gender"));
                                userProfile.setDateOfBirth(new BirthDate(object.getInt("dob_year"),object.getInt("dob_month"),object.getInt("dob_day")));
                                userProfile.setHeight(object.getInt("height"));
                                userProfile.setWeight(object.getInt("weight"));
                                userProfile.setFitnessLevel(object.getInt("fitness_level"));
                                userProfile.setProfilePic(object.getString("profile_pic"));
                                userProfile.setVerified(object.getInt("is_verified"));
                                userProfile.setUserId(object.getLong("id"));
                                callback.onItem(userProfile);
                            } else {
                                callback.onItem(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onItem(null);
                        }
                    }

                    @Override
                    public void onError(com.android.volley.VolleyError error) {
                        callback.onFailure();
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
                callback.onFailure();
            }
        }else {
            callback.onFailure();
        }
    }

    /**
     * Maps the reply onto one boolean: only a true success flag together with a "data" value of
     * true gives onNetworkChanged(false); a false flag, a missing "data" or a false "data" gives
     * onNetworkChanged(true).
     */
    public static void checkEmailAvailable(final Context context, String email, final ConnectionStateListener listener) {
        JSONObject object = new JSONObject();
        try {
            object.put("email",email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.checkEmailUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // org.json getBoolean accepts true or the strings "true"/"false" in any case;
                    // any other "data" value throws, and the catch then gives
                    // onNetworkChanged(false), the same as data true.
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)
                            && response.has("data") && response.getBoolean("data")) {
                        listener.onNetworkChanged(false);
                    } else {
                        listener.onNetworkChanged(true);
                    }
                } catch (JSONException e) {
                    listener.onNetworkChanged(false);
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                // A Volley error is reported as onDisconnected, separate from both boolean
                // answers.
                listener.onDisconnected();
            }
        });
    }

    /**
     * Posts userId and the int id to deleteSummaryUrl; a true flag gives onNetworkChanged(true)
     * and a false or missing flag gives false.
     */
    public static void setActiveState(final Context context, Long userId, int id, final ConnectionStateListener listener) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId",userId);
            object.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.deleteSummaryUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        listener.onNetworkChanged(true);
                    } else {
                        listener.onNetworkChanged(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException here also gives true, the same as an accepted reply.
                    listener.onNetworkChanged(true);
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Posts {"id": id} to deleteWeightUrl; the whole reply goes to onSuccess on a true flag,
     * onParseError covers a false flag or any exception, and transport errors are not reported.
     */
    public static void fetchUserInfoById(final Context context,Long id, final RequestCallback callback) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.deleteWeightUrl, requestData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        callback.onSuccess(response);
                    } else {
                        callback.onParseError();
                    }
                } catch (Exception e) {
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Posts {"id": id} to deleteAllWorkoutUrl with the same mapping: whole reply on a true flag,
     * onParseError otherwise, nothing on a transport error.
     */
    public static void fetchWeightById(final Context context,Long id, final RequestCallback callback){
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.deleteAllWorkoutUrl, requestData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        callback.onSuccess(response);
                    }else {
                        callback.onParseError();;
                    }
                }catch (Exception e){
                    callback.onParseError();;
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * GETs the zones for the cached profile's user, whose id is appended directly to
     * heartZoneDownloadUrl (user 42 gives that URL followed by "42"), and saves them through
     * saveZones when the flag is true and "data" exists.
     */
    public static void downloadHeartRateZones(final Context context){
        ApiRequest.get(context, NetworkUtils.heartZoneDownloadUrl+ UserWeightDao.getInstance(context).getCachedProfile().getUserId(), null, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.e("HEART_RATE_DWN_RES",response.toString());
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        if (response.has("data")){
                            JSONObject dataObject = (JSONObject) response.get("data");
                            // The very-light value is read from "very_light" here, unlike
                            // uploadHeartRateZones, which reads "veryLight" from its reply.
                            HeartRateZones serverZones = new HeartRateZones(dataObject.getInt("flag"),dataObject.getInt("maximum"),dataObject.getInt("hard"),
                                    dataObject.getInt("moderate"),dataObject.getInt("light"), dataObject.getInt("very_light"));
                            HeartRateZoneManager.getInstance().saveZones(serverZones);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Fetches from the same URL and parses the same fields as downloadHeartRateZones; the only
     * difference is that the result is stored with saveZonesUnsynced instead of saveZones.
     */
    public static void downloadHeartRateSignature(final Context context){
        ApiRequest.get(context, NetworkUtils.heartZoneDownloadUrl+ UserWeightDao.getInstance(context).getCachedProfile().getUserId(), null, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.e("HEART_RATE_DWN_SIG_RES",response.toString());
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        if (response.has("data")){
                            JSONObject dataObject = (JSONObject) response.get("data");
                            HeartRateZones serverZones = new HeartRateZones(dataObject.getInt("flag"),dataObject.getInt("maximum"),dataObject.getInt("hard"),
                                    dataObject.getInt("moderate"),dataObject.getInt("light"), dataObject.getInt("very_light"));
                            HeartRateZoneManager.getInstance().saveZonesUnsynced(serverZones);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Asks only for records past the highest server id already stored in waterDao. Each occurrence
     * of the user and last-id placeholders in planRecordsUrl is replaced (String.replace replaces
     * all), so user 42 with a stored maximum of 130 puts "42" and "130" into the URL.
     */
    public static void fetchRecordsForUser(final Context context, Long userId, final JsonArrayCallback callback) {
        int lastId = DatabaseManager.getInstance().waterDao.getMaxServerId();
        ApiRequest.get(context, NetworkUtils.planRecordsUrl.replace(NetworkUtils.userIdPlaceholder, String.valueOf(userId)).replace(NetworkUtils.lastIdPlaceholder, String.valueOf(lastId)), null, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        // getJSONArray throws when "data" is not an array, which gives onError();
                        // a false flag calls nothing.
                        callback.onLoaded(response.getJSONArray("data"));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    callback.onError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                callback.onError();
            }
        });
    }

    
    public static void enrollFaceRecord(final Context context, final RequestCallback callback){
        JSONObject object = new JSONObject();
        try {
            object.put("faceName","userid_"+DatabaseManager.getInstance().getUserSettings().getUserId()+"_cus");
            JSONObject gJson = PrefsHelper.loadGymData(context);
            Long gymId = gJson.getLong("gymId");
            if (gymId != null) {
                object.put("galleryName", "gymId_" + gymId);
            } else {
                object.put("galleryName", "FitWayFace");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, NetworkUtils.getFaceUrl, object, response -> {
            try {
                callback.onSuccess(response);
            } catch (JSONException e) {
                callback.onParseError();
            }
        }, error -> callback.onError(error)) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("app_id", "YOUR_APP_ID");
                headers.put("app_key", "YOUR_APP_KEY");
                return headers;
            }
        };
        RequestQueueManager.getInstance(context).addToRequestQueue(request);
    }
    public static void fetchUserTypeInfo(final Context context, final RequestCallback callback) {
        Long userId = DatabaseManager.getInstance().getUserSettings().getUserId();
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("userId",userId);
            requestData.put("userType",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.userTypeInfoUrl, requestData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        callback.onSuccess(response);
                    }else {
                        callback.onParseError();;
                    }
                }catch (Exception e){
                    callback.onParseError();;
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }



    /**
     * Same incremental pattern as fetchRecordsForUser, but the starting id comes from
     * stepsRepository.getLatestServerId and the URL template is deviceRecordsUrl.
     */
    public static void fetchRecordListForUser(final Context context, Long userId, final JsonArrayCallback callback){
        long lastId = DatabaseManager.getInstance().stepsRepository.getLatestServerId();
        ApiRequest.get(context, NetworkUtils.deviceRecordsUrl.replace(NetworkUtils.userIdPlaceholder, String.valueOf(userId)).replace(NetworkUtils.lastIdPlaceholder, String.valueOf(lastId)), null, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        // The cast throws a ClassCastException when "data" is not an array; catch
                        // (Exception) turns that into onError() as well.
                        callback.onLoaded((JSONArray) response.get("data"));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    callback.onError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                callback.onError();
            }
        });
    }

    /**
     * Requests weight entries after the newest synced entry's server id; with nothing synced,
     * last_weight_id is 0, so the server is asked for the full history.
     */
    public static void fetchWeightHistory(final Context context, Long userId, final RequestCallback callback) {
        int weightId;
        if (UserWeightDao.getInstance(context).getLatestSynced() == null) {
            weightId = 0;
        } else {
            // getLatestSynced is called a second time; it must still be non-null here for getPriority to
            // work.
            weightId = UserWeightDao.getInstance(context).getLatestSynced().getServerId();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("user_id",userId);
            object.put("last_weight_id",weightId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.downloadWeightHistoryUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        // A false flag or a reply without "data" calls nothing on the callback;
                        // exceptions, including any from the callback, give onParseError.
                        if (response.has("data")){
                            callback.onSuccess(response);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Pages workout summaries after the newest stored workout: its workout id is the last id, or 0
     * when none is stored, and the page size is fixed at 10.
     */
    public static void fetchRecentRecords(final Context context, Long userId, final WorkoutListCallback callback){
        Long lastId = 0L;
        WorkoutSummary summary = DatabaseManager.getInstance().workoutDao.getLatest();
        if (summary != null){
            lastId = summary.getWorkoutId();
        }
        // With user 42 and a latest workout id of 57, the user, last-id and size placeholders in
        // summaryPageUrl become "42", "57" and "10".
        String recentUrl = NetworkUtils.summaryPageUrl.replace(NetworkUtils.userIdPlaceholder, String.valueOf(userId)).replace(NetworkUtils.lastIdPlaceholder, String.valueOf(lastId)).replace(NetworkUtils.sizePlaceholder, String.valueOf(10));
        ApiRequest.get(context, recentUrl, null, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)){
                        callback.onLoaded((JSONArray) response.get("data"));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    callback.onError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                callback.onError();
            }
        });
    }

    /**
     * Posts the stored user id to summaryDetailsUrl and passes the whole reply to onSuccess
     * without checking the success flag; a JSONException from the callback is only printed, and
     * transport errors are not reported.
     */
    public static void fetchUserSummary(final Context context, final RequestCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId",DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.summaryDetailsUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    callback.onSuccess(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Posts the profile's user id to topCaloriesFriendsUrl and turns each row of "data" into an
     * Exercise, keeping the server's row order.
     */
    public static void fetchFriendLeaderboard(final Context context, final ListCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.topCaloriesFriendsUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("CHALLENGE_FRIEND_LEADER",response.toString());
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray array = (JSONArray) response.get("data");
                        ArrayList<Exercise> exercises = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            // Each row has its own try, so a bad row is dropped and the rest kept:
                            // three rows with the second lacking "rank" deliver a list of two.
                            // total_calories is read as a double and narrowed to float.
                            try {
                                exercises.add(new Exercise(object.getInt("user_id"),
                                        object.getString("name"),
                                        object.getString("email"),
                                        object.getInt("rank"),
                                        object.getInt("gender"),
                                        object.getString("profile_pic"),
                                        object.getLong("total_time"),
                                        (float) object.getDouble("total_calories")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An empty "data" array still calls onLoaded, with an empty list, not
                        // onError.
                        callback.onLoaded(exercises);
                    } else {
                        // The two error strings tell a false flag ("invalid request") apart from a
                        // reply whose structure could not be read ("parsing error"); transport
                        // errors call nothing.
                        callback.onError("invalid request");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError("parsing error");
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Reads the user's first gym link from gymIdByUserUrl and saves userId, gymId and trainerId
     * through PrefsHelper, where registerFace, recognizeFace, enrollFaceRecord,
     * fetchClubLeaderboard and fetchChallengeInfo later read gymId.
     */
    public static void fetchAndStoreGymData(final Context context, Long userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // obj is created before the request and filled inside the callback, so whatever was put
        // before a failure is what gets saved.
        final JSONObject obj = new JSONObject();
        ApiRequest.post(context, NetworkUtils.gymIdByUserUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        Log.i("gymData = ",""+response);
                        JSONArray arr = response.getJSONArray("data");
                        // Only the first entry is used; an empty array throws before any put, so
                        // an empty object is saved.
                        JSONObject jsonObject = arr.getJSONObject(0);
                        obj.put("userId", jsonObject.getLong("user_id"));
                        obj.put("gymId", jsonObject.getLong("gym_id"));
                        obj.put("trainerId", jsonObject.getLong("trainer_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // saveGymData runs on every reply, outside the try: a false flag or early parse
                // failure saves an empty object, and a failure at gym_id saves one holding only
                // userId. A Volley error saves nothing.
                PrefsHelper.saveGymData(context.getApplicationContext(), obj);
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Posts the stored gymId to topCaloriesByGymUrl when there is one, or an empty object
     * otherwise, and builds the same Exercise list as fetchFriendLeaderboard.
     */
    public static void fetchClubLeaderboard(final Context context, final ListCallback callback) {
        JSONObject preSet = PrefsHelper.loadGymData(context.getApplicationContext());
        JSONObject object = new JSONObject();
        try {
            // The has() check keeps a missing gymId from throwing, unlike the face methods, which
            // call getLong directly.
            if (preSet.has("gymId")) {
                object.put("gymId", preSet.getLong("gymId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.topCaloriesByGymUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("CHALLENGE_CLUB_LEADER",response.toString());
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray array = (JSONArray) response.get("data");
                        ArrayList<Exercise> exercises = new ArrayList<>();
                        // Rows are parsed one by one with the same per-row skip as
                        // fetchFriendLeaderboard, so malformed rows drop out without failing the
                        // list.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            try {
                                exercises.add(new Exercise(object.getInt("user_id"),
                                        object.getString("name"),
                                        object.getString("email"),
                                        object.getInt("rank"),
                                        object.getInt("gender"),
                                        object.getString("profile_pic"),
                                        object.getLong("total_time"),
                                        (float) object.getDouble("total_calories")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        callback.onLoaded(exercises);
                    } else {
                        callback.onError("invalid request");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError("parsing error");
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Posts summaryId to treadmillWorkoutUrl and passes the whole reply on only when the flag is
     * true and "data" exists; otherwise nothing is called except onParseError for exceptions.
     */
    public static void fetchSummaryDetails(final Context context, Long summaryId, final RequestCallback callback){
        JSONObject object = new JSONObject();
        try {
            object.put("summaryId",summaryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.treadmillWorkoutUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        if (response.has("data")) {
                            callback.onSuccess(response);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Same as fetchSummaryDetails but against treadmillHeartRateUrl.
     */
    public static void fetchSummaryRecords(final Context context, Long summaryId, final RequestCallback callback){
        JSONObject object = new JSONObject();
        try {
            object.put("summaryId",summaryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.treadmillHeartRateUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        if (response.has("data")) {
                            callback.onSuccess(response);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onParseError();
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

    /**
     * Posts user_id to weightListUrl and reports through onArray alone: the "data" array on
     * success, and null for a false flag, a parse or cast failure, or a Volley error.
     */
    public static void fetchUserRecordList(Context context, Long userId, final ArrayCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.weightListUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        callback.onArray((JSONArray) response.get("data"));
                    } else {
                        callback.onArray(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onArray(null);
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                callback.onArray(null);
            }
        });
    }

    /**
     * Posts the profile's user id, plus the stored gymId when one exists, to userRankGymUrl and
     * delivers only the first element of "data".
     */
    public static void fetchChallengeInfo(Context context, final JsonCallback callback){
        JSONObject object = new JSONObject();
        try {
            object.put("userId",UserWeightDao.getInstance(context).getProfile().getUserId());
            JSONObject preSet = PrefsHelper.loadGymData(context);
            if (preSet.has("gymId")) {
                object.put("gymId", preSet.getLong("gymId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.userRankGymUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray array = response.getJSONArray("data");
                        // An empty array and a false flag both give "no data", "parsing error"
                        // covers JSON failures and "volley error" covers transport errors, so each
                        // outcome has its own string.
                        if (array.length() > 0) {
                            callback.onLoaded(array.getJSONObject(0));
                        } else {
                            callback.onError("no data");
                        }
                    } else {
                        callback.onError("no data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("parsing error");
                }
            }

            @Override
            public void onError(com.android.volley.VolleyError error) {
                callback.onError("volley error");
            }
        });
    }

    /**
     * Posts the profile's user id to userRankFriendsUrl and delivers the first element of "data",
     * with the same "no data" and "parsing error" strings as fetchChallengeInfo.
     */
    public static void fetchFriendRank(Context context, final JsonCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId",UserWeightDao.getInstance(context).getProfile().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(context, NetworkUtils.userRankFriendsUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("CHALLENGE_FRIEND_RANK",response.toString());
                try {
                    if (response.has(NetworkUtils.successStatus) && response.getBoolean(NetworkUtils.successStatus)) {
                        JSONArray array = response.getJSONArray("data");
                        if (array.length() > 0) {
                            callback.onLoaded(array.getJSONObject(0));
                        } else {
                            callback.onError("no data");
                        }
                    } else {
                        callback.onError("no data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("parsing error");
                }
            }

            // Unlike fetchChallengeInfo, a Volley error here calls nothing on the callback.
            @Override
            public void onError(com.android.volley.VolleyError error) {

            }
        });
    }

}
