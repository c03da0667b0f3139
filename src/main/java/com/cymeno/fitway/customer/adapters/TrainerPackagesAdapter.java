/*
 * Lists trainer packages from ExerciseSequence records for PTrainerPackagesActivity. Each row
 * shows the name, allowed members, session count, days, a current fee and a struck-through fee.
 * Tapping a row starts TrainerPtPaymentSummaryActivity and copies the package's fields into named
 * intent extras. That screen receives its amount, ids, tax, session and trainer details from these
 * extras, with no shared object. The keys used here therefore form the contract with that screen.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.PTrainerPackagesActivity;
import com.cymeno.fitway.customer.activities.TrainerPtPaymentSummaryActivity;
import com.cymeno.fitway.customer.model.ExerciseSequence;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class TrainerPackagesAdapter extends RecyclerView.Adapter<TrainerPackagesAdapter.PackageViewHolder> {

    private PTrainerPackagesActivity activity;
    private ArrayList<ExerciseSequence> packages;

    public TrainerPackagesAdapter(PTrainerPackagesActivity activity, ArrayList<ExerciseSequence> packageList) {
        this.activity = activity;
        this.packages = packageList;
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        final ExerciseSequence pack = packages.get(position);
        ProgressDialog progressDialog = new ProgressDialog(activity);
        holder.nameText.setText(pack.getLabel());
        // A depth of zero leaves the members line blank. Any other value shows it; for example, 2
        // reads Member allowed : 2.
        if (pack.getDepth() == 0) {
            holder.memberAllowedText.setText("");
        } else {
            holder.memberAllowedText.setText("Member allowed : " + pack.getDepth());
        }
        holder.sessionsText.setText("No of Sessions : " + pack.getLimit());
        holder.daysText.setText("Days : " + pack.getScore());
        // The duration line is always hidden in this list.
        holder.durationText.setVisibility(View.GONE);
        // Both price lines start with the note value, which is also sent as the currency extra.
        // The current fee then uses step, and the struck-through fee uses offset.
        holder.feesText.setText(pack.getNote() + " " + pack.getStep());
        holder.strikeText.setText(pack.getNote() + " " + pack.getOffset());
        // OR-ing the flag keeps the view's existing paint flags and adds strikethrough. A recycled
        // view already has the flag, and OR-ing it again changes nothing.
        holder.strikeText.setPaintFlags(holder.strikeText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TrainerPtPaymentSummaryActivity.class);
                // The amount sent is step, the same value shown as the current fee, not the
                // struck-through offset.
                intent.putExtra("amount", pack.getStep());
                intent.putExtra("packId", pack.getSequence());
                intent.putExtra("tax", pack.getHeight());
                intent.putExtra("trainerId", pack.getTotal());
                intent.putExtra("totalSession", pack.getLimit());
                intent.putExtra("days", pack.getScore());
                intent.putExtra("trainerName", pack.getSource());
                intent.putExtra("trainerPic", pack.getTarget());
                intent.putExtra("packType", pack.getRank());
                // Depth is sent as max_members even when it is zero, the case the row shows as
                // blank.
                intent.putExtra("max_members", pack.getDepth());
                intent.putExtra("currency", pack.getNote());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainer_package_list_item, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a row view is only recycled into the same
        // position.
        return position;
    }

    protected static class PackageViewHolder extends RecyclerView.ViewHolder {

        protected TextView nameText;
        protected TextView daysText;
        protected TextView memberAllowedText;
        protected TextView durationText;
        protected TextView sessionsText;
        protected TextView feesText;
        protected TextView strikeText;

        public PackageViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            memberAllowedText = itemView.findViewById(R.id.memberAllow);
            daysText = itemView.findViewById(R.id.days);
            durationText = itemView.findViewById(R.id.duration);
            sessionsText = itemView.findViewById(R.id.sessions);
            feesText = itemView.findViewById(R.id.fees);
            strikeText = itemView.findViewById(R.id.strike);
        }
    }
}
