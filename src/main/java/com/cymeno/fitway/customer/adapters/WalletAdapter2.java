/*
 * Shows family members for WalletActivity, each with a name and a profile image, and tints the
 * active member's row green. Tapping a member asks the activity to load that member's
 * transactions. It then marks only that member active and rebinds every row, so the tapped row is
 * the only green one. The active flag is stored on the Measurement records themselves, so the
 * selection is kept in the list the caller passed in.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.WalletActivity;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WalletAdapter2 extends RecyclerView.Adapter<WalletAdapter2.WalletViewHolder> {

    private WalletActivity activity;
    private ArrayList<Measurement> members;

    public WalletAdapter2(WalletActivity activity, ArrayList<Measurement> memberList) {
        this.activity = activity;
        this.members = memberList;
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
       final Measurement member = members.get(position);
        holder.nameText.setText(member.getCode());

        Glide.with(activity)
                .load(member.getGroup())
                 .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.profileImage);

        // The else branch resets a recycled view to white, so a holder reused from a formerly
        // active row does not stay green.
        if (member.isActive()) {
            holder.itemView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.green_400));
        } else {
            holder.itemView.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is widened to long for loadTransactions. Transactions are requested
                // before the highlight changes.
                activity.loadTransactions((long) member.getIndex());
                // Example with three members and position 1: member 0 becomes inactive, member 1
                // active, and member 2 inactive.
                for (int i=0; i< members.size(); i++) {
                    if (position == i) {
                        members.get(i).setActive(true);
                    } else {
                        members.get(i).setActive(false);
                    }
                }

                // A full rebind is needed because the previously active row can be anywhere in the
                // list and must lose its tint.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_list_item, parent, false);
        return new WalletViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class WalletViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView nameText;
        CircleImageView profileImage;

        public WalletViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            nameText = rootView.findViewById(R.id.name);
            profileImage = rootView.findViewById(R.id.profile_img);
        }
    }
}
