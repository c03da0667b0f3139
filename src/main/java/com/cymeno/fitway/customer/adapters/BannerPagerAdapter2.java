/*
 * Feeds a ViewPager with banner pages, one per image URL, each drawn as the background of the
 * inflated item's layout. The URL's query string after ?section= decides what a tap does. For an
 * onlinept banner, a tap reads a trainer id and pack id, asks the server for the user's online-PT
 * status, and opens either the session booking screen or the payment summary, depending on the
 * reply. The URL list is held by reference and its size is the page count, so the caller must
 * notify the adapter after changing it.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cymeno.fitway.customer.activities.PTSessionBookingActivity;
import com.cymeno.fitway.customer.activities.PtPaymentSummaryActivity;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerPagerAdapter2 extends PagerAdapter {

    /**
     * Must be an Activity, because instantiateItem casts it to get a layout inflater; it is also
     * used to start activities and show toasts.
     */
    private Context context;
    private ArrayList<String> imageUrls;

    public BannerPagerAdapter2(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated without attaching, because the view is added to the container only at the end,
        // after its tap handling is set up.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.image_item, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        final LinearLayout layout = view.findViewById(R.id.layout);


        // The image becomes the layout's background through a CustomTarget rather than going into
        // an ImageView; the logo placeholder is used while it loads.
        Glide.with(context).load(imageUrls.get(position))
                .placeholder(R.drawable.img_cymeno_logo).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, the background falls back to the drawable Glide
                // passes in.
                layout.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                layout.setBackground(resource);
            }
        });


        // Example: a URL ending in ?section=onlinept&trainer=5&pack=9 gives the query
        // onlinept&trainer=5&pack=9 and the section onlinept. A URL without ?section= makes the
        // [1] index throw, which is caught below, so that page is still shown but gets no click
        // listener.
        try {
            // The banner URL carries the target section and its ids in the query string
            String query = imageUrls.get(position).split("\\?section=")[1];
            String section = query.split("&")[0];
            Log.i("yogData", query);
            Log.i("yogData", section);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (section.equals("onlinept")) {
                        // Parsed only when tapped, and by position rather than key name: the
                        // second &-piece is the trainer id and the third is the pack id, so the
                        // example above gives 5 and 9.
                        int trainerId = Integer.parseInt(query.split("&")[1].split("=")[1]);
                        int packId = Integer.parseInt(query.split("&")[2].split("=")[1]);
                        fetchPtStatus(trainerId, packId);
                    } else if (section.equals("product")) {
                        int id = Integer.parseInt(query.split("&")[1].split("=")[1]);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            finishUpdate(container);
        }

        // Reached whether or not parsing succeeded, so every URL gets a page.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view is the key object.
        container.removeView((View) object);
    }

    /**
     * Posts the user id and app name to the online-PT status endpoint and routes on the reply; the
     * banner's trainerId and packId are used only when a successful reply's message is not ok.
     */
    private void fetchPtStatus(final int trainerId, final int packId) {

        JSONObject object = new JSONObject();
        // If the profile lookup throws, the error is printed and the request is still sent with
        // whatever fields were put before it.
        try {
            object.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            object.put("appName", context.getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                NetworkUtils2.onlinePtStatusUrl, object, response -> {
            try {
                Log.d("getPtStatus", response.toString());
                // A false or absent success flag does nothing visible; a network error shows a short message.
                if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                    // A successful reply with message ok must carry a data object holding all five
                    // integer fields; a missing field throws a JSONException, which is caught
                    // below, and no screen opens.
                    if (response.getString("message").equals("ok")) {
                        JSONObject data = response.getJSONObject("data");
                        int days = data.getInt("remaining_days");
                        int ptTrainerId = data.getInt("trainer_id");
                        int billId = data.getInt("bill_id");
                        int packType = data.getInt("pack_type");
                        int maxMembers = data.getInt("max_members");

                        // The extra keys here must match the names the booking screen reads; note
                        // the mix of billId with snake_case keys.
                        Intent intent = new Intent(context, PTSessionBookingActivity.class);
                        intent.putExtra("days", days);
                        intent.putExtra("trainer_id", ptTrainerId);
                        intent.putExtra("billId", billId);
                        intent.putExtra("pack_type", packType);
                        intent.putExtra("max_members", maxMembers);
                        context.startActivity(intent);
                    } else {
                        // Any other message on a successful reply opens the payment summary,
                        // tagged with from=banner, with the ids parsed from the banner URL.
                        Intent intent = new Intent(context, PtPaymentSummaryActivity.class);
                        intent.putExtra("from", "banner");
                        intent.putExtra("trainerId", trainerId);
                        intent.putExtra("packId", packId);
                        context.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            Log.e("getPtStatus", String.valueOf(error));
            Toast.makeText(context, "Could not load details, please try again", Toast.LENGTH_SHORT).show();
        });

        // Adding request to request queue
        RequestQueueManager.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
}
