/*
 * Shows each string of a JSONArray as one row, using a face-id item binding. The array starts
 * empty, so the list shows nothing until setItems supplies data.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.binding.FaceIdItemBinding;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonStringAdapter extends RecyclerView.Adapter<JsonStringAdapter.JsonViewHolder> {

    // Strings shown in the list
    private JSONArray items = new JSONArray();

    @Override
    public void onBindViewHolder(@NonNull JsonViewHolder holder, int position) {
        try {
            // getString throws JSONException when no value exists at this index. The row then
            // keeps whatever text its holder had, and the trace is printed.
            String s = items.getString(position);
            holder.binding.faceIdText.setText(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public JsonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FaceIdItemBinding binding = FaceIdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new JsonViewHolder(binding);
    }

    public void setItems(JSONArray items) {
        // Only the reference is swapped. This method does not notify the adapter of the change.
        this.items = items;
    }

    // Return the size of the items list
    @Override
    public int getItemCount() {
        return items.length();
    }

    // Holds the binding of each item layout
    class JsonViewHolder extends RecyclerView.ViewHolder {
        FaceIdItemBinding binding;

        JsonViewHolder(FaceIdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
