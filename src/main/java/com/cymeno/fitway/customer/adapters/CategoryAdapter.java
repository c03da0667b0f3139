/*
 * Shows a list of WorkoutDetails as category tiles, each with a text label and a remotely loaded
 * image, and opens StoreActivity for the tapped tile. RecyclerView calls onCreateViewHolder to
 * inflate a tile, then onBindViewHolder to fill it from the list at that position. The tile whose
 * getSets() value equals selectedCategoryId is tinted pink.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.StoreActivity;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    private Context context;
    private ArrayList<WorkoutDetails> categories;
    /**
     * Compared with each item's getSets() value during binding, and the matching tile gets the
     * pink tint. As an int field it starts at 0.
     */
    int selectedCategoryId;

    public CategoryAdapter(Context context, ArrayList<WorkoutDetails> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_item, parent, false);

        return new CategoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {

        WorkoutDetails category = categories.get(position);

        // The label comes from getSubtitle(), and Glide loads the image from the getTitle() value,
        // with the logo shown while it loads.
        holder.nameText.setText(category.getSubtitle());
        Glide.with(context).load(category.getTitle()).placeholder(R.drawable.img_cymeno_logo).into(holder.imageView);

        if (category.getSets() == selectedCategoryId) {
            holder.container.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.pink_200));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreActivity.class);
                // The item's getSets() value is sent as the "categoryId" extra, so StoreActivity
                // receives the same number that the highlight check uses.
                intent.putExtra("categoryId", category.getSets());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position, never for a different row.
        return position;
    }

    protected static class CategoryHolder extends RecyclerView.ViewHolder {
        protected TextView nameText;
        ImageView imageView;
        protected View container;

        public CategoryHolder(View itemView) {
            super(itemView);

            container = itemView;
            nameText = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.prof_img);
        }
    }
}
