/*
 * Lists coupons inside a dialog opened from PackageSummaryActivity, with each row showing the
 * coupon code and its price after the activity's currency string. Tapping a row writes the
 * coupon's price and id into the activity's public discount and couponId fields, cancels the
 * dialog, and then asks the activity to show price details for that code.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.PackageSummaryActivity;
import com.cymeno.fitway.customer.binding.ItemTitleBinding;
import com.cymeno.fitway.customer.model.ProgressMetric;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {

    /**
     * Supplies the currency string for each row and receives the chosen coupon through its
     * discount and couponId fields.
     */
    private PackageSummaryActivity activity;
    private LayoutInflater inflater;
    private List<ProgressMetric> coupons;
    Dialog dialog;

    public CouponListAdapter(PackageSummaryActivity activity, ArrayList<ProgressMetric> couponList, Dialog dialog) {
        this.activity = activity;
        this.coupons = couponList;
        this.dialog = dialog;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        ProgressMetric coupon = coupons.get(position);
        holder.binding.titleText.setText("Code : " + coupon.getCouponCode());
        holder.binding.subtitleText.setText("Price : " + activity.getString(R.string.Rs) + " "+coupon.getPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Both fields are set before showPriceDetails is called, so they already hold this
                // coupon's values during that call.
                activity.discount = coupon.getPrice();
                activity.couponId = coupon.getId();
                // The dialog is cancelled before the summary is updated, so the list closes as
                // soon as a coupon is picked.
                dialog.cancel();
                activity.showPriceDetails(coupon.getCouponCode());
            }
        });
    }


    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        ItemTitleBinding itemTitleBinding = DataBindingUtil.inflate(inflater, R.layout.coupon_list_item, parent, false);
        return new CouponViewHolder(itemTitleBinding);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    protected static class CouponViewHolder extends RecyclerView.ViewHolder {

        private ItemTitleBinding binding;

        public CouponViewHolder(ItemTitleBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
