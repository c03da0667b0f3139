/*
 * Shows coupons, each ProgressMetric item giving a code and a price, inside a dialog belonging to
 * the trainer payment summary activity. Tapping a row writes the coupon's price and id straight
 * into that activity's discount and couponId fields, closes the dialog, and asks the activity to
 * apply the code. The list is held by reference and its size is the row count.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.TrainerPtPaymentSummaryActivity;
import com.cymeno.fitway.customer.binding.ItemTitleBinding;
import com.cymeno.fitway.customer.model.ProgressMetric;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponViewHolder> {

    private TrainerPtPaymentSummaryActivity activity;
    private List<ProgressMetric> coupons;
    private LayoutInflater inflater;
    /**
     * Closed with cancel when a coupon is picked, so any cancel listener set on it runs too.
     */
    Dialog dialog;

    public CouponsAdapter(TrainerPtPaymentSummaryActivity activity, ArrayList<ProgressMetric> coupons, Dialog dialog) {
        this.activity = activity;
        this.coupons = coupons;
        this.dialog=dialog;
    }

    protected static class CouponViewHolder extends RecyclerView.ViewHolder {

        private ItemTitleBinding binding;

        public CouponViewHolder(@NonNull ItemTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        final ProgressMetric coupon = coupons.get(position);

        holder.binding.titleText.setText("Code : " + coupon.getCouponCode());
        holder.binding.subtitleText.setText("Price : " + activity.getString(R.string.Rs) + " "
                + coupon.getPrice());
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The discount and id are set before the dialog closes and before applyCoupon
                // runs, so they are already in place when the activity handles the code.
                activity.discount = coupon.getPrice();
                activity.couponId = coupon.getId();
                dialog.cancel();
                activity.applyCoupon(coupon.getCouponCode());
            }
        });
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        final ItemTitleBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.coupon_list_item, parent, false);
        return new CouponViewHolder(binding);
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
        // Each position has its own view type, so RecyclerView only reuses a holder at the
        // position it was first bound to.
        return position;
    }
}
