/*
 * Lists SessionData packages as wallet cards. A tap opens TrainerSelectListActivity with the
 * chosen package and a "wallet" type. The SessionData fields are reused for wallet data: minutes
 * is shown as the amount, notes as the currency and reps as the number of days.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.TrainerSelectListActivity;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class WalletPackageAdapter extends RecyclerView.Adapter<WalletPackageAdapter.WalletViewHolder> {

	private ArrayList<SessionData> walletPackages;
	private Context context;
	public WalletPackageAdapter(Context context, ArrayList<SessionData> walletPackages) {
		this.context = context;
		this.walletPackages = walletPackages;
	}

	@Override
	public void onBindViewHolder(WalletViewHolder holder, int paramInt) {
		final SessionData walletPackage = walletPackages.get(paramInt);
		holder.name.setText(walletPackage.getName());
		holder.amount.setText(walletPackage.getMinutes()+ "");
		holder.currency.setText(walletPackage.getNotes());
		// Example: reps of 30 shows "30 days".
		holder.days.setText(walletPackage.getReps()+" days");

		 

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, TrainerSelectListActivity.class);
				Bundle bundle = new Bundle();
				// The package travels as a Serializable under "trainer", and the "type" extra is
				// set to "wallet".
				bundle.putSerializable("trainer", walletPackage);
				intent.putExtras(bundle);
				intent.putExtra("type", "wallet");
				context.startActivity(intent);
			}
		});
	}
	@Override
	public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.wallet_package_list_item, parent, false);

		WalletViewHolder gridViewHolder = new WalletViewHolder(view);
		return gridViewHolder;
	}

	protected static class WalletViewHolder extends RecyclerView.ViewHolder {

		protected TextView name, days, amount, currency;
		protected View rootView;

		public WalletViewHolder(View view) {
			super(view);
			this.rootView = view;


			// Views are looked up once from wallet_package_list_item.
			this.name = (TextView) view.findViewById(R.id.name);
			this.days = (TextView) view.findViewById(R.id.days);
			this.amount = (TextView) view.findViewById(R.id.amount);
			this.currency = (TextView) view.findViewById(R.id.currency);
		
		}
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so holders are not reused across positions.
		return position;
	}

	@Override
	public int getItemCount() {
		// One card per package.
		return walletPackages.size();
	}

}
