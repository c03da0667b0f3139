/*
 * Runs a trainer-selection screen that fetches trainers for the signed-in user and switches a
 * single frame between an intro view and a list view. onCreate binds the layout, styles the
 * window, creates the handlers, starts loadTrainers and wires the two header texts to the two
 * fragments. loadTrainers posts the user id and app name, refills the public trainers list with
 * one Measurement per trainer, and only then shows the intro fragment. Every switch goes through
 * showFragment, which tags each fragment with its class's simple name and remembers the last one
 * shown in currentFragment, so a fragment is added once and found by tag afterwards.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cymeno.fitway.customer.binding.FrameCardBinding;
import com.cymeno.fitway.customer.trainers.TrainerIntroFragment;
import com.cymeno.fitway.customer.trainers.TrainersListFragment;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.statusbar.StatusBarHelper;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainersMainActivity extends AppCompatActivity {

    /**
     * Cleared and refilled in place on every successful response, so it always holds the trainers
     * from the latest reply; it stays empty if no reply arrives.
     */
    public ArrayList<Measurement> trainers = new ArrayList<>();

    public TrainersMainActivity() {
        new ArrayList<>();
    }

    /**
     * The field names are crossed: trainerFragment holds the TrainersListFragment and
     * trainerListFragment holds the TrainerIntroFragment. Both are created lazily and then reused,
     * so showFragment finds the same instance again by its tag.
     */
    TrainersListFragment trainerFragment;
    TrainerIntroFragment trainerListFragment;
    FrameCardBinding binding;
    FragmentManager fragmentManager;

    /**
     * The request is still sent if building the body fails; it then carries whichever fields were
     * put before the exception.
     */
    private void loadTrainers() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonObject.put("appName", getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ApiRequest.post(this, NetworkUtils2.onlinePtTrainerListUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    // The list is cleared before the status is checked, so a reply with a false or
                    // missing status leaves it empty.
                    trainers.clear();
                    Log.d("getTrainers", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        if (response.has("data") ) {

                            JSONObject jsonObject = (JSONObject) response.get("data");

                            JSONArray jsonArray = jsonObject.getJSONArray("trainerList");

                            // An empty trainerList shows a toast and returns before any fragment
                            // is shown, so the frame stays blank.
                            if (jsonArray.length() == 0) {
                                Toast.makeText(TrainersMainActivity.this, "No data found", Toast.LENGTH_LONG).show();
                                return;
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Measurement measure = new Measurement();
                                // The generic Measurement setters are reused as trainer fields: id
                                // to index, name to code, profile_pic to group, description to
                                // name, trainer_bio_link to label, fitness_level to position,
                                // trainer_designation to unit. A missing one of these keys throws
                                // JSONException, which ends the loop and leaves the list partly
                                // filled with no fragment shown.
                                measure.setIndex(object.getInt("id"));
                                measure.setCode(object.getString("name"));
                                measure.setGroup(object.getString("profile_pic"));
                                measure.setName(object.getString("description"));
                                measure.setLabel(object.getString("trainer_bio_link"));
                                measure.setPosition(object.getInt("fitness_level"));
                                measure.setUnit(object.getString("trainer_designation"));
                                // total_slots is the only optional field: if it is missing or not
                                // an integer, the trainer is kept with 0 slots instead of ending
                                // the loop.
                                try {
                                    measure.setMinValue(object.getInt("total_slots"));
                                } catch (Exception e) {
                                    measure.setMinValue(0);
                                }

                                trainers.add(measure);

                            }



                            // show first screen
                            if (trainerListFragment == null) {
                                trainerListFragment = TrainerIntroFragment.getInstance();
                            }
                            // The intro screen is first shown only here, after the whole list is
                            // built.
                            showFragment(trainerListFragment);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }

            // Network errors only show a toast; nothing is retried.
            @Override
            public void onError(VolleyError error) {
                Toast.makeText(TrainersMainActivity.this, "Unable to load trainers", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Set on every call to showFragment, even when its transactions throw, so it always names the
     * fragment most recently requested.
     */
    private Fragment currentFragment = null;

    /**
     * handle for showing the all other screens.
     *
     * @param fragment it is the fragment that will be display.
     */
    private void showFragment(Fragment fragment) {

        // Tagging by simple class name means at most one fragment per class can live in the frame.
        String fragmentStringTag = fragment.getClass().getSimpleName();

        try {
            if (fragmentManager == null)
                fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction();

            // The previous fragment gets its own transaction only when the class changes; asking
            // for the fragment already current skips this step. Example: with the intro current,
            // tapping detailText gives the intro fragment this transaction before the list
            // fragment is handled.
            if (currentFragment != null && !currentFragment.getClass().getSimpleName().equals(fragmentStringTag)) {
                FragmentTransaction ft1 = fragmentManager.beginTransaction();

                ft1.hide(fragmentManager.findFragmentByTag(currentFragment.getClass().getSimpleName()));

                ft1.commit();
            }

            // The first request for a fragment adds it to frameLayout under its tag; later
            // requests find the existing instance by that tag and take the else branch. Example:
            // intro, then list, then intro again reaches this else branch for the intro.
            if (fragmentManager.findFragmentByTag(fragmentStringTag) == null && !fragment.isAdded()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();

                ft.add(binding.frameLayout.getId(), fragment, fragmentStringTag);

                ft.commit();
            } else {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.show(fragmentManager.findFragmentByTag(fragmentStringTag));
                ft.commit();
            }
        } catch (Exception e) {
            // Any failure while switching is only printed, and currentFragment still moves to the
            // requested fragment.
            e.printStackTrace();
        }
        currentFragment = fragment;
    }

    /**
     * handle for showing what's next fragment.
     */
    public void showTrainerListFragment() {
        // Despite its name this shows the intro fragment, the same instance the titleText click
        // and the first load use.
        if (trainerListFragment == null) {
            trainerListFragment = TrainerIntroFragment.getInstance();
        }
        showFragment(trainerListFragment);
    }

    /**
     * Public entry point that shows the trainer list fragment, sharing the lazily created instance
     * with the detailText click.
     */
    public void showTrainerFragment() {
        if (trainerFragment == null) {
            trainerFragment = TrainersListFragment.getInstance();
        }
        showFragment(trainerFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Bind view
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_trainers_main);
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_trainers_main);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();

        // Make the status bar transparent
        StatusBarHelper.setDarkStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(), com.cymeno.fitway.mycfitness.R.color.transparent));


        // Enable full screen for api level 19+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen decorations, so content
            // can sit under the transparent status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // Create handlers
        HandlerFactory.createBackgroundHandler("auth_activity_background_handler");
        // Both handlers are created before the load starts.
        HandlerFactory.createMainHandler(this);


        // The request is asynchronous, so the click listeners below are set before its reply
        // arrives.
        loadTrainers();

        // detailText switches to the trainer list; titleText below switches back to the intro.
        binding.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trainerFragment == null) {
                    trainerFragment = TrainersListFragment.getInstance();
                }
                showFragment(trainerFragment);
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trainerListFragment == null) {
                    trainerListFragment = TrainerIntroFragment.getInstance();
                }
                showFragment(trainerListFragment);
            }
        });
    }


}
