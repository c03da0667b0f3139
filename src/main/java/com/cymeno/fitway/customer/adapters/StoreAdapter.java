/*
 * Shows WorkoutDetails objects as store rows. Each row shows the subtitle as name, the Rs string
 * resource plus the difficulty value as price, and the title as image source. The add-to-cart
 * button is hidden when duration is 1. Tapping a row opens ProductDetailsActivity with the item
 * under "user", read from the list at click time.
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

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ProductDetailsActivity;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.mycfitness.R;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {
    private Context context;
    private ArrayList<WorkoutDetails> products;

    public StoreAdapter(Context context, ArrayList<WorkoutDetails> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, final int position) {
        final WorkoutDetails product = products.get(position);
        holder.nameText.setText(product.getSubtitle());
        // The currency text comes from resources and the number is appended. A difficulty of 499
        // shows the Rs string, a space, then 499.
        holder.priceText.setText(context.getString(R.string.Rs) + " " + product.getDifficulty());

        Glide.with(context).load(product.getTitle()).placeholder(R.drawable.img_cymeno_logo).into(holder.productImage);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                Bundle args = new Bundle();
                // Reads the list again by the bind-time position. The explicit cast matches the
                // Serializable overload of putSerializable.
                args.putSerializable("user", (Serializable) products.get(position));
                intent.putExtras(args);
                context.startActivity(intent);
            }
        });
        // Both branches set visibility, so a reused holder never keeps the previous row's button
        // state. A duration of 1 removes the button from layout with GONE, and any other value
        // shows it.
        if (product.getDuration() == 1) {
            holder.addCartButton.setVisibility(View.GONE);
        } else {
            holder.addCartButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.store_list_item, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they only identify a product while the list order is fixed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class StoreViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        ImageView productImage;
        protected TextView nameText;
        protected TextView priceText;
        ImageView addCartButton;


        public StoreViewHolder(View view) {
            super(view);
            this.rootView = view;
            // The image id is read from the com.razorpay R class, so store_list_item must hold a
            // view with that id.
            productImage = view.findViewById(com.razorpay.R.id.image);
            this.addCartButton = view.findViewById(R.id.add_cart);
            this.nameText = view.findViewById(R.id.name);
            this.priceText = view.findViewById(R.id.price);


        }
    }
}
