/*
 * Wraps each JSON request body in an encrypted envelope, sends it with Volley and decrypts the
 * "data" field of the reply before handing it to a ResponseListener. The post and get methods
 * build the same pieces in the same order: the encrypted "param" wrapper, an optional access token
 * read from local storage, a JsonObjectRequest whose callbacks decrypt or forward errors, then a
 * retry policy, before the request is added to the shared RequestQueueManager queue. Replies
 * arrive later through the listener, not as a return value.
 */
package com.cymeno.fitway.customer.network;

import android.content.Context;
import android.util.Log;

import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.AesCipher;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.customer.utils.StringUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest {


    /**
     * Sends body encrypted under the "param" key of a new JSON object; the listener gets either
     * the decrypted reply object or a VolleyError.
     */
    public static void post(final Context context, String url, JSONObject body, final ResponseListener listener) {

        // Any exception thrown while building or queueing the request is caught and dropped below,
        // so nothing is sent and the listener is never called.
        try{
            // The same key literal is used again in onResponse to decrypt, so both must be changed
            // together.
            String communityKey = "YOUR_ENCRYPTION_KEY";
            final AesCipher cipher = new AesCipher();

            // A null body is still encrypted and sent, as the text of an empty JSON object.
            if (body == null)
                body = new JSONObject();

            JSONObject joERequest = null;
            joERequest = new JSONObject();
            // If encryption throws, the stack trace is printed and the wrapper is sent without a
            // "param" field.
            try {
                joERequest.put("param", cipher.encrypt(body.toString(), communityKey));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String accessToken =  "";
            // The token is read only when a stored profile exists; otherwise it stays empty and no
            // "access" header is added.
            if(UserWeightDao.getInstance(context).getProfile() != null){
                accessToken =  DatabaseManager.getInstance().getUserSettings().getAuthToken();
            }

            // Copied into a final local so the anonymous request subclass can read it in
            // getHeaders.
            final String finalAccessToken = accessToken;
        // A POST, with the encrypted wrapper as the body.
        Request<JSONObject> request =new JsonObjectRequest(Request.Method.POST,url,joERequest,(new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                String communityKey = "YOUR_ENCRYPTION_KEY";
                // A missing "data" field or a decryption failure is reported to the listener as an
                // error; an exception thrown by onSuccess itself is only printed.
                JSONObject jsonResponse = null;
                try {
                    String encryptedData = response.getString("data");
                    String decrypted = cipher.decrypt(encryptedData, communityKey);
                    // Logs the full decrypted reply at info level.
                    Log.i("YogDecryres", decrypted);
                    jsonResponse = new JSONObject(decrypted);
                    if(listener != null) {
                        listener.onSuccess(jsonResponse);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // jsonResponse is set only after parsing succeeds, so this check sends onError
                    // for a missing field, decryption or parse failure, but not when onSuccess
                    // itself throws.
                    if(listener != null && jsonResponse == null) {
                        listener.onError(new VolleyError(e));
                    }
                }
            }



        }), (new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley-level failures (timeouts, HTTP errors) are logged with the request url
                // before being forwarded unchanged.
                Log.i("YogDecreErr",error.getMessage()+" url = "+url);
                if(listener !=null){
                    listener.onError(error);
                }
            }


        }))
        {
            @Override
            public Map<String, String> getHeaders() {
                // A new map is built on each call; content-type is always set, while "access"
                // depends on the captured token.
                Map<String, String> headers = new HashMap<>();
                headers.put("content-type", "application/json");
                if(!StringUtils.isBlank(finalAccessToken)){
                    headers.put("access", finalAccessToken);
                }
                return headers;
            }
        };

        // Volley's DefaultRetryPolicy with a 3000 ms timeout, one retry and multiplier 1 grows the
        // timeout by itself, so the retry waits 6000 ms.
        request.setRetryPolicy((new DefaultRetryPolicy(3000, 1, 1)));
        // Sending happens asynchronously once queued; this method returns right away.
        RequestQueueManager.getInstance(context).addToRequestQueue(request);
        } catch (Exception exp) {
        }

    }


    /**
     * Same as post, but the request is built as a GET with a null body, so the encrypted
     * "param" is built and then never sent.
     */
    public static void get(final Context context, String url, JSONObject body, final ResponseListener listener) {

        // As in post, any exception here means no request and no listener callback.
        try{
            String communityKey = "YOUR_ENCRYPTION_KEY";
            final AesCipher cipher = new AesCipher();

            if (body == null)
                body = new JSONObject();

            JSONObject joERequest = null;
            joERequest = new JSONObject();
            try {
                joERequest.put("param", cipher.encrypt(body.toString(), communityKey));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String accessToken =  "";
            if(UserWeightDao.getInstance(context).getProfile() != null){
                accessToken =  DatabaseManager.getInstance().getUserSettings().getAuthToken();
            }

            final String finalAccessToken = accessToken;
            // The request body is null, so only the url and headers reach the server.
            Request<JSONObject> request =new JsonObjectRequest(Request.Method.GET,url,null,(new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    String communityKey = "YOUR_ENCRYPTION_KEY";
                    JSONObject jsonResponse = null;
                    try {
                        String encryptedData = response.getString("data");
                        String decrypted = cipher.decrypt(encryptedData, communityKey);
                        Log.i("YogDecryres", decrypted);
                        jsonResponse = new JSONObject(decrypted);
                        if(listener != null) {
                            listener.onSuccess(jsonResponse);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        if(listener != null && jsonResponse == null) {
                            listener.onError(new VolleyError(e));
                        }
                    }
                }



            }), (new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike post, the error is forwarded without being logged.
                    if(listener !=null){
                        listener.onError(error);
                    }
                }


            }))
            {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("content-type", "application/json");
                    if(!StringUtils.isBlank(finalAccessToken)){
                        headers.put("access", finalAccessToken);
                    }
                    return headers;
                }
            };

            request.setRetryPolicy((new DefaultRetryPolicy(3000, 1, 1)));
            RequestQueueManager.getInstance(context).addToRequestQueue(request);
        } catch (Exception exp) {
        }

    }

}
