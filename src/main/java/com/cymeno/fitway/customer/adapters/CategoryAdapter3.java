/*
 * Shows a horizontal row of categories, each with a caption and a round image loaded by Glide, and
 * highlights the one whose id matches the id given at construction. Tapping a row hands that row's
 * id back to the StoreActivity through selectCategory. The adapter never changes selectedId
 * itself.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.StoreActivity;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CategoryAdapter3 extends RecyclerView.Adapter<CategoryAdapter3.CategoryViewHolder> {

    private ArrayList<WorkoutDetails> categories;
    private StoreActivity activity;
    /**
     * Id of the highlighted category, compared with each item's getSets value.
     */
    int selectedId;


    public CategoryAdapter3(StoreActivity activity, ArrayList<WorkoutDetails> categories, int selectedId) {
        this.activity = activity;
        this.categories = categories;
        this.selectedId=selectedId;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_horizontal_list_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder,int position) {

        final WorkoutDetails category = categories.get(position);
        holder.nameView.setText(category.getSubtitle());
        // getTitle supplies the image source and getSubtitle the caption. The logo placeholder
        // shows until Glide finishes loading.
        Glide.with(activity).load(category.getTitle()).placeholder(R.drawable.img_cymeno_logo).into(holder.imageView);

        // Only the matching item is tinted. Each position is its own view type, so a holder is
        // rebound only at the position it was created for.
        if(category.getSets()==selectedId){
            holder.rootView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.pink_200));
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The category id is passed rather than the adapter position, so the activity gets
                // the category's key.
                activity.selectCategory(category.getSets());

            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every item its own view type, so RecyclerView never moves a
     * holder to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    protected static class CategoryViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView nameView;
        CircleImageView imageView;
        public CategoryViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = view.findViewById(R.id.prof_img);
        }

    }

}
