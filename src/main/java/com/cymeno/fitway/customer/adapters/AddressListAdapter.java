/*
 * Shows the user's saved addresses in a RecyclerView, and adds delete and set-default buttons to
 * each row when AddressListActivity.fromSettings is set. Each row reads a Session from addresses
 * and uses the entry at the same index of addressIds as the server id, so the two lists must stay
 * in the same order. Delete first asks for confirmation. Delete and set-default both post userId
 * and addressId to the server, and on a true success flag they call activity.loadAddresses() to
 * refresh the list. Outside settings, tapping a row opens ProductSummaryActivity with the chosen
 * address.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.AddressListActivity;
import com.cymeno.fitway.customer.activities.ProductSummaryActivity;
import com.cymeno.fitway.customer.model.Session;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    /**
     * Owning screen. It supplies the Context for requests, dialogs and toasts, and loadAddresses()
     * for the refresh after a change.
     */
    private AddressListActivity activity;
    private ArrayList<Session> addresses;
    /**
     * Server ids that run parallel to addresses: index i here belongs to addresses.get(i).
     */
    private ArrayList<Integer> addressIds;

    public AddressListAdapter(AddressListActivity activity, ArrayList<Session> addresses, ArrayList<Integer> addressIds) {
        this.activity = activity;
        this.addresses = addresses;
        this.addressIds = addressIds;
    }

    /**
     * Sends the delete request only when online. Offline, the confirmed delete does nothing and
     * shows no message.
     */
    private void deleteAddress(Integer id) {
        if (NetworkUtils2.isOnline(activity)) {
            JSONObject object = new JSONObject();
            try {
                // If building the body throws, the exception is only printed and the request is
                // still posted with whichever fields were already put.
                object.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
                object.put("addressId", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequest.post(activity, NetworkUtils2.deleteAddressUrl, object,
                    new ResponseListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                Log.d("getGymDetail", response.toString());
                                // A response that lacks the success key, or has it false, leaves
                                // the list unchanged. Only a true flag shows the toast and
                                // reloads.
                                if(response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                                    Toast.makeText(activity, "Address deleted successfully!", Toast.LENGTH_LONG).show();
                                    // The row disappears through this reload from the activity;
                                    // the adapter never edits its own lists.
                                    activity.loadAddresses();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(activity, ""+e, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                        }
                    });
        }
    }

    /**
     * Same flow as deleteAddress but posts to setDefaultAddressUrl; on success the whole list is
     * reloaded through the activity.
     */
    private void setDefaultAddress(Integer id) {
        if (NetworkUtils2.isOnline(activity)) {
            JSONObject object = new JSONObject();
            try {
                object.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
                object.put("addressId", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequest.post(activity, NetworkUtils2.setDefaultAddressUrl, object,
                    new ResponseListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                Log.d("getGymDetail", response.toString());
                                if(response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                                    Toast.makeText(activity, "Default Address Set Successfully!", Toast.LENGTH_LONG).show();
                                    activity.loadAddresses();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(activity, ""+e, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                        }
                    });
        }
    }

    /**
     * Only "Yes" calls deleteAddress, and both buttons close the dialog. Because the dialog is
     * cancelable, back or an outside tap also dismisses it without deleting.
     */
    private void confirmDelete(Integer addressId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure, You want to delete this address?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        deleteAddress(addressId);
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        final Session address = addresses.get(position);
        holder.header.setText(address.getAuthor() + " " + address.getTitle());
        // The name comes from the stored user settings, not from the Session, so every row shows
        // the same name.
        holder.name.setText("Name : " + DatabaseManager.getInstance().getUserSettings().getName());
        holder.address.setText(address.getDate());
        // The "Mobile No" text is read from getDurationMillis.
        holder.phone.setText("Mobile No : " + address.getDurationMillis());

        // The delete button follows fromSettings alone; the default button is decided again by the
        // next check.
        if(!AddressListActivity.fromSettings) {
            holder.defaultButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
        else {
            holder.defaultButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        // This check runs after the settings check and keeps the default button hidden when not
        // opened from settings.
        if(address.getMaxHeartRate() == 1 || address.getSteps() == 2 || !AddressListActivity.fromSettings) {
            // Example: with fromSettings true, a row whose getMaxHeartRate() is 1 shows only
            // delete, while a row with getMaxHeartRate() 0 and getSteps() 0 shows both buttons.
            holder.defaultButton.setVisibility(View.GONE);
        }
        else {
            holder.defaultButton.setVisibility(View.VISIBLE);
        }

        // Row taps do nothing when the list was opened from settings.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!activity.fromSettings) {
                    Intent intent = new Intent(activity, ProductSummaryActivity.class);
                    intent.putExtra("address", address.getDate());
                    // The id is taken from addressIds at the bound position, so that list must be
                    // at least as long as addresses.
                    intent.putExtra("id", (Serializable) addressIds.get(position));
                    activity.startActivity(intent);
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. Because every position has its own view
                // type, a holder is only ever rebound to that same position.
                confirmDelete(addressIds.get(position));
            }
        });

        holder.defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDefaultAddress(addressIds.get(position));
            }
        });
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Ids and view types are both the raw position. RecyclerView pools holders by view type, so a
     * distinct type per position means no holder is shared across rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's views from address_list_item once, when the holder is created.
     */
    protected static class AddressViewHolder extends RecyclerView.ViewHolder {
        protected View root;
        protected TextView name;
        protected TextView header;
        protected TextView address;
        protected TextView phone;
        Button defaultButton;
        Button deleteButton;

        public AddressViewHolder(View view) {
            super(view);
            root = view;

            name = view.findViewById(R.id.name);
            header = view.findViewById(R.id.header);
            address = view.findViewById(R.id.address);
            phone = view.findViewById(R.id.phone);
            defaultButton = view.findViewById(R.id.defaultBtn);
            deleteButton = view.findViewById(R.id.deleteBtn);
        }
    }
}
