/*
 * Binds a list of Contact records to rows that each show a title and a remote image. Tapping a row
 * opens BlogsActivity with that record's link. The adapter keeps the list it is given and reads it
 * again on every bind, so any later change the caller makes to that list appears once the adapter
 * is notified.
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
import com.cymeno.fitway.customer.activities.BlogsActivity;
import com.cymeno.fitway.customer.model.Contact;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;


/**
 * Lists the club's social-media handles; tapping one opens its link in the blog screen.
 */
public class BlogListAdapter extends RecyclerView.Adapter<BlogListAdapter.BlogViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder both read this same list.
     */
    private ArrayList<Contact> handles;
    private Context context;

    public BlogListAdapter(Context context, ArrayList<Contact> handles) {
        this.context = context;
        this.handles = handles;
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.social_media_handle_list_item, parent, false);
        return new BlogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlogViewHolder holder, int position) {
        Contact handle = handles.get(position);

        // The title comes from getLastName and the image URL from getEmail, and the logo
        // placeholder shows while Glide loads the image.
        holder.titleText.setText(handle.getLastName());

        Glide.with(context)
                .load(handle.getEmail())
                .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.profileImage);

        // A new listener is built on each bind and captures this row's Contact, so a tap uses the
        // record most recently bound to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BlogsActivity.class);
                // The handle link passed under "url" comes from getFirstName.
                intent.putExtra("url",handle.getFirstName());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Ids and view types both equal the position, so each position has its own view type and
     * RecyclerView only reuses a holder for the same position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return handles.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's title and image views once per holder so that binding does not search the
     * layout again.
     */
    protected static class BlogViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected TextView titleText;
        ImageView profileImage;

        public BlogViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = itemView.findViewById(R.id.name);
            profileImage = itemView.findViewById(R.id.profile_img);
        }
    }

}
