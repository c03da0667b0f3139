/*
 * Feeds a banner ViewPager where each page is an image loaded from a URL list, and the query part
 * of that same URL after "?section=" decides what a tap does. instantiateItem inflates the page,
 * sets the image as a background through Glide, and attaches a click listener. Depending on the
 * section, that listener either opens a web page directly or first asks the server for details.
 * fetchPtStatus and fetchProductDetail send a POST through the shared request queue and, on a
 * successful reply, start the matching activity. The context must be an Activity, since page
 * inflation casts it to one.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.cymeno.fitway.customer.activities.BlogsActivity;
import com.cymeno.fitway.customer.activities.PTSessionBookingActivity;
import com.cymeno.fitway.customer.activities.ProductDetailsActivity;
import com.cymeno.fitway.customer.activities.PtPaymentSummaryActivity;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The URL list is kept by reference and read on every getCount and instantiateItem call, so the
 * caller's list is the single source of pages.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imageUrls;

    public BannerPagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are keyed by their own root view, as instantiateItem returns it, so the object
        // handed back here is the view to detach.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Casting to Activity means a ClassCastException is thrown if the adapter was built with
        // any context that is not an Activity.
        View itemView = ((Activity) context).getLayoutInflater().inflate(R.layout.image_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        final LinearLayout linearLayout = itemView.findViewById(R.id.layout);
        // The image goes to the layout's background rather than to the ImageView; the logo
        // placeholder shows until the load finishes, and when Glide clears the target the
        // background falls back to the placeholder Glide passes in.
        Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.img_cymeno_logo).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                linearLayout.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                linearLayout.setBackground(resource);
            }
        });

        try {
            // The banner URL carries its click target as "?section=<type>&key=value&..."
            String params = imageUrls.get(position).split("\\?section=")[1];
            // For "img.jpg?section=product&id=42", params is "product&id=42" and section is
            // "product". A URL without "?section=" makes the split above yield one element, so
            // indexing [1] throws, the catch below swallows it and the page gets no click handler.
            final String section = params.split("&")[0];
            Log.i("yogData", params);
            Log.i("yogData", section);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sections other than these three leave the tap with no effect.
                    if (section.equals("onlinept")) {
                        // Trainer and pack ids are taken by position, as the second and third
                        // pairs, not by key name: "onlinept&t=5&p=9" gives trainerId 5 and packId
                        // 9.
                        int trainerId = Integer.parseInt(params.split("&")[1].split("=")[1]);
                        int packId = Integer.parseInt(params.split("&")[2].split("=")[1]);
                        fetchPtStatus(trainerId, packId);
                    } else if (section.equals("product")) {
                        // The product id is the value of the second pair, whatever its key is
                        // called.
                        int productId = Integer.parseInt(params.split("&")[1].split("=")[1]);
                        fetchProductDetail(productId);
                    } else if (section.equals("website")) {
                        // Everything after the first "=" of the first pair is the target URL, so
                        // it may itself hold "=" or "&".
                        String urlLink = params.substring(params.indexOf('&') + 1).split("=", 2)[1];
                        // The website target opens inside BlogsActivity, which receives the link
                        // as the "url" extra.
                        Intent intent = new Intent(context, BlogsActivity.class);
                        intent.putExtra("url", urlLink);
                        context.startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same view is both added to the container and returned as the page's key, which
        // isViewFromObject compares by identity and destroyItem removes.
        container.addView(itemView);
        return itemView;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    /**
     * Posts the user id and app name to the online-PT status endpoint and routes on the reply. A
     * "message" of "ok" opens session booking with the pack data the server returned. Any other
     * message on a successful reply opens the payment summary for the trainer and pack taken from
     * the banner.
     */
    private void fetchPtStatus(int trainerId, int packId) {

        JSONObject body = new JSONObject();
        // A failed put is only logged, so the request still goes out with whatever fields were
        // added before it.
        try {
            body.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            body.put("appName", context.getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, NetworkUtils2.onlinePtStatusUrl, body,
                response -> {
                    try {
                        Log.d("getPtStatus", response.toString());
                        // If the success flag is absent or false, nothing opens and nothing is
                        // shown; only a Volley error reaches the toast below.
                        if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                            if (response.getString("message").equals("ok")) {
                                JSONObject data = response.getJSONObject("data");

                                int remainingDays = data.getInt("remaining_days");
                                int assignedTrainerId = data.getInt("trainer_id");
                                int billId = data.getInt("bill_id");
                                int packType = data.getInt("pack_type");
                                int maxMembers = data.getInt("max_members");


                                // Booking receives the trainer and bill from the server's record,
                                // not the ids carried by the banner URL.
                                Intent intent = new Intent(context, PTSessionBookingActivity.class);
                                intent.putExtra("days", remainingDays);
                                intent.putExtra("trainer_id", assignedTrainerId);
                                intent.putExtra("billId", billId);
                                intent.putExtra("pack_type", packType);
                                intent.putExtra("max_members", maxMembers);
                                context.startActivity(intent);
                            } else {
                                // Here the banner's own trainerId and packId are passed on, tagged
                                // with from set to "banner".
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
                },
                error -> {
                    Toast.makeText(context, "Could not load details, please try again", Toast.LENGTH_SHORT).show();
                }
        );
        // Sending is asynchronous: this method returns at once, and any activity is started later
        // from the response callback.
        RequestQueueManager.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Loads one product by id and opens its details screen, packing the fields into a
     * WorkoutDetails object passed as a Serializable extra. Network errors are ignored here,
     * unlike fetchPtStatus, so a failed load shows nothing.
     */
    private void fetchProductDetail(int productId) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", UserWeightDao.getInstance(context).getProfile().getUserId());
            body.put("productId", productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, NetworkUtils2.productByIdUrl, body,
                response -> {
                    try {
                        Log.d("getProductDetail", response.toString());
                        if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                            // Only the first element of data is used; an empty array throws a
                            // JSONException, which is caught below, so no screen opens.
                            JSONObject jsonObject = response.getJSONArray("data").getJSONObject(0);
                            WorkoutDetails details = new WorkoutDetails();
                            details.setSubtitle(jsonObject.getString("product_name"));
                            details.setDescription(jsonObject.getString("desc"));
                            // The whole variant array is kept as one JSON string via markCooldown,
                            // while the first variant's fields go into the single-value setters
                            // below.
                            details.markCooldown(jsonObject.getJSONArray("prodDetails").toString());


                            JSONObject firstVariant = jsonObject.getJSONArray("prodDetails").getJSONObject(0);
                            // Readers of this object must use the same mapping: discounted price
                            // in difficulty, the cart flag in duration, the variant id in sets and
                            // the first image URL in title.
                            details.setDifficulty(firstVariant.getInt("discountedPrice"));
                            details.setDuration(firstVariant.getInt("isAddedToCart"));
                            details.setSets(firstVariant.getInt("id"));
                            details.setTitle((String) firstVariant.getJSONArray("images").get(0));

                            Intent intent = new Intent(context, ProductDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // The receiving activity has to read the extra under the key "user".
                            bundle.putSerializable("user", details);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                }
        );
        RequestQueueManager.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
}
