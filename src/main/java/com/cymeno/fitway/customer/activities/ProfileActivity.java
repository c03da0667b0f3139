/*
 * Lets the user edit the stored profile: name, birth date, gender, weight, height, email and
 * profile photo. onCreate sets up the binding, a main-thread handler and a background handler.
 * onStart loads the profile from UserWeightDao, fills the views, wires the listeners and turns
 * editing on. Pickers and listeners write edits into the shared userProfile, birthDate and male
 * fields, and the save control sends userProfile to ApiRequests from the background thread, then
 * stores the returned profile. Email changes and photo uploads go to the server separately and
 * update the stored profile on success.
 */
package com.cymeno.fitway.customer.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.binding.EditProfileBinding2;
import com.cymeno.fitway.customer.callbacks.ItemCallback;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.dialog.BirthdayDialog;
import com.cymeno.fitway.customer.dialog.WeightPickerDialog;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.ProgressListener;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.customer.utils.StringUtils;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.snackbar.Snackbar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemCallback so that BirthdayDialog, which is given this activity, can hand the
 * picked date back through onItem.
 */
public class ProfileActivity extends AppCompatActivity implements ItemCallback {

    /**
     * Posts UI work back to the main thread from the background handler's thread and from network
     * callbacks.
     */
    Handler mainHandler;
    /**
     * Runs saveProfile and uploadProfileImage off the main thread; created in onCreate, so it must
     * not be used earlier.
     */
    Handler backgroundHandler;
    /**
     * Default date shown until onStart replaces it with the stored profile's date of birth.
     */
    BirthDate birthDate = new BirthDate(1990, 1, 1);
    private EditProfileBinding2 binding;
    private BirthdayDialog birthDatePickerDialog;
    private WeightPickerDialog numberPickerDialog;
    private UserProfile2 userProfile;
    /**
     * Gates every editing listener; only enableEditing sets it, always to true.
     */
    private boolean editing;
    /**
     * Copied into userProfile as gender 1 when true and 0 when false.
     */
    private boolean male = true;
    /**
     * Shown and dismissed only by updateEmail; created in onCreate.
     */
    ProgressDialog progressDialog;

    /**
     * Sends the typed address as newEmail with the stored user id. The local profile changes only
     * after the server answers with the success flag true.
     */
    private void  updateEmail(String email){
        progressDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            body.put("newEmail", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
      // The listener dismisses the progress dialog on every path: success, a JSON parse error, and
      // a network error. A false or missing success flag closes the dialog without any message.
      ApiRequest.post(this, NetworkUtils2.CHANGE_EMAIL_URL, body, new ResponseListener() {
          @Override
          public void onSuccess(JSONObject response) {
              try {
                  Log.d("getTrainers", response.toString() );

                  // has is checked first, so a reply without the key is treated as a failure
                  // instead of throwing.
                  if (response.has(NetworkUtils2.KEY_SUCCESS) && response.getBoolean(NetworkUtils2.KEY_SUCCESS))
                  {
                      Toast.makeText(ProfileActivity.this, getString(R.string.email_changed_successfully), Toast.LENGTH_LONG).show();
                      // Persists the whole in-memory userProfile, so any unsaved name typed before
                      // this point is stored too.
                      userProfile.setEmail(email);
                      UserWeightDao.getInstance(ProfileActivity.this).saveProfile(userProfile);
                  }
                  progressDialog.dismiss();
              } catch (JSONException e) {
                  e.printStackTrace();
                  progressDialog.dismiss();
              }
          }

          @Override
          public void onError(VolleyError error) {
              progressDialog.dismiss();
          }
      });
    }

    /**
     * Hides the soft keyboard and drops focus from the name field before a picker opens.
     */
    private void dismissFocus(View view) {
        hideKeyboard(view);
        binding.inputField.clearFocus();
    }

    /**
     * Enables the four editable views only while editing is true.
     */
    private void setFieldsEnabled() {
        binding.inputField.setEnabled(editing);
        binding.titleText.setEnabled(editing);
        binding.counterText.setEnabled(editing);
        binding.summaryText.setEnabled(editing);
    }

    private void enableEditing() {
        editing = true;
        binding.buttonLayout.setVisibility(View.VISIBLE);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText(R.string.save);
        binding.errorText.setClickable(false);
        // The save label starts grey and not clickable until updateSaveButtonState sees a
        // non-blank name.
        binding.errorText.setTextColor(androidx.core.content.ContextCompat.getColor(binding.errorText.getContext(), R.color.theme_light_grey_bdbfc2));
        setFieldsEnabled();
    }

    /**
     * Called on the background thread. The click handler has already filled the profile from the
     * fields on the main thread, so the update request started here sends the edited values; the
     * post to the main handler fills it again with the same values.
     */
    private void saveProfile(View view) {
        mainHandler.post(this::fillProfileFromFields);
        // Sends userProfile as it stands. Weight and height are already in it from the picker
        // callbacks, and name, date and gender come from fillProfileFromFields.
        ApiRequests.createUserAccount(this, userProfile, new com.cymeno.fitway.customer.utils.ItemCallback() {
            @Override
            public void onError() {
                // Snackbar is given 2000 as its duration in milliseconds.
                mainHandler.post(() -> Snackbar.make(view, "Network error", 2000).show());
            }

            @Override
            public void onItem(UserProfile2 item) {
                if (item != null) {
                    // The profile returned by the server, not the local copy, becomes the stored
                    // profile before the screen closes.
                    UserWeightDao.getInstance(ProfileActivity.this).saveProfile(item);
                    Toast.makeText(ProfileActivity.this, getResources().getString(R.string.successfully_changed), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    mainHandler.post(() -> Snackbar.make(view, "Update failed", 2000).show());
                }
            }
        });
    }

    /**
     * Weight and height are not copied here because their picker callbacks write them into
     * userProfile directly.
     */
    private void fillProfileFromFields() {
        userProfile.setName(binding.inputField.getText().toString());
        userProfile.setDateOfBirth(birthDate);
        userProfile.setGender(male ? 1 : 0);
    }

    /**
     * Dismisses any open date dialog first, so only one is shown. The new dialog starts at the
     * current birthDate and reports back through onItem.
     */
    private void showBirthDatePicker() {
        if (birthDatePickerDialog != null) birthDatePickerDialog.dismiss();
        birthDatePickerDialog = new BirthdayDialog(this, this, birthDate);
        birthDatePickerDialog.show();
    }


    /**
     * Opens the crop screen with guidelines and a fixed aspect ratio, and results between
     * 1000x1000 and 4000x4000 pixels. The outcome returns to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startImageCrop() {
        CropImage.ActivityBuilder builder = CropImage.activity();
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.setMinCropResultSize(1000, 1000);
        builder.setMaxCropResultSize(4000, 4000);
        builder.setCropShape(CropImageView.CropShape.RECTANGLE);
        builder.setFixAspectRatio(true);
        builder.start(this);

    }

    private void updateSaveButtonState() {
        // The name is trimmed first, so "  " counts as empty and disables saving, while " Ann "
        // enables it.
        if (!binding.inputField.getText().toString().trim().equals("")) {
            binding.errorText.setTextColor(androidx.core.content.ContextCompat.getColor(binding.errorText.getContext(), R.color.colorPrimary));
            binding.errorText.setEnabled(true);
            binding.errorText.setClickable(true);
        } else {
            binding.errorText.setTextColor(androidx.core.content.ContextCompat.getColor(binding.errorText.getContext(), R.color.theme_light_grey_bdbfc2));
            // The disabled branch does not reset clickable, but setEnabled(false) still blocks
            // clicks.
            binding.errorText.setEnabled(false);
        }
    }


    /**
     * Runs on the background thread. It builds the JSON upload body, queues a Volley POST, and
     * posts every view change to mainHandler.
     */
    private void uploadProfileImage(String base64) {

        mainHandler.post(() -> {
            binding.uploadBar.setVisibility(View.VISIBLE);
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", base64);
            // Email and id come from the stored profile, not the edited userProfile, and the id is
            // sent as a string.
            jsonObject.put("email", UserWeightDao.getInstance(getApplicationContext()).getProfile().getEmail());
            jsonObject.put("id", String.valueOf(UserWeightDao.getInstance(getApplicationContext()).getProfile().getUserId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, NetworkUtils2.UPLOAD_IMAGE_URL, jsonObject, response -> {
            try {
                try {
                    // A reply with an error key is only logged, even if it also has a url.
                    if (response.has("error")) {
                        Log.d("tag", response.getString("error"));
                    } else if (response.has("url")) {
                        String imageUrl = response.getString("url");
                        // Stores the new picture URL on the stored profile, then loads it with the
                        // memory and disk caches skipped, so the image is fetched fresh.
                        mainHandler.post(() -> {
                            UserProfile2 stored = UserWeightDao.getInstance(getApplicationContext()).getProfile();
                            stored.setProfilePic(imageUrl);
                            UserWeightDao.getInstance(getApplicationContext()).saveProfile(stored);
                            // A null or empty URL is still saved, but no image load is started.
                            if (imageUrl != null && !imageUrl.equals("")) {
                                Glide.with(ProfileActivity.this)
                                        .applyDefaultRequestOptions(RequestOptions.skipMemoryCacheOf(true))
                                        .applyDefaultRequestOptions(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                        .load(imageUrl).into(binding.profileImage);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after parsing whether or not a JSONException was caught, so the progress
                // bar is hidden on every successful reply.
                mainHandler.post(() -> {
                    binding.uploadBar.setVisibility(View.GONE);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            mainHandler.post(() -> {
                // Appending an empty string turns a missing error message into the text "null", so
                // the log call always gets a non-null string.
                Log.i("yogerror", error.getMessage() + "");
                binding.uploadBar.setVisibility(View.GONE);
            });
        }) {

            @Override
            public  Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("content-type", "application/json");
                // The access header is added only when the stored auth token is not blank.
                if (!StringUtils.isBlank(UserWeightDao.getInstance(getApplicationContext()).getProfile().getAuthToken())) {
                    params.put("access", UserWeightDao.getInstance(getApplicationContext()).getProfile().getAuthToken());
                }
                return params;
            }
        };

        // 3000 ms timeout, one retry, backoff multiplier 1. The retry timeout grows by 3000 × 1 to
        // 6000 ms, so a request gets at most two attempts.
        request.setRetryPolicy(
                new DefaultRetryPolicy(3000, 1
                        , 1));

        RequestQueueManager.getInstance(this).addToRequestQueue(request);

    }

    /**
     * Builds a dialog with a single text field. OK passes the text to updateEmail, and Cancel only
     * closes the dialog.
     */
    public void showEmailDialog() {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LinearLayout layout=new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Add an EditText
        final EditText emailInput=new EditText(this);

        layout.addView(emailInput);


        alertDialogBuilder.setMessage(getString(R.string.enter_new_email) );
        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int whichButton) {
            }
        });

        alertDialogBuilder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog,int whichButton) {
                // The text is passed as typed, without trimming.
                String text = emailInput.getText().toString();
                updateEmail(text);


            }
        });

        alertDialogBuilder.show();

    }

    /**
     * Called by BirthdayDialog. It replaces birthDate and refreshes the label, but userProfile
     * gets the new date only when the profile is saved or the screen starts again.
     */
    @Override
    public void onItem(BirthDate item) {
        birthDate = item;
        // Label format is day, short month, year: day 5, month 3, year 1990 gives "5 Mar 1990".
        binding.titleText.setText(item.getDay() + " " + monthName(item.getMonth()) + " " + item.getYear());
        updateSaveButtonState();
    }

    public String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100. Base64.DEFAULT wraps the output with line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void tintDrawables(TextView textView, int colorResource) {
        // getCompoundDrawables returns the left, top, right and bottom slots; empty slots are null
        // and skipped. SRC_IN recolours each drawable while keeping its shape.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(textView.getContext(), colorResource), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    void showNumberPicker(ChartConfig chartConfig, ProgressListener progressListener) {
        // Any open picker is dismissed first, so only one WeightPickerDialog is on screen at a
        // time.
        if (numberPickerDialog != null) {
            numberPickerDialog.dismiss();
        }
        numberPickerDialog = new WeightPickerDialog(this, chartConfig, progressListener);
        numberPickerDialog.show();
    }

    /**
     * valueText is the true option and subtitleText the false one. The chosen view gets the blue
     * rounded background with white text and icons, and the other turns transparent and grey.
     */
    void setGender(View view,boolean isMale) {
        male = isMale;
        if (isMale) {
            binding.valueText.setBackground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.background_rounded_blue));
            binding.valueText.setTextColor(Color.WHITE);
            tintDrawables(binding.valueText, R.color.white);
            binding.subtitleText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.transparent));
            binding.subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.theme_light_grey_bdbfc2));
            tintDrawables(binding.subtitleText, R.color.theme_light_grey_bdbfc2);
        } else {
            binding.subtitleText.setBackground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.background_rounded_blue));
            binding.subtitleText.setTextColor(Color.WHITE);
            tintDrawables(binding.subtitleText, R.color.white);
            binding.valueText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.transparent));
            binding.valueText.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.theme_light_grey_bdbfc2));
            tintDrawables(binding.valueText, R.color.theme_light_grey_bdbfc2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Inside the crop branch, the crop error result code means the crop failed and carries an
        // exception.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Scales the cropped image to 500x500, encodes it, and hands the upload to the
            // background thread.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true);
                    String base64 = bitmapToBase64(bitmap);
                    backgroundHandler.post(() -> uploadProfileImage(base64));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure to read the cropped file is shown to the user as the exception
                    // text.
                    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // For request code 101, the picked image's URI is sent to the crop screen with the
            // library's default options, not the ones set in startImageCrop.
            Uri uri = data.getData();
            if (uri != null) {
                CropImage.activity(uri).start(this);
            } else {
                Toast.makeText(this, getResources().getString(R.string.image_is_not_selected), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        // Creates a background handler on a thread named for this screen, used for the save and
        // upload work.
        backgroundHandler = HandlerFactory.createBackgroundHandler("profile_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);

        binding.loadingBar.setVisibility(View.GONE);
        binding.toolbar.setTitle(getResources().getString(R.string.profile_text));
        // Created once here and reused by every updateEmail call.
        progressDialog=new ProgressDialog(ProfileActivity.this);
        progressDialog.setMessage("loading");
    }

    @Override
    protected void onStart() {
        super.onStart();
        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(),androidx.core.content.ContextCompat.getColor(this, R.color.white));
        // Click listeners are set again on each start and replace the earlier ones.
        binding.profileImage.setOnClickListener(view -> {
            if (editing) {
                startImageCrop();
            }

        });
        binding.buttonLayout.setOnClickListener(view -> {
            if (editing) {
                startImageCrop();

            }
        });


        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke writes the name into userProfile, so a later onStart or email
                // update keeps the latest text.
                userProfile.setName(binding.inputField.getText().toString());
                updateSaveButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileActivity.this, EditPhoneNumberActivity.class);

                startActivity(intent);
            }
        });

        binding.titleText.setOnClickListener(view -> {
            if (editing) {
                dismissFocus(view);
                showBirthDatePicker();
            }
        });
        binding.counterText.setOnClickListener(view -> {
            if (editing) {
                dismissFocus(view);
                // The weight callback writes straight into userProfile and updates the label in
                // kg.
                showNumberPicker(new ChartConfig(30, 200, getString(R.string.weight_text), " " + getString(R.string.text_kg), userProfile.getWeight(), 1), value -> {
                    userProfile.setWeight(value);
                    binding.counterText.setText(value + " " + getString(R.string.text_kg));
                    updateSaveButtonState();
                });
            }
        });
        binding.summaryText.setOnClickListener(view -> {
            // Unlike the other pickers, focus is dropped before the editing check.
            dismissFocus(view);
            if (editing) {
                showNumberPicker(new ChartConfig(10, 300, getString(R.string.height_text), getString(R.string.cm), userProfile.getHeight(), 1), value -> {
                    userProfile.setHeight(value);
                    binding.summaryText.setText(value + getString(R.string.cm));
                    updateSaveButtonState();
                });
            }
        });


        binding.valueText.setOnClickListener(view -> {
            if (editing) {
                setGender(view,true);
                dismissFocus(view);
                updateSaveButtonState();
            }
        });
        binding.subtitleText.setOnClickListener(view -> {
            if (editing) {
                setGender(view,false);
                dismissFocus(view);
                updateSaveButtonState();
            }
        });


        // fillProfileFromFields runs here on the main thread before saveProfile is posted. The
        // background task therefore sends the current name, date and gender.
        binding.errorText.setOnClickListener((View view) -> {
            hideKeyboard(view);
            dismissFocus(view);
            fillProfileFromFields();
            backgroundHandler.post(() -> {
                saveProfile(view);
            });
            Log.e("PROFILE DETAILS", "BUTTON CLICKED");
        });
        binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmailDialog();
            }
        });

        // The first start finds userProfile null and uses the stored profile as is. Later starts,
        // such as returning from the crop or phone screens, reload the stored profile and carry
        // over the edited name, weight, height, date and gender. Email, phone and picture are
        // refreshed from storage.
        UserProfile2 edited = userProfile;
        userProfile = UserWeightDao.getInstance(this).getProfile();
        if (edited != null) {
            userProfile.setName(edited.getName());
            userProfile.setWeight(edited.getWeight());
            userProfile.setHeight(edited.getHeight());
            userProfile.setDateOfBirth(birthDate);
            userProfile.setGender(male ? 1 : 0);
        }
        binding.inputField.setText(userProfile.getName());
        if(userProfile.getContactNumber()!=null) {
            binding.footerText.setText(userProfile.getContactNumber());
        }
        binding.summaryText.setText(userProfile.getHeight() + " cm");
        binding.counterText.setText(userProfile.getWeight() + " kg");
        // After the merge this is the edited date on later starts, and the stored one on the first
        // start.
        birthDate = userProfile.getDateOfBirth();
        binding.titleText.setText(userProfile.getDateOfBirth().getDay() + " " + monthName(userProfile.getDateOfBirth().getMonth()) + " " + userProfile.getDateOfBirth().getYear());

        // The stored picture is shown center-cropped with corners rounded by 20 pixels, and only
        // when its URL is not empty.
        if (UserWeightDao.getInstance(getApplicationContext()).getProfile() != null && !UserWeightDao.getInstance(getApplicationContext()).getProfile().getProfilePic().equals("")) {
            Glide
                    .with(getApplicationContext())
                    .load(UserWeightDao.getInstance(getApplicationContext()).getProfile().getProfilePic())
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                    .into(binding.profileImage);
        }
        binding.toolbar.setNavigationOnClickListener(view -> binding.toolbar.post(new ProfileBackRunnable(this)));

        // Posted to the view's queue, so the gender highlight is applied after the current
        // main-thread work.
        binding.valueText.post(() -> {
            setGender(binding.valueText, userProfile.getGender() == 1);
        });

        // Called last, so every listener set above sees editing as true from the first touch.
        enableEditing();

    }

    /**
     * Maps 1–12 to short English month names; September is the four-letter "Sept".
     */
    private String monthName(int month) {
        switch (month) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sept";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
            // Any other value returns null, which string concatenation in the date label prints as
            // "null", for example "1 null 1990".
            default:
                return null;
        }
    }
}
