/*
 * Binds UserProfile records as invoice rows, with start and end dates trimmed to their date part.
 * The download button goes back to InvoiceActivity. Only when its hasStoragePermission returns
 * true is downloadInvoice called with the row's bill id.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.InvoiceActivity;
import com.cymeno.fitway.customer.model.UserProfile;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

/**
 * Lists invoices; rows with showBill 1 show a download button and rows with activePackage 1 are
 * highlighted.
 */
public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {
    private InvoiceActivity activity;
    private ArrayList<UserProfile> invoices;

    public InvoiceAdapter(InvoiceActivity activity, ArrayList<UserProfile> invoices) {
        this.activity = activity;
        this.invoices = invoices;
    }

    /**
     * Keeps the text before the first "T", so an ISO-style date-time loses its time part. A value
     * with no "T" comes back whole, and a null value throws NullPointerException.
     */
    public String formatDate(String dateTime) {
        return dateTime.split("T")[0];
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, final int position) {
        final UserProfile invoice = invoices.get(position);
        holder.nameText.setText("" + invoice.getName());
        // Visibility is only ever raised here, never hidden. The per-position view type means a
        // holder is never reused for a row whose showBill differs.
        if (invoice.getShowBill() == 1) {
            holder.showButton.setVisibility(View.VISIBLE);
        }
        // The listener reads invoices again by the bind-time position when tapped.
        holder.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.hasStoragePermission()) {
                    // The bill id is passed as the invoice identifier to download.
                    activity.downloadInvoice(invoices.get(position).getBillId());
                }
            }
        });
        // The "Start date : " and "End date : " prefixes are literal strings, not resources, so
        // they do not change with the locale.
        holder.startDateText.setText("Start date : " + formatDate(invoice.getStartDate()));
        holder.endDateText.setText("End date : " + formatDate(invoice.getEndDate()));

        // The green highlight is only added, never cleared. It relies on holders staying at one
        // position through the per-position view type.
        if (invoice.getActivePackage() == 1) {
            holder.rootView.setBackgroundColor(activity.getResources().getColor(R.color.green_200));
        }

    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.invoice_list_item, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and are only stable while the list order is unchanged.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;

        protected TextView nameText;
        protected TextView showButton;

        protected TextView startDateText;
        protected TextView endDateText;


        public InvoiceViewHolder(View view) {
            super(view);
            rootView = view;
            this.nameText = view.findViewById(R.id.name);
            this.showButton = view.findViewById(R.id.show);
            this.startDateText = view.findViewById(R.id.startDate);
            this.endDateText = view.findViewById(R.id.endDate);
        }
    }
}
