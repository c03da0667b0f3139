/*
 * Fills each order row from an ExerciseEntry, whose invoice number, amount paid, status, image URL
 * and bill date supply the displayed text, and colours the status by its exact value. Tapping a
 * row sends the entry's bill id to the order details screen under the key id. Rows map one to one
 * onto the list held by reference.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.OrderDetailsActivity;
import com.cymeno.fitway.customer.model.ExerciseEntry;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

/**
 * Lists orders held in ExerciseEntry objects: invoice number, price, status, image and date; a
 * tap opens the bill.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {

    private Context context;
    private ArrayList<ExerciseEntry> orders;

    public OrdersAdapter(Context context, ArrayList<ExerciseEntry> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, final int position) {
        final ExerciseEntry order = orders.get(position);

        holder.name.setText(order.getInvoiceNumber());
        // The rupee symbol comes from a string resource and is followed by a space and the amount
        // as it converts to text.
        holder.price.setText(context.getString(R.string.Rs) + " " + order.getAmountPaid());

        holder.status.setText("Status : " + order.getOrderStatus());
        // Matching is exact and case-sensitive. A status outside these five leaves the text colour
        // as it was, which for a fresh holder is the layout's default.
        if (order.getOrderStatus().equals("Cancelled")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.red_700));
        } else if (order.getOrderStatus().equals("Order Placed")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.blue_700));
        } else if (order.getOrderStatus().equals("Confirmed")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.orange_700));
        } else if (order.getOrderStatus().equals("Dispatched")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.yellow_700));
        } else if (order.getOrderStatus().equals("Delivered")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.green_700));
        }

        // The tracking icon shows while the order image loads.
        Glide.with(context).load(order.getImageUrl()).placeholder(R.drawable.ic_tracking).into(holder.image);

        // Keeps only the text before the first T, so an ISO-style timestamp shows just its date
        // part; a value without a T is shown whole.
        String date = order.getBillDate().split("T")[0];
        holder.date.setText("Date : " + date);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // Passes the bill id, not the invoice number shown in the row.
                intent.putExtra("id", order.getBillId());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false);
        return new OrderViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position keeps holders from moving between positions, so a row's
        // status colour is never carried over from another order.
        return position;
    }

    protected static class OrderViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        protected TextView name;
        protected TextView date;
        protected TextView quantity;
        protected TextView status;
        protected TextView price;

        protected View rootView;

        public OrderViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            image = rootView.findViewById(R.id.image);
            name = rootView.findViewById(R.id.name);
            date = rootView.findViewById(R.id.date);
            quantity = rootView.findViewById(R.id.quantity);
            status = rootView.findViewById(R.id.status);
            price = rootView.findViewById(R.id.price);
        }
    }
}
