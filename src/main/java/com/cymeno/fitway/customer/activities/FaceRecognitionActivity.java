/*
 * Lets a gym member add a face photo and manage the list of face records held by the server. A tap
 * on the add button opens a cropper. The cropped image is scaled to 500x500, encoded as base64
 * JPEG and sent through ApiRequests.recognizeFace on the background handler. A successful add or
 * remove triggers fetchFaceList, which loads the "facelist" array into faceAdapter. UI changes are
 * posted to mainHandler and network calls are posted to backgroundHandler, so both handlers must
 * exist (onCreate creates them first) before any call here.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.VolleyError;
import com.cymeno.fitway.customer.adapters.JsonStringAdapter;
import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.binding.ActivityFaceRecognitionBinding;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceRecognitionActivity
  extends AppCompatActivity
{
    private ActivityFaceRecognitionBinding binding;
    private Handler mainHandler;
    private Handler backgroundHandler;
    /**
     * Set at the start of addFace and cleared only by resetAddButton, which each of the three
     * recognizeFace callbacks calls. While it is set, later addFace calls return at once, so a
     * second upload cannot start before the first one answers.
     */
    private boolean addInProgress;

    /**
     * Created with the activity so the same instance can be attached to faceList in onCreate. Its
     * items are replaced whole by setItems rather than appended to.
     */
    private JsonStringAdapter faceAdapter = new JsonStringAdapter();


    /**
     * Takes the base64 JPEG built in onActivityResult and runs on the background handler.
     */
    private void addFace(String image) {
        if (addInProgress) return;

        addInProgress = true;
        // The button is changed through mainHandler because this method runs on the background
        // thread.
        mainHandler.post(() -> {
            binding.addFaceButton.setClickable(false);
            binding.addFaceButton.setText("Adding...");
        });

        ApiRequests.recognizeFace(getApplicationContext(), image, new RequestCallback() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                // The button is reset before the response is parsed, so it is re-enabled even if
                // getBoolean throws.
                resetAddButton();
                Log.e("KAIRO_ADD", object.toString());
                // Success requires an "error" key whose value is false. {"error":false} shows the
                // toast and refreshes the list, while {"error":true} or a missing key does nothing
                // visible.
                if(object.has("error") && !object.getBoolean("error")) {
                    Toast.makeText(getApplicationContext(), "New face id added", Toast.LENGTH_SHORT).show();
                    fetchFaceList();
                }
            }

            @Override
            public void onServerError() {
                resetAddButton();
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkError(VolleyError error) {
                resetAddButton();
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The flag is cleared immediately. The button's clickability and its R.string.add_face label
     * are restored later on the main thread.
     */
    private void resetAddButton() {
        addInProgress = false;
        mainHandler.post(() -> {
            binding.addFaceButton.setClickable(true);
            binding.addFaceButton.setText(getResources().getString(R.string.add_face));
        });
    }

    /**
     * Replaces the list with the server's "facelist" array. It is called once from onCreate and
     * again after each successful add or remove. Server and network errors are ignored, so the
     * list keeps what it showed before.
     */
    private void fetchFaceList() {
        ApiRequests.enrollFaceRecord(getApplicationContext(), new RequestCallback() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                Log.e("KAIRO_FETCH", object.toString());
                if(object.has("error") && !object.getBoolean("error")) {
                    // Items are swapped on the callback's thread, and only the redraw is posted to
                    // the main thread.
                    faceAdapter.setItems(object.getJSONArray("facelist"));
                    mainHandler.post(() -> faceAdapter.notifyDataSetChanged());
                }
            }

            @Override
            public void onServerError() { }

            @Override
            public void onNetworkError(VolleyError error) { }
        });
    }

    /**
     * Has no in-progress guard and asks for no confirmation. Each tap sends another request.
     */
    private void removeFace() {
        ApiRequests.registerFace(getApplicationContext(), new RequestCallback() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                Log.e("KAIRO_REMOVE", object.toString());
                if(object.has("error") && !object.getBoolean("error")) {
                    Toast.makeText(getApplicationContext(), "Removed successfully", Toast.LENGTH_SHORT).show();
                    // The list is emptied at once, so it shows blank until the fetch below returns
                    // and fills it again.
                    faceAdapter.setItems(new JSONArray());
                    mainHandler.post(() -> faceAdapter.notifyDataSetChanged());
                    fetchFaceList();
                }
            }

            @Override
            public void onServerError() {
                Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkError(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs a "gymId" key in the saved gym data. Without it the user sees a long toast and the
     * cropper never opens.
     */
    private void pickFaceImage() {
        JSONObject object = PrefsHelper.loadGymData(this);
        if(!object.has("gymId")) {
            Toast.makeText(this, "You are not member of any gym!", Toast.LENGTH_LONG).show();
            return;
        }
        CropImage.ActivityBuilder cropBuilder = CropImage.activity();
        cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
        // The crop must stay between 1000 and 4000 pixels per side with a fixed aspect ratio.
        // onActivityResult shrinks the result to 500x500 anyway.
        cropBuilder.setMinCropResultSize(1000, 1000);
        cropBuilder.setMaxCropResultSize(4000, 4000);
        cropBuilder.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropBuilder.setFixAspectRatio(true);
        cropBuilder.start(FaceRecognitionActivity.this);
    }

    /**
     * Compresses at JPEG quality 100. Base64.DEFAULT wraps the encoded text into lines, so the
     * string sent to the server contains newlines.
     */
    public String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();

        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /**
     * Handles two results. The cropper's own request code carries the final image, and request
     * code 101 with an image URI is passed on to the cropper with default options, whose result
     * comes back through the first branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked, because both the success
            // branch and the error branch use it.
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    // The size is forced to 500x500 whatever the crop was, so a 1200x1200 crop
                    // becomes 500x500.
                    Bitmap scaledImage = Bitmap.createScaledBitmap(bitmap, 500, 500, true);
                    // Decoding, scaling and encoding happen on the main thread. Only the upload is
                    // posted to the background handler.
                    final String base64 = toBase64(scaledImage);
                    backgroundHandler.post(() -> addFace(base64));
                } catch (IOException e) {
                    // If the bitmap cannot be decoded, nothing is uploaded and the user sees no
                    // message.
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, result.getError().toString(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(selectedImage);
                cropBuilder.start(this);
            } else {
                Toast.makeText(this, "Image is not selected", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both handlers are created before anything posts to them, and binding is set before
     * fetchFaceList is posted. fetchFaceList's callback later reads faceAdapter through
     * mainHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = HandlerFactory.createMainHandler(this);
        backgroundHandler = HandlerFactory.createBackgroundHandler("face_recognition_activity_bg_handler");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_recognition);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.white));
        binding.toolbar.setNavigationOnClickListener(view -> FaceRecognitionActivity.this.onBackPressed());
        binding.faceList.setAdapter(faceAdapter);
        // statusCheck is always shown as checked and cannot be toggled by the user.
        binding.statusCheck.setChecked(true);
        binding.statusCheck.setClickable(false);

        backgroundHandler.post(this::fetchFaceList);

        // enroll face record
        binding.addFaceButton.setOnClickListener(view -> pickFaceImage());
        binding.removeButton.setOnClickListener(view -> removeFace());
    }
}
