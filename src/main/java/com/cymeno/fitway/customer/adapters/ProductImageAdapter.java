/*
 * Shows a product's images in a RecyclerView, one row per URL, each loaded by Glide into the row's
 * ImageView. The URL list is held by reference and read at bind time.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ImageViewHolder> {
    private Context context;
    private ArrayList<String> imageUrls;


    public ProductImageAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }


    @Override
    public ProductImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_details_image_item, parent, false);
        return new ImageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ProductImageAdapter.ImageViewHolder holder, int position) {

        // Loading into the ImageView lets Glide cancel any earlier load on a recycled row before
        // it starts this one.
        Glide.with(context).load(imageUrls.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Looks up the image view once per inflated row.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
