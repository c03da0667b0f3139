/*
 * Shows one card per booking from the list given to the constructor: workout type, description,
 * trainer name, a date line with start and end times, and a workout icon loaded with Glide. All
 * text is set in onBindViewHolder from the Address3 at that position. The static holder only
 * caches the views found in booking_list_item.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.model.Address3;
import com.cymeno.fitway.mycfitness.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingHolder> {
    private ArrayList<Address3> bookings;
    private Context context;

    public BookingAdapter(Context context, ArrayList<Address3> bookings) {
        this.context = context;
        this.bookings = bookings;
    }

    @Override
    public void onBindViewHolder(BookingHolder holder, int position) {
        final Address3 booking = bookings.get(position);
        holder.descView.setText(booking.getDescription());
        holder.exerciseNameView.setText(booking.getWorkoutType());
        // The prefix comes from the trainer string resource, followed by " : " and the name.
        holder.trainerNameView.setText(context.getString(R.string.trainer)+" : " + booking.getTrainerName());
        // Server times are parsed as "HH:mm:ss" and shown as 24-hour "HH:mm", e.g. "09:30:00"
        // becomes "09:30". If parsing fails, the catch leaves the end time empty, and the start
        // time too when it was the one that failed.
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
        String startTime = "", endTime = "";
        try {
            startTime +=  outputFormat.format(inputFormat.parse(booking.getStartTime()));
            endTime +=  outputFormat.format(inputFormat.parse(booking.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A null or empty date leaves dateView untouched, so neither the date nor the times are
        // written for that row.
        if(booking.getDate()!=null && !booking.getDate().equals("")) {
            // Keeps the text before the first "T", which is the date part of an ISO-style
            // timestamp. A value with no "T" is kept whole.
            String bookingDate = booking.getDate().split("T")[0];
            // The line reads "<booking_date> : <date> (<start> - <end>)". When parsing failed
            // above, the missing times show as blanks, e.g. "( - )".
            holder.dateView.setText(context.getString(R.string.booking_date)+" : " + bookingDate +" ("+startTime + " - " + endTime +")");
        }

        // The placeholder drawable is shown until the image at getWorkoutIcon has loaded.
        Glide.with(context)
                .load(booking.getWorkoutIcon())
                .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.exerciseImage);
    }

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_list_item, parent, false);
        return new BookingHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the row it was first
        // created for.
        return position;
    }

    /**
     * Static, so it holds no adapter reference; it only caches the row's views for
     * onBindViewHolder.
     */
    protected static class BookingHolder extends RecyclerView.ViewHolder {
        protected View itemView;
        ImageView exerciseImage;
        protected TextView exerciseNameView, descView, trainerNameView, dateView;

        public BookingHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            exerciseImage = (ImageView) itemView.findViewById(R.id.ex_img);
            exerciseNameView = (TextView) itemView.findViewById(R.id.exercise_name);
            descView = (TextView) itemView.findViewById(R.id.disc);
            trainerNameView = (TextView) itemView.findViewById(R.id.trainer_name);
            dateView = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
