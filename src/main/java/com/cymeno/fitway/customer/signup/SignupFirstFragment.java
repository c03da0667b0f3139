/*
 * Collects the first page of signup data (name, birth date, weight, height, gender and an optional
 * cropped photo) and writes each value straight into the UserProfile2 object obtained from
 * AuthActivity. Every input handler stores its value on signupData, refreshes its label and then
 * calls updateNextButtonState, which enables textView6 only once all required fields are filled.
 * After layout, populateFields replays the stored values into the widgets, so returning to this
 * screen restores earlier input. The cropper is started against the host activity, so its result
 * returns there; setProfileImage is the public entry that shows a bitmap, shrinks it to 500x500,
 * Base64-encodes it and stores it on the profile.
 */
package com.cymeno.fitway.customer.signup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.binding.EditProfileBinding;
import com.cymeno.fitway.customer.callbacks.ItemCallback;
import com.cymeno.fitway.customer.dialog.BirthdayDialog;
import com.cymeno.fitway.customer.dialog.WeightPickerDialog;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.ProgressListener;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

public class SignupFirstFragment extends Fragment {

    /**
     * Assigned in onCreateView, so every method that touches views must run after the view exists.
     */
    private EditProfileBinding binding;

    /**
     * Cast in onCreate; attaching this fragment to any other activity type throws
     * ClassCastException.
     */
    private AuthActivity activity;

    /**
     * Taken from getAuthData in onCreate; all edits here go straight into that object and nothing
     * copies it.
     */
    UserProfile2 signupData;
    /**
     * Kept so that a second tap dismisses the dialog that is already open before a new one is
     * created.
     */
    private BirthdayDialog birthDatePickerDialog;
    WeightPickerDialog numberPickerDialog;

    /**
     * Also clears focus from the name field, so the cursor does not stay there after the keyboard
     * is hidden.
     */
    private void dismissKeyboard(View view) {
        activity.hideKeyboard(view);
        binding.editText.clearFocus();
    }

    /**
     * The callback stores the chosen date and formats the label as "day Mon year", for example day
     * 5, month 3, year 1990 gives "5 Mar 1990".
     */
    private void showBirthDatePicker(View v) {
        ItemCallback callback = new ItemCallback() {
            @Override
            public void onItem(BirthDate birthDate) {
                signupData.setDateOfBirth(birthDate);
                binding.textView1.setText(birthDate.getDay() + " " + monthName(birthDate.getMonth()) + " " + birthDate.getYear());
            }
        };

        // Reopening starts from the saved date; without one the dialog starts from a fixed
        // default.
        BirthDate preSelected = signupData.getDateOfBirth() != null ? signupData.getDateOfBirth() : new BirthDate(1990, 1, 0);

        // Remove existing instance
        if (birthDatePickerDialog != null) {
            birthDatePickerDialog.dismiss();
        }

        birthDatePickerDialog = new BirthdayDialog(v.getContext(), callback, preSelected);
        // The animation style goes on the window attributes before show() so the opening
        // transition uses it.
        birthDatePickerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        birthDatePickerDialog.show();
    }

    /**
     * Opens a square crop (fixed aspect ratio) whose result is between 1000 and 4000 px per side;
     * because it starts on the activity, the crop result is delivered to AuthActivity.
     */
    private void launchImageCropper() {
        // start picker to get image for cropping and then use the image in cropping activity
        CropImage.ActivityBuilder builder = CropImage.activity();
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.setMinCropResultSize(1000, 1000);
        builder.setMaxCropResultSize(4000, 4000);
        builder.setCropShape(CropImageView.CropShape.RECTANGLE);
        builder.setFixAspectRatio(true);
        builder.start(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and signupData are resolved here, before any view exists, so every listener set
        // up later can rely on them.
        activity = (AuthActivity) getActivity();
        signupData = activity.getAuthData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_signup_first, container, false);
        activity.hideKeyboard(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(view.getContext(), R.color.white));

        // Next starts disabled; the posted populateFields call decides its real state once stored
        // values are replayed.
        binding.textView6.setEnabled(false);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted so the back press runs after the current click dispatch has returned.
                binding.toolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.onBackPressed();
                    }
                });
            }
        });

        // The frame and the avatar both open the same cropper.
        binding.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageCropper();
            }
        });

        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageCropper();
            }
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and also when populateFields calls setText, keeping the
                // name and the button state in sync.
                signupData.setName(s.toString());
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(v);
                showBirthDatePicker(v);
            }
        });


        binding.textView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(v);
                // Range 30 to 200 kg in steps of 1, starting at the stored weight or at 65 when
                // none is stored.
                int weight = signupData.getWeight() > 0 ? signupData.getWeight() : 65;
                ChartConfig config = new ChartConfig(30, 200, getString(R.string.weight_text), " " + getString(R.string.text_kg), weight, 1);
                showNumberPicker(config, new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        signupData.setWeightWithGoal(progress);
                        binding.textView7.setText(progress + " " + getString(R.string.text_kg));
                        updateNextButtonState();
                    }
                });
            }
        });


        binding.textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(v);
                // Range 10 to 300 cm in steps of 1, starting at the stored height or at 170.
                int height = signupData.getHeight() > 0 ? signupData.getHeight() : 170;
                ChartConfig config = new ChartConfig(10, 300, getString(R.string.height_text), getString(R.string.cm), height, 1);
                showNumberPicker(config, new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        signupData.setHeight(progress);
                        binding.textView5.setText(progress + getString(R.string.cm));
                        updateNextButtonState();
                    }
                });
            }
        });

        // Selects gender 1, highlights this option and dims textView2; the textView2 handler below
        // is its mirror with gender 0.
        binding.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(v);
                signupData.setGender(1);
                binding.textView3.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.background_rounded_blue));
                binding.textView3.setTextColor(Color.WHITE);
                activity.tintCompoundDrawables(binding.textView3, R.color.white);

                binding.textView2.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.transparent));
                binding.textView2.setTextColor(ContextCompat.getColor(v.getContext(), R.color.theme_light_grey_bdbfc2));
                activity.tintCompoundDrawables(binding.textView2, R.color.theme_light_grey_bdbfc2);
                updateNextButtonState();
            }
        });

        binding.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(v);
                signupData.setGender(0);
                binding.textView2.setBackground(ContextCompat.getDrawable(v.getContext(), R.drawable.background_rounded_blue));
                binding.textView2.setTextColor(Color.WHITE);
                activity.tintCompoundDrawables(binding.textView2, R.color.white);
                binding.textView3.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.transparent));
                binding.textView3.setTextColor(ContextCompat.getColor(v.getContext(), R.color.theme_light_grey_bdbfc2));
                activity.tintCompoundDrawables(binding.textView3, R.color.theme_light_grey_bdbfc2);
                updateNextButtonState();
            }
        });

        // Reachable only while textView6 is enabled, that is, when updateNextButtonState has found
        // every field filled.
        binding.textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hideKeyboard(v);
                dismissKeyboard(v);
                activity.showSignUpOtpFragment();
            }
        });

        // Posted so the widgets are laid out first; populateFields relies on the click listeners
        // registered above for performClick.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                populateFields();
            }
        });
    }

    /**
     * The photo is kept as a Base64 string under the alternatePhone field, so a non-null value is
     * decoded and shown again.
     */
    private void populateFields() {
        String name = signupData.getName() != null ? signupData.getName() : "";
        String image = signupData.getAlternatePhone();


        if (image != null) {
            loadImageFromBase64(image);
        }

        // Only a non-blank name is restored; setText fires the watcher, which writes the same name
        // back.
        if (!name.trim().equals("")) {
            binding.editText.setText(signupData.getName());
        }

        if (signupData.getDateOfBirth() != null) {
            binding.textView1.setText(signupData.getDateOfBirth().getDay() + " " + monthName(signupData.getDateOfBirth().getMonth()) + " " + signupData.getDateOfBirth().getYear());
        }

        if (signupData.getWeight() > 0) {
            binding.textView7.setText(signupData.getWeight() + " kg");
        }

        if (signupData.getHeight() > 0) {
            binding.textView5.setText(signupData.getHeight() + " cm");
        }

        // Gender 0 clicks textView2; any other value, 1 or not, clicks textView3, which stores
        // gender 1, so an unset gender defaults to the textView3 option.
        if (signupData.getGender() == 0) {
            binding.textView2.performClick();
        } else {
            binding.textView3.performClick();
        }

        updateNextButtonState();
    }

    /**
     * Requires a non-blank name, a birth date, positive weight and height, and gender 0 or 1; a
     * name of "  " trims to empty and keeps Next disabled.
     */
    private void updateNextButtonState() {
        boolean canContinue = false;

        String name = signupData.getName() != null ? signupData.getName() : "";

        if (!name.trim().equals("") && signupData.getDateOfBirth() != null && signupData.getWeight() > 0 && signupData.getHeight() > 0 && (signupData.getGender() == 0 || signupData.getGender() == 1)) {
            canContinue = true;
        }

        if (canContinue) {
            binding.textView6.setTextColor(ContextCompat.getColor(binding.textView6.getContext(), R.color.colorPrimary));
            activity.tintCompoundDrawables(binding.textView6, R.color.colorPrimary);
            binding.textView6.setEnabled(true);
        } else {
            binding.textView6.setTextColor(ContextCompat.getColor(binding.textView6.getContext(), R.color.theme_light_grey_bdbfc2));
            activity.tintCompoundDrawables(binding.textView6, R.color.theme_light_grey_bdbfc2);
            binding.textView6.setEnabled(false);
        }
    }

    /**
     * Decodes the string, shows the bitmap in the avatar, reveals linearLayout and returns the
     * bitmap; any exception, such as invalid Base64, is swallowed and null is returned.
     */
    public Bitmap loadImageFromBase64(String encodedImage) {
        // Decode the Base64 string into a byte array
        try {
            byte[] decodedBytes = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            RequestManager requestManager = Glide.with(binding.avatarImage);
            // Memory and disk caching are switched off for this request manager; the source is an
            // in-memory bitmap.
            requestManager.applyDefaultRequestOptions(RequestOptions.skipMemoryCacheOf(true));
            requestManager.applyDefaultRequestOptions(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
            requestManager.load(bitmap).into(binding.avatarImage);
            binding.linearLayout.setVisibility(View.VISIBLE);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * JPEG at quality 100; Base64.DEFAULT wraps the output with line breaks.
     */
    public String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * The full bitmap is shown, while only a 500x500 scaled copy is encoded and stored on the
     * profile; a 1200x1200 crop becomes 500x500, and a non-square input is stretched to that size.
     */
    public void setProfileImage(Bitmap bitmap) {
        RequestManager requestManager = Glide.with(binding.avatarImage);
        requestManager.applyDefaultRequestOptions(RequestOptions.skipMemoryCacheOf(true));
        requestManager.applyDefaultRequestOptions(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
        requestManager.load(bitmap).into(binding.avatarImage);
        binding.linearLayout.setVisibility(View.VISIBLE);
        int maxWidth = 500;
        int maxHeight = 500;
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        String imageEncoded = encodeBitmapToBase64(resizedBitmap);
        signupData.setAlternatePhone(imageEncoded);
        handleEncodedImage(imageEncoded);
    }

    private void handleEncodedImage(String imageEncoded) {

    }

    /**
     * Maps month numbers 1 to 12 to short labels.
     */
    private String monthName(int month) {
        switch (month) {
            case 1: return "Jan";
            case 2: return "Feb";
            case 3: return "Mar";
            case 4: return "Apr";
            case 5: return "May";
            case 6: return "Jun";
            case 7: return "Jul";
            case 8: return "Aug";
            case 9: return "Sept";
            case 10: return "Oct";
            case 11: return "Nov";
            case 12: return "Dec";
            default: return null;
        }
    }

    /**
     * The listener receives the value chosen in the dialog; an open dialog is dismissed first so
     * only one exists.
     */
    void showNumberPicker(ChartConfig config, final ProgressListener listener) {

        // Remove existing instance
        if (numberPickerDialog != null) {
            numberPickerDialog.dismiss();
        }

        numberPickerDialog = new WeightPickerDialog(getContext(), config, listener);
        numberPickerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        numberPickerDialog.show();
    }
}
