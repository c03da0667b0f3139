/*
 * Lets the user crop an image, shrinks it, JPEG-encodes it as Base64, uploads it, and lists the
 * photo entries the server returns for the current user. onCreate connects the list to the
 * photoIds list through KycAdapter, starts a background handler and posts the first loadPhotoIds
 * on it; tapping the label opens the cropper. Crop results arrive in onActivityResult, which
 * scales and encodes the image and posts uploadGymPhoto to the same handler. A successful upload
 * calls loadPhotoIds again, which clears and refills photoIds so the list follows the server's
 * state.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.KycAdapter;
import com.cymeno.fitway.customer.binding.ToolbarListBinding3;
import com.cymeno.fitway.customer.model.NamedId;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KycActivity extends AppCompatActivity {
    ToolbarListBinding3 binding;
    KycAdapter adapter;
    /**
     * Backing list for the adapter. The same object is passed to KycAdapter, so it is cleared and
     * refilled in place and never reassigned.
     */
    ArrayList<NamedId> photoIds = new ArrayList<>();
    /**
     * Background handler set in onCreate; the first load and each upload are posted to it.
     */
    Handler handler;
    ProgressDialog progressDialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: {
                if (resultCode == RESULT_OK) {
                    Uri selectedImageUri = data.getData();

                    if (selectedImageUri != null) {
                        // The crop screen's result comes back to this method under
                        // CROP_IMAGE_ACTIVITY_REQUEST_CODE, so picking and cropping are two passes
                        // through it.
                        CropImage.activity(selectedImageUri).start(this);

                    } else {
                        Toast.makeText(KycActivity.this, getResources().getString(R.string.image_is_not_selected), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The result is read before resultCode is checked because the error branch needs
                // it as well.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri uri = result.getUri();

                    try {
                        // Loads the full-size crop from the URI the cropper wrote. An IOException
                        // here skips the upload and only prints the trace.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // Every crop is scaled so its longer side is 500 pixels, keeping its aspect
                        // ratio.
                        float scale = 500f / Math.max(bitmap.getWidth(), bitmap.getHeight());
                        // Both sides are rounded and kept at 1 pixel or more. A 1000x750 crop
                        // gives scale 0.5 and 500x375. A 200x100 crop is enlarged to 500x250. A
                        // 5000x4 crop gives scale 0.1 and height 0.4, which rounds to 0 and is
                        // raised to 1.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                        String imageString = encodeBitmapToBase64(scaledBitmap);
                        // The upload runs on the background handler instead of inside this
                        // callback.
                        handler.post(() -> uploadGymPhoto(imageString));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(KycActivity.this, result.getError().toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Sends one encoded image with the profile's user id as gymId and imageType 5. A JSONException
     * while building the body is only printed, and the request is still sent with whatever fields
     * were put before it.
     */
    private void uploadGymPhoto(String base64Image) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gymId", UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonObject.put("gymPhoto", base64Image);
            jsonObject.put("imageType", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.insertGymPhotosUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Log.d("getuploadResponse", jsonObject.toString());
                    // The list is reloaded only when the response has a true success flag and a
                    // data key. Any other reply, and any network error, leaves the list as it was.
                    if (jsonObject.has(NetworkUtils2.successStatus) && jsonObject.getBoolean(NetworkUtils2.successStatus)) {
                        if (jsonObject.has("data")) {
                            loadPhotoIds();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError apiError) {
            }
        });
    }

    /**
     * Starts the cropper with no source URI, with guidelines shown and a free aspect ratio. Its
     * result reaches onActivityResult under the cropper's request code.
     */
    private void openCropper() {
        CropImage.ActivityBuilder cropper = CropImage.activity();
        cropper.setGuidelines(CropImageView.Guidelines.ON);
        cropper.setFixAspectRatio(false);
        cropper.start(KycActivity.this);
    }

    /**
     * Compresses at JPEG quality 100, then Base64-encodes with DEFAULT flags, which wrap the
     * output with line breaks. uploadGymPhoto puts that string into the body unchanged.
     */
    public String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }


    /**
     * Empties photoIds at once, then asks for the user's photo entries. It refills the list from
     * the data array only when the success flag is true.
     */
    public void loadPhotoIds() {

        photoIds.clear();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.userPhotoIdsUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {
                    Log.d("getBills", jsonObject.toString());
                    if (jsonObject.has(NetworkUtils2.successStatus) && jsonObject.getBoolean(NetworkUtils2.successStatus)) {
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                            // An empty array switches to the empty-state container; a non-empty
                            // one switches back to the list.
                            if (jsonArray.length() != 0) {
                                binding.container.setVisibility(View.GONE);
                                binding.recyclerView.setVisibility(View.VISIBLE);


                                // Each entry needs id, image_id and image_url, which go to id,
                                // reservedIndex and name. A missing key throws JSONException,
                                // which ends the loop with only the earlier entries added and the
                                // adapter not notified.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject photoJson = jsonArray.getJSONObject(i);
                                    NamedId photoId = new NamedId();
                                    photoId.setId(photoJson.getInt("id"));
                                    photoId.setReservedIndex(photoJson.getInt("image_id"));
                                    photoId.setName(photoJson.getString("image_url"));
                                    photoIds.add(photoId);
                                }
                                // The adapter shares the same photoIds list object, so notifying it
                                // is enough to show the new rows.
                                adapter.notifyDataSetChanged();
                            } else {
                                binding.container.setVisibility(View.VISIBLE);
                                binding.recyclerView.setVisibility(View.GONE);
                            }


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
        // Data binding inflates the layout and returns the binding that every view access below
        // goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kyc);

        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(KycActivity.this, R.color.white));

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This thread must exist before loadPhotoIds is posted below and before any crop result
        // arrives.
        handler = HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        HandlerFactory.createMainHandler(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KycAdapter(this, photoIds);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        // The first load is queued after the adapter is attached, so its notify has an adapter to
        // reach.
        handler.post(this::loadPhotoIds);
        binding.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCropper();
            }
        });

    }
}
