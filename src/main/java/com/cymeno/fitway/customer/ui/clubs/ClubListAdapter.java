/*
 * Lists PlanDetails items as club cards and opens ClubDetailsActivity for the tapped one. Each
 * card shows the plan code as the name, the plan name as the center type and an image loaded from
 * the description value. The price is formatted as a distance, and a zero price hides that row.
 * The tapped item is passed to the next screen as a serializable extra under the "user" key.
 */
package com.cymeno.fitway.customer.ui.clubs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ClubDetailsActivity;
import com.cymeno.fitway.customer.model.PlanDetails;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class ClubListAdapter extends RecyclerView.Adapter<ClubListAdapter.ClubViewHolder> {

    private ArrayList<PlanDetails> clubs;
    private Context context;

    public ClubListAdapter(Context cxt, ArrayList<PlanDetails> clubs) {
        this.context = cxt;
        this.clubs = clubs;
    }

    @Override
    public void onBindViewHolder(final ClubViewHolder holder, final int position) {

        PlanDetails club = clubs.get(position);



        // A TextView scrolls its marquee only while it is selected, so this turns scrolling on
        // when the layout asks for a marquee.
        holder.name.setSelected(true);
        holder.name.setText(club.getPlanCode());
        holder.centerType.setText(club.getPlanName());

        // Only exactly zero hides the row. Any other value is shown with one decimal in the
        // default locale, so 2.36 reads "2.4 km", and the separator may be a comma.
        if (club.getPrice() == 0) {
            holder.distanceLayout.setVisibility(View.GONE);
        } else {
            holder.distanceLayout.setVisibility(View.VISIBLE);
            holder.distance.setText(
                    String.format("%.1f", club.getPrice())
                            + " km");
        }

        Glide.with(context)
                .load(club.getDescription())
                .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.logo);

        // The lambda reads clubs.get(position) at tap time with the position captured at bind, so
        // it sends whatever item sits at that index then.
        holder.root.setOnClickListener(view -> {
            Intent intent = new Intent(context, ClubDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The whole PlanDetails object goes into the bundle, so it must be Serializable for
            // the extra to be written.
            bundle.putSerializable("user",clubs.get(position));
            intent.putExtras(bundle);

            context.startActivity(intent);
        });
    }

    @Override
    public int getItemViewType(final int position) {
        // One view type per position means each position inflates its own holder, and the distance
        // row's visibility never carries over to another row.
        return position;
    }

    @Override
    public ClubViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_clubs, parent, false);

        return new ClubViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return clubs.size();
    }

    public long getItemId(final int position) {
        return position;
    }

    protected static class ClubViewHolder extends RecyclerView.ViewHolder {

        protected View root;
        protected TextView name, centerType, distance;
        LinearLayout distanceLayout;
        ImageView logo;

        public ClubViewHolder(final View v) {
            super(v);

            // The root is kept so the whole card takes the click.
            root = v;

            logo = v.findViewById(R.id.logo_img);
            name = v.findViewById(R.id.name);
            centerType = v.findViewById(R.id.center_type);
            distance = v.findViewById(R.id.distance);
            distanceLayout = v.findViewById(R.id.distLayout);
        }
    }
}
