/*
 * Binds a list of PlanDetails to gym cards and opens ClubDetailsActivity with the tapped entry.
 * The fields are reused for gym data: description holds the logo URL, planCode the name, planName
 * the centre type, and price the distance in kilometres. Each card's width is set from the
 * activity's display width.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ClubDetailsActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.model.PlanDetails;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class GymListAdapter extends RecyclerView.Adapter<GymListAdapter.GymViewHolder> {

	private ArrayList<PlanDetails> gyms;
	private MainActivity activity;
	public GymListAdapter(MainActivity activity, ArrayList<PlanDetails> gyms) {
		this.activity = activity;
		this.gyms = gyms;
	}

	@Override
	public void onBindViewHolder(GymViewHolder holder, int position) {
		final PlanDetails planDetails = gyms.get(position);

		// img_male shows until the logo at the description URL loads.
		Glide.with(activity).load(planDetails.getDescription()).placeholder(R.drawable.img_male).into(holder.logo);

		holder.name.setText(planDetails.getPlanCode());
		holder.centerType.setText(planDetails.getPlanName());

		// Example: a price of 2.345 shows "Nearest Gym (2.3 km)".
		holder.distance.setText("Nearest Gym (" +String.format("%.1f",planDetails.getPrice())+" km)");

		// Each card is the screen width minus a fixed margin
		DisplayMetrics metrics = new DisplayMetrics();
		
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int width = metrics.widthPixels;
	    // On a 1080-pixel-wide display, each card is 880 pixels wide.
	    holder.itemView.getLayoutParams().width = width - 200;

	  
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity, ClubDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The whole PlanDetails object travels as a Serializable under the key "user".
				bundle.putSerializable("user", planDetails);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});
	}
	@Override
	public GymViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.gym_home_list_item, parent, false);

		return new GymViewHolder(view);
	}

	protected static class GymViewHolder extends RecyclerView.ViewHolder {

		protected TextView centerType, name, distance;
		protected View rootView;
		ImageView logo;

		public GymViewHolder(View view) {
			super(view);
			this.rootView = view;


			this.logo = view.findViewById(R.id.logo_img);
			this.name = view.findViewById(R.id.name);
			this.centerType = view.findViewById(R.id.center_type);
			this.distance = view.findViewById(R.id.distance);
		
		}
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position gets its own view type, so holders are not shared between positions.
		return position;
	}

	@Override
	public int getItemCount() {
		return gyms.size();
	}

}
