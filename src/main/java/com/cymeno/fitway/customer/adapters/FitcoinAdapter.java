/*
 * Lists fitcoin ledger entries built from LocationSample records in a RecyclerView.
 * onCreateViewHolder inflates fitcoin_list_item and FitcoinViewHolder looks up its four views
 * once. onBindViewHolder then picks the entry kind, the amount text, the icon and the date for the
 * sample at that position. The adapter stores the caller's list reference, so the row count
 * follows whatever that list holds when getItemCount runs.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.model.LocationSample;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FitcoinAdapter extends RecyclerView.Adapter<FitcoinAdapter.FitcoinViewHolder> {

    /**
     * Held by reference, so changes made through the caller's list show up in the rows once the
     * adapter is notified.
     */
    private ArrayList<LocationSample> items;
    private Context context;

    public FitcoinAdapter(Context context, ArrayList<LocationSample> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(FitcoinViewHolder viewHolder, int i) {

        LocationSample fitcoin = items.get(i);

        // The first non-zero amount decides the kind of entry shown
        if (fitcoin.getSpends() !=0){
            // Only a spend turns the amount red and gets a minus prefix. For example, spends 5
            // gives "-f " plus DateUtils2.roundTo(5, 2) and the title Point Redeemed.
            viewHolder.price.setTextColor(context.getResources().getColor(com.cymeno.fitway.mycfitness.R.color.red_500));
            viewHolder.price.setText("-f "+ DateUtils2.roundTo(fitcoin.getSpends(),2));
            viewHolder.title.setText("Point Redeemed");
            Glide.with(context).load(R.drawable.redeem).placeholder(R.drawable.img_cymeno_logo).into(viewHolder.logoImage);
        }else if (fitcoin.getBonus() !=0){
            viewHolder.price.setText("+f "+ DateUtils2.roundTo(fitcoin.getBonus(),2));
            viewHolder.title.setText("Monthly Bonus");
            Glide.with(context).load(R.drawable.bonus1).placeholder(R.drawable.img_cymeno_logo).into(viewHolder.logoImage);
        }else if (fitcoin.getScore() !=0){
            // Reached only when spends and bonus are both zero. For example, spends 0, bonus 0 and
            // score 12 show Workout with "+f " plus DateUtils2.roundTo(12, 2).
            viewHolder.price.setText("+f "+ DateUtils2.roundTo(fitcoin.getScore(),2));
            viewHolder.title.setText("Workout");
            Glide.with(context).load(R.drawable.workout).placeholder(R.drawable.img_cymeno_logo).into(viewHolder.logoImage);
        }else if (fitcoin.getWeight() != 0){
            viewHolder.price.setText("+f "+ DateUtils2.roundTo(fitcoin.getWeight(),2));
            viewHolder.title.setText("Weight");
            Glide.with(context).load(R.drawable.ic_weight_round_24dp).placeholder(R.drawable.img_cymeno_logo).into(viewHolder.logoImage);
        }else {
            // The fallback for a sample whose spends, bonus, score and weight are all zero, so a
            // sample whose steps are also 0 still gets a Steps row.
            viewHolder.price.setText("+f "+ DateUtils2.roundTo(fitcoin.getSteps(),2));
            viewHolder.title.setText("Steps");
            Glide.with(context).load(R.drawable.ic_step_round_24dp).placeholder(R.drawable.img_cymeno_logo).into(viewHolder.logoImage);
        }

        // Keeps the part before "T" of an ISO-style timestamp, e.g. "2020-01-05T10:00:00" gives
        // "2020-01-05". A date without "T" shows in full, and a null date throws.
        String createdAt = fitcoin.getDate().split("T")[0];

        viewHolder.date.setText("Date :  "+createdAt);

    }

    @Override
    public FitcoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fitcoin_list_item, parent, false);
        return new FitcoinViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId (int position) {
        // The id is just the position, so it names a slot rather than a particular sample and
        // changes when items are inserted above it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, and RecyclerView pools holders by type. A holder
        // made for one position is therefore reused only for that same position, and
        // onCreateViewHolder ignores the type.
        return position;
    }

    protected static class FitcoinViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView date;
        protected TextView price;
        protected View rootView;
        CircleImageView logoImage;

        public FitcoinViewHolder(View view) {
            super(view);
            this.rootView = view;
            // The casts assume fitcoin_list_item declares these view types under these ids; a
            // mismatch throws ClassCastException when a row is created.
            logoImage = (CircleImageView)view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.name);
            date = (TextView) view.findViewById(R.id.date);
            price = (TextView)  view.findViewById(R.id.price);
        }
    }

}
