/*
 * Shows one row per ItemGroup, with its workout type as text and its icon loaded through Glide.
 * Tapping a row opens ClassDetailsActivity with that group's item list as the "detailsList" extra.
 * The list given to the constructor is held by reference, and the row count follows its size.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ClassDetailsActivity;
import com.cymeno.fitway.customer.model.CatalogItem;
import com.cymeno.fitway.customer.model.ItemGroup;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassViewHolder> {
    private Context context;
    private ArrayList<ItemGroup> classItems;
    /**
     * Holds the items of the group bound most recently. Every bind overwrites it, so it never
     * describes all rows at once.
     */
    ArrayList<CatalogItem> classes = new ArrayList<>();

    public ClassListAdapter(Context context, ArrayList<ItemGroup> classItems) {
        this.context = context;
        this.classItems = classItems;
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, final int position) {
        final ItemGroup workoutGroup = classItems.get(position);
        // Any exception from getItems or from get(0) on an empty list is only printed. The rest of
        // the row is still bound.
        try {
            classes = workoutGroup.getItems();
            Log.i("wClasses", classes.get(0).getDescription());
        }catch (Exception e){
            e.printStackTrace();
        }
        // The empty-string prefix shows a null workout type as "null".
        holder.classNameText.setText("" + workoutGroup.getWorkoutType());
        Glide.with(context).load(workoutGroup.getWorkoutIcon()).placeholder(R.drawable.classes).into(holder.classIcon);
        // The listener keeps the position from bind time and reads classItems again on click, so
        // it sends the group at that index when tapped.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClassDetailsActivity.class);
                // The ArrayList goes through the Serializable putExtra overload, so its
                // CatalogItem elements are serialized into the intent.
                intent.putExtra("detailsList", classItems.get(position).getItems());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.list_item_classes, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return classItems.size();
    }

    /**
     * Ids are the positions themselves, so an id only names the same group while the order stays
     * unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so a holder is only reused at the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class ClassViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected TextView classNameText;
        ImageView classIcon;

        public ClassViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.classNameText = view.findViewById(R.id.class_name);
            this.classIcon = view.findViewById(R.id.icon_class);
        }
    }
}
