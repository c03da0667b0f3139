/*
 * Shows purchase records as rows of order status, spend amount, currency and sale date. Each row
 * is filled in onBindViewHolder from the list passed to the constructor, and the static holder
 * caches the four text views.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.model.PurchaseRecord;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletHolder> {
    private ArrayList<PurchaseRecord> wallets;

    public WalletAdapter(Context context, ArrayList<PurchaseRecord> wallets) {
        this.wallets = wallets;
    }

    @Override
    public void onBindViewHolder(WalletHolder holder, int position) {
        final PurchaseRecord purchaseRecord = wallets.get(position);
        holder.nameView.setText(purchaseRecord.getOrderStatus());
        // The amount becomes text through string concatenation, so it shows in Java's default form
        // rather than with a fixed number of decimals.
        holder.amountView.setText(""+purchaseRecord.getSpendAmount());
        holder.currencyView.setText(purchaseRecord.getSpendCurrency());
        // Keeps only the text before the first "T", so an ISO-style timestamp shows as its date; a
        // value with no "T" is shown whole.
        String newDate = purchaseRecord.getSaleDate().split("T")[0];
        holder.dateView.setText(newDate);
    }

    @Override
    public WalletHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_list_item, parent, false);
        return new WalletHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so recycled holders only come back to the same row.
        return position;
    }

    /**
     * Static holder that looks up the name, date, amount and currency views once, when the row is
     * created.
     */
    protected static class WalletHolder extends RecyclerView.ViewHolder {
        protected View itemView;
        protected TextView nameView, dateView;
        protected TextView amountView;
        protected TextView currencyView;

        public WalletHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.name);
            dateView = (TextView) itemView.findViewById(R.id.date);
            amountView = (TextView) itemView.findViewById(R.id.amount);
            currencyView = (TextView) itemView.findViewById(R.id.currency);
        }
    }
}
