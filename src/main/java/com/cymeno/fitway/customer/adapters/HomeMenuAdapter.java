/*
 * Shows the home screen's service tiles and opens a screen for the tapped tile. onBindViewHolder
 * matches each tag's text exactly against a fixed set of labels twice: once to pick the tile
 * image, and again on tap to pick where to go. Every label except "Workout Programs" starts an
 * activity directly. For that label, checkWorkoutProgram first asks the server which of two
 * workout screens to open.
 */
package com.cymeno.fitway.customer.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.BlogsActivity;
import com.cymeno.fitway.customer.activities.DoctorCunsultationActivity;
import com.cymeno.fitway.customer.activities.DoctorsListActivity;
import com.cymeno.fitway.customer.activities.LiveSessiosActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.TrainersMainActivity;
import com.cymeno.fitway.customer.activities.WorkoutPlanActivity;
import com.cymeno.fitway.customer.activities.WorkoutProgramActivity;
import com.cymeno.fitway.customer.model.Tag;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MenuViewHolder>{
    /**
     * Supplies the context for Glide, toasts and network calls, and starts every destination
     * screen.
     */
    private MainActivity activity;
    private ArrayList<Tag> items;

    public HomeMenuAdapter(MainActivity activity, ArrayList<Tag> items) {
        this.activity = activity;
        this.items = items;

        SharedPreferences sharedPreferences = activity.getSharedPreferences(NetworkUtils2.agoraKey, Context.MODE_PRIVATE);
        sharedPreferences.edit();
    }

    @Override
    public HomeMenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.athome_list_item, parent, false);

        return new HomeMenuAdapter.MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeMenuAdapter.MenuViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Tag tag = items.get(position);
        // Labels are compared with equals, so any difference in case or spacing matches nothing. A
        // tag text outside these nine labels gets no image load, and tapping it does nothing. Each
        // icon is a local drawable, with img_male shown while Glide loads it.
        if (tag.getText().equals("Live Classes")){
            Glide.with(activity).load(R.drawable.live_class_home)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }else if (tag.getText().equals("Workout Programs")){
            Glide.with(activity).load(R.drawable.workout_program_home)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }else if (tag.getText().equals("Personal Training")){
            Glide.with(activity).load(R.drawable.pt_home)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }else if (tag.getText().equals("Doctor Consultation")){
            Glide.with(activity).load(R.drawable.ic_doctor)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }else if (tag.getText().equals("Nutrition Consultation")){
            Glide.with(activity).load(R.drawable.ic_diet)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }else if (tag.getText().equals("Yoga Classes")){
            Glide.with(activity).load(R.drawable.ic_meditation)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }else if (tag.getText().equals("Group Training")){
            Glide.with(activity).load(R.drawable.ic_group)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }else if (tag.getText().equals("Therapy Session")){
            Glide.with(activity).load(R.drawable.ic_physical)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }else if (tag.getText().equals("Diet Food")){
            Glide.with(activity).load(R.drawable.paushtikk)
                    .placeholder(R.drawable.img_male)
                    .into(holder.imageView);
        }


        holder.nameView.setText(tag.getText());
        // At tap time the listener repeats the label checks on the tag captured during bind.
        holder.itemView.setOnClickListener(v -> {
            if (tag.getText().equals("Live Classes")){
                Intent intent = new Intent(activity, LiveSessiosActivity.class);
                // Live Classes, Group Training and Yoga Classes all open LiveSessiosActivity and
                // differ only in the segmentType extra: 1, 2 and 3.
                intent.putExtra("segmentType", 1);
                activity.startActivity(intent);
            }else if (tag.getText().equals("Workout Programs")){
                checkWorkoutProgram();
            }else if (tag.getText().equals("Personal Training")){
                Intent intent = new Intent(activity, TrainersMainActivity.class);
                activity.startActivity(intent);
            }else if (tag.getText().equals("Doctor Consultation")){
                // Doctor Consultation and Therapy Session open the same activity and each passes
                // its own label text as the type extra.
                Intent intent = new Intent(activity, DoctorCunsultationActivity.class);
                intent.putExtra("type", tag.getText());
                activity.startActivity(intent);
            } else if (tag.getText().equals("Therapy Session")){
                Intent intent = new Intent(activity, DoctorCunsultationActivity.class);
                intent.putExtra("type", tag.getText());
                activity.startActivity(intent);
            }else if (tag.getText().equals("Nutrition Consultation")){
                // Nutrition Consultation passes the integer 2 as type, while the two consultation
                // labels above pass a string under the same key.
                Intent intent = new Intent(activity, DoctorsListActivity.class);
                intent.putExtra("type", 2);
                activity.startActivity(intent);
            }else if (tag.getText().equals("Yoga Classes")){
                Intent intent = new Intent(activity, LiveSessiosActivity.class);
                intent.putExtra("segmentType", 3);
                activity.startActivity(intent);
            }else if (tag.getText().equals("Group Training")){
                Intent intent = new Intent(activity, LiveSessiosActivity.class);
                intent.putExtra("segmentType", 2);
                activity.startActivity(intent);
            }else if (tag.getText().equals("Diet Food")){
                // Diet Food opens BlogsActivity with a fixed address in the url extra.
                Intent intent = new Intent(activity, BlogsActivity.class);
                intent.putExtra("url", "https://www.healthyfood.example/");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for that same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sends the user id and the app name string resource to the status endpoint, and the reply
     * decides which workout screen opens.
     */
    private void checkWorkoutProgram() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
            jsonObject.put("appName", activity.getString(com.razorpay.R.string.app_name));
        } catch (Exception e) {
            // Any exception while building the body, runtime ones included, is printed, and the
            // request still goes out with the fields set before it.
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.onlinePtStatusUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getPtStatus", response.toString());
                    // When the success flag is missing or false, no screen opens and no message is
                    // shown.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        JSONObject jsonObject = response.getJSONObject("workoutProgramData");
                        // isAvailble equal to 1 opens WorkoutPlanActivity with type "program"; any
                        // other value opens WorkoutProgramActivity.
                        if (jsonObject.getInt("isAvailble") == 1) {
                            Intent intent = new Intent(activity, WorkoutPlanActivity.class);
                            intent.putExtra("type", "program");
                            activity.startActivity(intent);
                        }else{
                            Intent intent = new Intent(activity, WorkoutProgramActivity.class);
                            activity.startActivity(intent);
                        }

                    }
                } catch (JSONException e) {
                    // A reply without a workoutProgramData object or without isAvailble ends here;
                    // it is only printed and no screen opens.
                    e.printStackTrace();
                }
            }

            // Network errors show a short message so the user knows to tap again.
            @Override
            public void onError(VolleyError error) {
                Log.e("getPtStatus", String.valueOf(error));
                Toast.makeText(activity, "Unable to load workout programs, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Holds the tile's image and label views, looked up once when each row is inflated, so binding
     * does not search the layout again.
     */
    protected static class MenuViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        ImageView imageView;
        protected TextView nameView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imageView =  itemView.findViewById(com.razorpay.R.id.image);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
