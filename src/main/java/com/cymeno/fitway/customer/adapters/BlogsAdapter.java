/*
 * Shows a list of FormatSpec items as cards in a horizontal list. Each card sets three texts from
 * format, pattern and key, and uses Glide to load the value into the image with a placeholder.
 * Tapping a card opens BlogsActivity and passes the item's unit as the "url" extra. The adapter
 * keeps the list reference it was given, so the list it reads is the caller's list.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.BlogsActivity;
import com.cymeno.fitway.customer.model.FormatSpec;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class BlogsAdapter extends RecyclerView.Adapter<BlogsAdapter.BlogViewHolder> {

    private ArrayList<FormatSpec> blogs;
    private Context context;

    public BlogsAdapter(Context context, ArrayList<FormatSpec> blogs) {
        this.context = context;
        this.blogs = blogs;
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blogs_horizontal_list_item, parent, false);
        return new BlogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BlogViewHolder holder, int position) {
        final FormatSpec blog = blogs.get(position);
        // Prepending "" turns any value into text, so a null field shows as the word "null" rather
        // than failing.
        holder.nameText.setText("" + blog.getFormat());
        holder.designationText.setText("" + blog.getPattern());
        holder.headerText.setText("" + blog.getKey());
        // The placeholder drawable stays in the image view until Glide finishes loading the value.
        Glide.with(context)
                .load(blog.getValue())
                .placeholder(R.drawable.img_male)
                .into(holder.profileImage);
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BlogsActivity.class);
                // BlogsActivity reads this extra under the key "url", so the key must match there.
                intent.putExtra("url",blog.getUnit());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so a holder is
        // only recycled into the same position.
        return position;
    }

    protected static class BlogViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView nameText;
        protected TextView designationText;
        protected TextView headerText;
        ImageView profileImage;
        ConstraintLayout mainLayout;

        public BlogViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.profileImage = itemView.findViewById(R.id.image_prof);
            this.nameText = itemView.findViewById(R.id.name);
            this.designationText = itemView.findViewById(R.id.designation);
            this.headerText = itemView.findViewById(R.id.header);
            this.mainLayout = itemView.findViewById(R.id.mainLayout);
        }

    }
}
