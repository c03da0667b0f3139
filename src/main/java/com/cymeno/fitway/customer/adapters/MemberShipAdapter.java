/*
 * Lists membership packages in a RecyclerView for MemberShipActivity and lets the user pick a bill
 * to download. Each row shows a package's name, fees, days and minutes, and is tinted green when
 * subscribed. Every row's bill button runs the same fetchBills, which posts the gym and user ids,
 * fills the bills list from the reply and shows a chooser of invoice numbers. The chooser's click
 * index is looked up in bills, so bills and the chooser items must stay in the same order; the
 * chosen bill id goes back to the activity's downloadInvoice.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.cymeno.fitway.customer.activities.MemberShipActivity;
import com.cymeno.fitway.customer.model.UserProfile;
import com.cymeno.fitway.customer.model.WorkoutStats;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberShipAdapter extends RecyclerView.Adapter<MemberShipAdapter.MemberShipViewHolder> {

    /**
     * Gym whose bills are requested; it is set once by the constructor.
     */
    int gymId;
    /**
     * Bills from the latest response, in the same order as the invoice numbers shown in the
     * chooser.
     */
    ArrayList<UserProfile> bills = new ArrayList<>();
    private MemberShipActivity activity;
    private ArrayList<WorkoutStats> packages;

    public MemberShipAdapter(MemberShipActivity activity, ArrayList<WorkoutStats> packages, int gymId) {
        this.activity = activity;
        this.packages = packages;
        this.gymId = gymId;
    }

    @Override
    public void onBindViewHolder(MemberShipViewHolder holder, int position) {
        WorkoutStats pack = packages.get(position);

        holder.packNameText.setText("" + pack.getPackName());
        // The currency sign comes from the Rs string resource, and the fees are appended exactly
        // as getPackFees returns them.
        holder.amountText.setText(activity.getString(R.string.Rs) + pack.getPackFees() + "");
        holder.durationText.setText("Days - " + pack.getDurationDays());
        holder.daysText.setText("Duration - " + pack.getDurationMins() + " mins");
        // There is no else branch. Because getItemViewType returns the position, a holder is only
        // rebound at that same position, so the green tint stays on its own row.
        if (pack.getSubscribed() == 1)
            holder.container.setBackground(ContextCompat.getDrawable(activity, R.color.green_100));
        // The click ignores which package was tapped: every row fetches the full bill list for
        // this gym and user.
        holder.billButton.setOnClickListener(view -> fetchBills());
    }

    @Override
    public MemberShipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_membership_package, parent, false);
        return new MemberShipViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each row's holder from being recycled into another
        // position, at the cost of no view reuse across rows.
        return position;
    }

    /**
     * Posts gymId and userId to the bills endpoint through ApiRequest; the reply is handled later
     * in the listener below.
     */
    private void fetchBills() {
        bills.clear();


        Log.i("gymIdy", gymId + " userId = " + UserWeightDao.getInstance(activity).getProfile().getUserId());
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("gymId", gymId);
            body.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
        } catch (org.json.JSONException e) {
            // A failed put is only logged; the request is still sent.
            e.printStackTrace();
        }
        ApiRequest.post(activity, NetworkUtils2.billsUrl, body, new ResponseListener() {
            @Override
            public void onSuccess(org.json.JSONObject response) {
                try {

                    // Bills are emptied again here so that overlapping responses never mix entries.
                    bills.clear();
                    Log.d("getBills", response.toString());
                    // A missing or false success flag, or a reply with no "data" key, ends
                    // silently with no toast.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = (JSONArray) response.get("data");
                            if (jsonArray.length() != 0) {
                                // items[i] and the i-th entry of bills come from the same bill,
                                // because bills was cleared above, so a chooser index maps
                                // straight back to its UserProfile.
                                String[] items = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject bill = jsonArray.getJSONObject(i);
                                    UserProfile userProfile = new UserProfile();
                                    // The chooser later reads the bill id back for the invoice
                                    // download.
                                    userProfile.setBillId(bill.getInt("id"));
                                    userProfile.setReservedText(bill.getString("invoice_num"));
                                    userProfile.setName(bill.getString("package_name"));
                                    // Bill fields are stored in a UserProfile: the invoice number
                                    // as reserved text, the package name as name and the fees as
                                    // reserved code.
                                    userProfile.setReservedCode(bill.getInt("package_fees"));
                                    bills.add(userProfile);
                                    items[i] = bill.getString("invoice_num");

                                }
                                showBillChooser(items);
                            } else {
                                // An empty data array is the only case that shows "No data found".
                                Toast.makeText(activity, "No data found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {
                Toast.makeText(activity, "Unable to fetch bills", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Shows the invoice numbers in a list dialog whose title is coloured red through HTML markup;
     * tapping entry i downloads bills.get(i).
     */
    private void showBillChooser(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(Html.fromHtml("<font color='#C62828'>Select Bill : </font>"));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Log.i("clickedy = ", "" + i);
                // bills.get(i) is correct only while bills still holds the entries this dialog was
                // built from.
                activity.downloadInvoice(bills.get(i).getBillId());


            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Caches the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    protected static class MemberShipViewHolder extends RecyclerView.ViewHolder {


        protected View itemView;
        protected TextView packNameText;
        protected TextView durationText;
        protected TextView amountText;
        protected TextView daysText;
        protected TextView billButton;
        /**
         * Row background that onBindViewHolder tints for subscribed packages.
         */
        LinearLayout container;

        public MemberShipViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            packNameText = itemView.findViewById(R.id.pack_name);
            durationText = itemView.findViewById(R.id.duration);
            daysText = itemView.findViewById(R.id.days);
            amountText = itemView.findViewById(R.id.amount);
            billButton = itemView.findViewById(R.id.bill);
            container = itemView.findViewById(R.id.linearLayout);
        }
    }
}
