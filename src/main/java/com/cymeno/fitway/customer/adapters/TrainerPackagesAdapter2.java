/*
 * Shows a trainer's packages grouped under headers, where each header row contains a nested list
 * of that header's packages. packageMap gives each header one string of JSON objects. Each bind
 * splits that string and maps every piece into an ExerciseSequence, adding the trainer's id, name
 * and phone taken from the constructor. A new TrainerPackagesAdapter is built for each bound
 * header and set on that row's inner RecyclerView.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.PTrainerPackagesActivity;
import com.cymeno.fitway.customer.model.ExerciseSequence;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainerPackagesAdapter2 extends RecyclerView.Adapter<TrainerPackagesAdapter2.ViewHolder> {

    private ArrayList<String> headers;
    private PTrainerPackagesActivity activity;
    HashMap<String, String> packageMap;
    ArrayList<ExerciseSequence> packages;
    TrainerPackagesAdapter packageListAdapter;
    int trainerId;
    String trainerName;
    String trainerPhone;

    public TrainerPackagesAdapter2(PTrainerPackagesActivity activity, ArrayList<String> headers , HashMap<String, String> packageMap ,int trainerId , String trainerName , String trainerPhone) {
        this.activity = activity;
        this.headers = headers;
        this.packageMap=packageMap;
        this.trainerId=trainerId;
        this.trainerName=trainerName;
        this.trainerPhone=trainerPhone;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        holder.nameText.setText(""+headers.get(position));
        // packages and packageListAdapter are reassigned on each bind, so they refer to the last
        // header bound. Each inner list keeps the adapter it was given.
        packages =new ArrayList<>();

        Log.i("robinHash",""+packageMap.get(headers.get(position)));

        // A header with no map entry yields the string "null". That is not a JSON object, so no
        // package is parsed and the inner list stays empty.
        String  s= ""+packageMap.get(headers.get(position));

        // each header maps to its packages as JSON objects joined by "&&&"
        String[] split = s.split("&&&");

        // Each piece is parsed on its own, so a piece that is not valid JSON or lacks a key is
        // skipped while the header's other packages still show. For example, "{...}&&&{...}"
        // yields two packages. id goes to sequence, packame to label, duarationDays to score,
        // numPtSessions to limit, packFees to step, originalFees to offset, currency to note and
        // tax to height.
        for (int i = 0 ; i<split.length ; i++)
        {
            Log.i("robinSpl",""+split[i]);
            try {

                JSONObject object =new JSONObject(split[i]);
                ExerciseSequence exerciseSequence = new ExerciseSequence();
                exerciseSequence.setSequence(object.getInt("id"));
                exerciseSequence.setLabel(object.getString("packame"));
                exerciseSequence.setScore(object.getInt("duarationDays"));
                exerciseSequence.setLimit(object.getInt("numPtSessions"));
                exerciseSequence.setStep(object.getInt("packFees"));
                exerciseSequence.setOffset(object.getInt("originalFees"));
                exerciseSequence.setNote(object.getString("currency"));
                exerciseSequence.setTotal(trainerId);
                exerciseSequence.setSource(trainerName);
                exerciseSequence.setTarget(trainerPhone);
                exerciseSequence.setHeight(object.getInt("tax"));
                packages.add(exerciseSequence);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        holder.packagesList.setLayoutManager(new LinearLayoutManager(activity));
        // The divider is added only once per holder. Without this check, every rebind of the
        // holder would stack another divider.
        if (holder.packagesList.getItemDecorationCount() == 0) {
            holder.packagesList.addItemDecoration(new DividerItemDecoration(holder.packagesList.getContext(),  LinearLayoutManager.VERTICAL));
        }
        packageListAdapter = new TrainerPackagesAdapter(activity ,packages);
        holder.packagesList.setAdapter(packageListAdapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.trainer_package_header_list_item, viewGroup, false);

        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return headers.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions in the header list.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a header holder is only reused for the same
        // position.
        return i;
    }

    /**
     * Holds the header title and the nested package list from trainer_package_header_list_item.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView nameText;
        RecyclerView packagesList;

        public ViewHolder(View v) {
            super(v);
            nameText=v.findViewById(R.id.name);
            packagesList =v.findViewById(R.id.recycler);
        }
    }
}
