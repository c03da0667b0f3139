/*
 * Lists SessionSummary items as doctor cards with a picture and a name. Tapping a card passes that
 * item, put into a bundle as a Serializable under the key trainer, to the doctors list screen. The
 * picture URL is read from the item's notes field, and a male placeholder shows while it loads.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.DoctorsListActivity;
import com.cymeno.fitway.customer.model.SessionSummary;
import com.cymeno.fitway.mycfitness.R;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.DoctorViewHolder> {

    private Context context;
    private ArrayList<SessionSummary> doctors;

    public DoctorsAdapter(Context context, ArrayList<SessionSummary> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorViewHolder holder, final int position) {
        SessionSummary doctor = doctors.get(position);

        Glide.with(context).load(doctor.getNotes()).placeholder(R.drawable.img_male).into(holder.image);
        holder.name.setText(doctor.getName());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, DoctorsListActivity.class);
                Bundle bundle=new Bundle();
                // The cast needs SessionSummary to implement Serializable; otherwise the tap
                // throws a ClassCastException.
                bundle.putSerializable("trainer",(Serializable) doctors.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_cunsult_list_item, parent, false);
        return new DoctorViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder at its own position, so the position
        // captured in its listener stays matched to the row.
        return position;
    }

    protected static class DoctorViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        protected TextView name;
        protected View rootView;

        public DoctorViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            image = rootView.findViewById(R.id.image);
            name = rootView.findViewById(R.id.name);
        }
    }
}
