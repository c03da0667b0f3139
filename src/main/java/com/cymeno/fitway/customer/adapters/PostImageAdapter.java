/*
 * Shows a list of Base64-encoded images. Each string is decoded to bytes and loaded by Glide into
 * its row, with a logo placeholder until it loads. Each row has a cancel button that removes its
 * image. Removal edits the same list object the caller passed in, so the caller also sees the
 * shorter list.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.mycfitness.R;

import java.util.List;

public class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.PostImageViewHolder> {

    List<String> imagePaths;
    Context context;

    public PostImageAdapter(Context context, List<String> imagePaths) {
        this.imagePaths = imagePaths;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PostImageViewHolder holder, int position) {
        // Decoding uses Base64.DEFAULT; a string that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        byte[] bytes = Base64.decode(imagePaths.get(position), Base64.DEFAULT);
        Glide.with(context).load(bytes).placeholder(R.drawable.img_cymeno_logo).into(holder.image);
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is removed. notifyDataSetChanged then rebinds
                // every row, so each listener gets its new position.
                imagePaths.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public PostImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_image_list_item, parent, false);
        return new PostImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }

    class PostImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image, cancelButton;

        public PostImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            cancelButton = itemView.findViewById(R.id.cancel);
        }
    }
}
