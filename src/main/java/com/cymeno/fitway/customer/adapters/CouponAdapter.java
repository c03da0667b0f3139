/*
 * Lists coupons inside a dialog on the payment summary screen, showing each coupon's code and
 * price. Tapping a coupon writes its price and id into the PtPaymentSummaryActivity's discount and
 * couponId fields. It then cancels the dialog passed in and asks the activity to refresh its price
 * display with the chosen code.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.PtPaymentSummaryActivity;
import com.cymeno.fitway.customer.binding.ItemTitleBinding;
import com.cymeno.fitway.customer.model.ProgressMetric;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private List<ProgressMetric> coupons;
    private PtPaymentSummaryActivity activity;
    private LayoutInflater inflater;
    /**
     * The dialog that hosts this list. It is cancelled once a coupon is picked.
     */
    Dialog dialog;



    public CouponAdapter(PtPaymentSummaryActivity activity, ArrayList<ProgressMetric> categories, Dialog dialogBox) {
        this.activity = activity;
        this.coupons = categories;
        this.dialog=dialogBox;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created once, from the first parent's context, and reused for every
        // later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        ItemTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.coupon_list_item, parent, false);
        return new CouponViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {

        final ProgressMetric entity = coupons.get(position);

        holder.binding.titleText.setText("Code : " + entity.getCouponCode());
        // Example: a coupon priced 50 shows as "Price : ", then the Rs string resource, a space
        // and 50.
        holder.binding.subtitleText.setText("Price : "+activity.getString(R.string.Rs)+" "+entity.getPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Both fields are written before updatePriceDisplay runs, so the new values are in
               // place when the activity redraws the price.
               activity.discount=entity.getPrice();
               activity.couponId =entity.getId();
                dialog.cancel();
                activity.updatePriceDisplay(entity.getCouponCode());
            }
        });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so a holder is never reused at another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Keeps the data binding so onBindViewHolder can reach titleText and subtitleText without
     * calling findViewById.
     */
    protected static class CouponViewHolder extends RecyclerView.ViewHolder {

        private ItemTitleBinding binding;

        public CouponViewHolder(ItemTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
