/*
 * Lists memberships that can be converted and lets the user convert one. Each row shows the
 * package name, wallet amount, currency and adjusted expiry date, and its submit view calls
 * convertWallet for that row's GymMembership. convertWallet builds a JSON body from the membership
 * and the stored user id, shows a progress dialog and posts the body through ApiRequest. A
 * successful response tells the owning ConvertWalletActivity to reload its wallet bills, which is
 * why the adapter keeps that activity and not a plain Context.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ConvertWalletActivity;
import com.cymeno.fitway.customer.model.GymMembership;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertWalletAdapter extends RecyclerView.Adapter<ConvertWalletAdapter.ConvertWalletHolder> {
    private ArrayList<GymMembership> wallets;
    private ConvertWalletActivity activity;

    public ConvertWalletAdapter(ConvertWalletActivity activity, ArrayList<GymMembership> wallets) {
        this.activity = activity;
        this.wallets = wallets;
    }

    /**
     * Each click creates its own progress dialog, and the response listener below closes over that
     * instance.
     */
    private void convertWallet(GymMembership gymMembership){

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        JSONObject jsonBody = new JSONObject();
        // Every value except the two dates is prefixed with an empty string so it goes out as a
        // JSON string; for example, a gym id of 12 is sent as "12". The user id comes from the
        // user settings held by DatabaseManager.
        try {
            jsonBody.put("userId", "" + DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonBody.put("gymId", "" + gymMembership.getGymId());
            jsonBody.put("billId", "" + gymMembership.getMembershipId());
            jsonBody.put("walletAmount", "" + gymMembership.getWalletAmount());
            jsonBody.put("walletCurrency", "" + gymMembership.getWalletCurrency());
            jsonBody.put("walletExpiryDays", "" + gymMembership.getWalletExpiryDays());
            jsonBody.put("trainerId", "" + gymMembership.getTrainerId());
            jsonBody.put("crmUserId", "" + gymMembership.getCrmUserId());
            // Only the part before "T" of each access date is sent, so a timestamp becomes just
            // its date.
            jsonBody.put("accessStartDate", gymMembership.getAccessStartDate().split("T")[0]);
            jsonBody.put("accessEndDate", gymMembership.getAccessEndDate().split("T")[0]);
            jsonBody.put("additionalDays", "" + gymMembership.getAdditionalDays());
            jsonBody.put("oldPackageId", "" + gymMembership.getPackageId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.switchToWalletUrl, jsonBody, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The response is logged before the success check, whatever it contains.
                    Log.i("getResponse", response.toString());
                    // Only a response whose success flag is present and true dismisses the dialog,
                    // shows the toast and reloads the list through the activity.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "Converted Successfully", Toast.LENGTH_LONG).show();
                        activity.loadWalletBills();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    @Override
    public void onBindViewHolder(ConvertWalletHolder holder, int position) {
        final GymMembership gymMembership = wallets.get(position);
        holder.nameView.setText(gymMembership.getPackageName());
        // Formats to two decimals using the default locale, e.g. 1250.5 shows as "1250.50".
        holder.amountView.setText(""+String.format("%.2f", gymMembership.getWalletAmount()));
        holder.currencyView.setText(gymMembership.getWalletCurrency());
        // The display uses the adjusted access end date, while the request body sends the
        // unadjusted access start and end dates.
        String date = gymMembership.getAdjustedAccessEndDate().split("T")[0];
        holder.expiryView.setText("Expiry date : " + date);
        // A new listener is set on every bind, so the click converts the membership bound to this
        // row.
        holder.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertWallet(gymMembership);
            }
        });
    }

    @Override
    public ConvertWalletHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_convert_list_item, parent, false);
        return new ConvertWalletHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so recycled holders only return to the same row.
        return position;
    }

    protected static class ConvertWalletHolder extends RecyclerView.ViewHolder {
        protected View itemView;
        protected TextView nameView;
        protected TextView expiryView;
        protected TextView amountView;
        protected TextView currencyView;
        protected TextView submitView;

        public ConvertWalletHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.name);
            expiryView = (TextView) itemView.findViewById(R.id.days);
            amountView = (TextView) itemView.findViewById(R.id.amount);
            currencyView = (TextView) itemView.findViewById(R.id.currency);
            submitView = (TextView) itemView.findViewById(R.id.submit);
        }
    }
}
