/*
 * Renders chat messages for LiveStreamActivity as rows with an avatar, the sender's name and the
 * message text. Each bind reads the ChatMessage at its position from the list held by reference.
 * The avatar URL is loaded into a CircleImageView through Glide, using request options built
 * around the trainer_new drawable.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.LiveStreamActivity;
import com.cymeno.fitway.customer.model.ChatMessage;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private ArrayList<ChatMessage> comments;
    private LiveStreamActivity activity;

    public CommentAdapter(LiveStreamActivity activity,
            ArrayList<ChatMessage> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    /**
     * Caches the row views found by id in comment_list_item, so binding does no lookups.
     */
    protected static class CommentViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        CircleImageView profileImage;
        protected TextView nameView;
        protected TextView calorieView;
        ImageView zoneColor;
        LinearLayout layout;

        public CommentViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.profileImage = (CircleImageView) view.findViewById(R.id.user_image);
            this.nameView = (TextView) view.findViewById(R.id.user_name);
            this.calorieView = (TextView) view.findViewById(R.id.calorie);
            this.zoneColor = (ImageView) view.findViewById(R.id.zone_color);
            this.layout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }

    /**
     * Every position gets its own view type, so a holder is only ever rebound to the same
     * position.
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
        return this.comments.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        ChatMessage message = comments.get(position);
        // Appending "" makes a null name show as the text "null".
        holder.nameView.setText(message.getName() + "");
        // The message body goes into the view whose id is calorie.
        holder.calorieView.setText((message.getMessage()));

        // Glide.with(activity) ties the load to the activity's lifecycle, so pending loads stop
        // when the activity is destroyed.
        Glide.with(activity).load(message.getAvatarUrl()).apply(new RequestOptions()
                .placeholder(R.drawable.trainer_new)
                .error(R.drawable.trainer_new)
                .transforms(new CenterCrop(), new RoundedCorners(30))).into(holder.profileImage);

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are inflated unattached from comment_list_item, and viewType is ignored.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_list_item, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        return viewHolder;
    }

}
