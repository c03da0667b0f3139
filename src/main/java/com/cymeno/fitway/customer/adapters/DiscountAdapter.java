/*
 * Lists offers as a horizontal row of captions and opens the store screen for whichever one is
 * tapped. Each tap builds an Intent for StoreActivityNew. The Intent carries the whole
 * WorkoutDetails item as a serialized extra, the type "offer", and the delivery pincode and
 * country. The pincode and country are read from HomeFragment3's static fields at the moment of
 * the tap.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.StoreActivityNew;
import com.cymeno.fitway.customer.challenge.HomeFragment3;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder> {

    /**
     * The Context from which StoreActivityNew is started.
     */
    private Context context;
    private ArrayList<WorkoutDetails> items;

    public DiscountAdapter(Context context, ArrayList<WorkoutDetails> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_horizontal_list_item, parent, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscountViewHolder holder,int position) {

        final WorkoutDetails entity = items.get(position);
        holder.nameView.setText(entity.getSubtitle());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, StoreActivityNew.class);
                Bundle bundle = new Bundle();
                // putSerializable stores the entity itself, so WorkoutDetails has to implement
                // Serializable for this call to compile.
                bundle.putSerializable("product", entity);
                intent.putExtras(bundle);
                intent.putExtra("type", "offer");
                // The static values are read when the tap happens, not at bind time. A change made
                // in HomeFragment3 after the list is shown is therefore still picked up.
                intent.putExtra("pincode", HomeFragment3.pinCode);
                intent.putExtra("country", HomeFragment3.deliveryCountry);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Per-position view types mean a holder is only ever bound at its own position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row root, which is the tap target, and the caption view.
     */
    protected static class DiscountViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView nameView;
        ImageView imageView;
        public DiscountViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = view.findViewById(R.id.name);
            imageView = view.findViewById(R.id.prof_img);
        }

    }

}
