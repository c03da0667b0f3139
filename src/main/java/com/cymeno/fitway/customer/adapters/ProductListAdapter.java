/*
 * Binds WorkoutDetails objects as product cards. The name is the subtitle, the brand text is the
 * image URL field, and two price lines each join the video URL field with the first
 * comma-separated part of the tag or equipment field. The second price line is struck through. The
 * first comma-separated part of the title is loaded as the picture, and tapping a card opens
 * ProductDetailsActivity with the whole object under "user".
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {
    private Context context;
    private ArrayList<WorkoutDetails> products;

    public ProductListAdapter(Context context, ArrayList<WorkoutDetails> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        final WorkoutDetails product = products.get(position);
        holder.nameText.setText(product.getSubtitle());
        holder.brandText.setText(product.getImageUrl());
        // Only the part before the first comma is used. A video URL field of "A" with a tag of
        // "10,20" shows "A 10", and a null tag throws NullPointerException.
        holder.priceText.setText(product.getVideoUrl() + " " + product.getTag().split(",")[0]);
        holder.actualPriceText.setText(product.getVideoUrl() + " " + product.getEquipment().split(",")[0]);
        // OR-ing in the flag keeps the view's other paint flags and adds strike-through. Setting
        // it again on a reused holder has no further effect.
        holder.actualPriceText.setPaintFlags(holder.actualPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String image = product.getTitle();
        // Without a comma the whole title is used as the image source.
        if (product.getTitle().contains(",")) {
            image = product.getTitle().split(",")[0];
        }

        Glide.with(context).load(image).placeholder(R.drawable.img_cymeno_logo).into(holder.productImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                Bundle args = new Bundle();
                // putSerializable accepts only Serializable, so this compiles only because
                // WorkoutDetails implements it. The object is serialized into the intent.
                args.putSerializable("user", product);
                intent.putExtras(args);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.products_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    protected class ProductViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        ImageView productImage;
        protected TextView nameText;
        protected TextView priceText;
        ImageView addCartButton;
        protected TextView actualPriceText;
        protected TextView brandText;


        public ProductViewHolder(View view) {
            super(view);
            this.rootView = view;
            // This image id comes from the com.razorpay R class, so products_list_item must
            // contain a view with that id.
            productImage = view.findViewById(com.razorpay.R.id.image);
            addCartButton = view.findViewById(R.id.add_cart);
            this.nameText = view.findViewById(R.id.name);
            this.priceText = view.findViewById(R.id.price);
            this.actualPriceText = view.findViewById(R.id.actualPrice);
            this.brandText = view.findViewById(R.id.brand);
        }
    }
}
