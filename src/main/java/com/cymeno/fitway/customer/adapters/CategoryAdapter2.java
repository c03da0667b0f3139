/*
 * Shows workout categories as a horizontal list of image-and-name tiles, and opens
 * StoreActivityNew for a category when its tile is tapped. Each WorkoutDetails supplies the image
 * URL through getTitle, the label through getSubtitle and the category id through getSets. A tap
 * also forwards the pin code and delivery country held in HomeFragment3's static fields. A tile
 * whose id equals selectedId is tinted pink.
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
import com.cymeno.fitway.customer.activities.StoreActivityNew;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.challenge.HomeFragment3;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    private Context context;

    private ArrayList<WorkoutDetails> categories;
    /**
     * Compared with each category's getSets value. It is package-private with a default of 0, so
     * unless it is assigned elsewhere, only a category whose sets value is 0 gets the tint.
     */
    int selectedId;

    public CategoryAdapter2(Context context, ArrayList<WorkoutDetails> categories) {
        this.context = context;
        this.categories = categories;
    }

    protected static class CategoryViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView nameView;
        ImageView imageView;

        public CategoryViewHolder(View view) {
            super(view);
            this.rootView = view;

            this.nameView = view.findViewById(R.id.name);
            imageView = view.findViewById(R.id.prof_img);
        }
    }

    /**
     * Per-position view types keep a pink-tinted holder on its own row, since bind sets the tint
     * but has no branch that clears it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final WorkoutDetails category = categories.get(position);
        holder.nameView.setText(category.getSubtitle());

        Glide.with(context)
                .load(category.getTitle())
                .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.imageView);
        // The comparison is int equality on the same value that is later sent as the id extra.
        if (category.getSets() == selectedId) {
            holder.rootView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.pink_200));
        }



        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The store opens with type "cat" and the category's sets value as id. pincode and
                // country are read when the tile is tapped, so they reflect HomeFragment3's values
                // at that moment, not at bind time.
                Intent intent=new Intent(context, StoreActivityNew.class);
                intent.putExtra("type","cat");
                intent.putExtra("id",category.getSets());
                intent.putExtra("pincode", HomeFragment3.pinCode);
                intent.putExtra("country", HomeFragment3.deliveryCountry);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Tiles are inflated unattached from category_horizontal_list_item_new, and viewType is
        // ignored.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_horizontal_list_item_new, parent, false);
        return new CategoryViewHolder(view);
    }
}
