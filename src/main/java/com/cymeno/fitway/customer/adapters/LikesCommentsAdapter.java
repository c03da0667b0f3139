/*
 * Lists the people who liked or commented, using Recipe records: getCategory supplies the name and
 * getImageUrl the avatar. The viewMode given at construction decides whether getIngredients is
 * shown as comment text. Mode 2 shows it, and other modes leave the comment view as the layout
 * defines it.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.model.Recipe;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LikesCommentsAdapter extends RecyclerView.Adapter<LikesCommentsAdapter.LikesCommentsHolder> {

    Context context;
    List<Recipe> comments;
    /**
     * Fixed for the adapter's lifetime. 2 is the only value that changes binding.
     */
    int viewMode;

    public LikesCommentsAdapter(Context context, List<Recipe> comments, int viewMode) {
        this.comments = comments;
        this.context = context;
        this.viewMode = viewMode;
    }

    @Override
    public LikesCommentsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.likes_comments_list_item, parent, false);

        return new LikesCommentsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LikesCommentsHolder holder, int position) {

        Recipe review = comments.get(position);
        holder.nameText.setText(review.getCategory());
        // Glide shows a male avatar drawable while the image loads.
        Glide.with(context).load(review.getImageUrl()).placeholder(R.drawable.img_male).into(holder.avatarImage);
        // mode 2 lists comments, so the comment text is shown as well
        if (viewMode == 2) {
            holder.commentText.setVisibility(View.VISIBLE);
            holder.commentText.setText(review.getIngredients());
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Looks up its views once. The avatar id is taken from the razorpay R class.
     */
    class LikesCommentsHolder extends RecyclerView.ViewHolder {

        protected TextView nameText, dateText, commentText;
        CircleImageView avatarImage;


        public LikesCommentsHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name);
            dateText = itemView.findViewById(R.id.date);
            commentText = itemView.findViewById(R.id.comment);
            avatarImage = itemView.findViewById(com.razorpay.R.id.image);
        }
    }
}
