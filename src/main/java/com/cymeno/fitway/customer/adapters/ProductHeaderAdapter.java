/*
 * Lists store sections. Each section is a ReminderItem whose title is the heading and whose
 * message holds a JSON array of products. Binding a section parses that array into WorkoutDetails
 * objects and hands them to an inner two-column ProductAdapter. The section's "more" link opens
 * StoreActivityNew for the section's sub-category, passing the delivery pincode and country held
 * by HomeFragment3. Tapping a product opens ProductDetailsActivity with that product, and the JSON
 * is parsed again on every bind.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ProductDetailsActivity;
import com.cymeno.fitway.customer.activities.StoreActivityNew;
import com.cymeno.fitway.customer.challenge.HomeFragment3;
import com.cymeno.fitway.customer.model.ReminderItem;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductHeaderAdapter extends RecyclerView.Adapter<ProductHeaderAdapter.HeaderViewHolder> {

    private Context context;
    private ArrayList<ReminderItem> headers;

    public ProductHeaderAdapter(Context context, ArrayList<ReminderItem> products) {
        this.context = context;
        this.headers = products;
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        final ReminderItem header = headers.get(position);
        holder.title.setText(header.getTitle());

        // Rebuilt on each bind, so the grid always reflects the header's current message.
        ArrayList<WorkoutDetails> products = new ArrayList<>();

        try {
            // A JSONException stops the loop, whether it comes from bad JSON or from a missing or
            // wrongly typed key; products parsed before it are still shown. Example: if the third
            // object lacks "size", the grid shows two products.
            JSONArray array = new JSONArray(header.getMessage());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WorkoutDetails product = new WorkoutDetails();
                // Fields go into setters whose names differ from the keys: product_name→subtitle,
                // brand→imageUrl, currency→videoUrl, mrp→equipment, discounted_price→tag,
                // images→title. ProductAdapter reads them back through the matching getters.
                product.setSubtitle(object.getString("product_name"));
                product.setDescription(object.getString("desc"));
                product.setImageUrl(object.getString("brand"));
                product.markNote(object.getString("series_name"));
                product.setCategory(object.getString("model_id"));
                product.markRound(object.getInt("vendor_id"));
                product.markRest(object.getInt("product_type_id"));
                product.markTick(object.getInt("category_id"));
                product.markSet(object.getInt("sub_category_id"));
                product.setVideoUrl(object.getString("currency"));
                product.setEquipment(object.getString("mrp"));
                product.setTag(object.getString("discounted_price"));
                product.markLabel(object.getString("color"));
                product.setNotes(object.getString("color_code"));
                product.setTitle(object.getString("images"));
                product.setSize(object.getString("size"));
                products.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each bind creates a new layout manager and adapter, so the inner grid never keeps
        // products from an earlier bind.
        holder.productsList.setLayoutManager(new GridLayoutManager(context, 2));
        ProductAdapter productAdapter = new ProductAdapter(context, products);
        holder.productsList.setAdapter(productAdapter);

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoreActivityNew.class);
                intent.putExtra("type", "subCat");
                // header.getPriority() is sent as the id, with type "subCat".
                intent.putExtra("id", header.getPriority());
                // The pincode and country are static fields of HomeFragment3 read when the link is
                // tapped, so the values current at tap time are passed, not those current at bind
                // time.
                intent.putExtra("pincode", HomeFragment3.pinCode);
                intent.putExtra("country", HomeFragment3.deliveryCountry);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_header_list_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return headers.size();
    }

    @Override
    public long getItemId(int position) {
        // As in the outer list, the id and the view type are the position, so each row keeps its
        // own holder.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected View root;
        protected TextView title;
        protected TextView price;
        ImageView image;
        protected TextView moreButton;
        ImageView addCartButton;
        RecyclerView productsList;

        public HeaderViewHolder(View view) {
            super(view);
            root = view;

            image = view.findViewById(R.id.image);
            addCartButton = view.findViewById(R.id.add_cart);
            title = view.findViewById(R.id.name);
            price = view.findViewById(R.id.price);
            moreButton = view.findViewById(R.id.more);
            productsList = view.findViewById(R.id.rvProducts);
        }
    }

    /**
     * Non-static inner class, so every instance holds its enclosing ProductHeaderAdapter; one is
     * created per section bind.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

        private Context context;
        private ArrayList<WorkoutDetails> products;

        public ProductAdapter(Context context, ArrayList<WorkoutDetails> products) {
            this.context = context;
            this.products = products;
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            final WorkoutDetails product = products.get(position);
            holder.name.setText(product.getSubtitle());
            holder.brand.setText(product.getImageUrl());
            // Currency plus the first comma-separated part: a tag of "499,599" with currency "INR"
            // shows "INR 499". A value with no comma is shown whole.
            holder.price.setText(product.getVideoUrl() + " " + product.getTag().split(",")[0]);
            holder.actualPrice.setText(product.getVideoUrl() + " " + product.getEquipment().split(",")[0]);
            // OR-ing adds the strike-through flag and keeps the view's other paint flags, so
            // repeated binds leave it set.
            holder.actualPrice.setPaintFlags(holder.actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Only the first of the comma-separated image URLs is shown
            String image = product.getTitle().contains(",") ? product.getTitle().split(",")[0] : product.getTitle();
            // The logo is shown until the image loads.
            Glide.with(context).load(image).placeholder(R.drawable.img_cymeno_logo).into(holder.image);

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // putSerializable requires WorkoutDetails to be Serializable; the detail
                    // screen receives the whole product under "user".
                    bundle.putSerializable("user", products.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_list_item, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up the views from products_list_item once, when the holder is created.
         */
        protected class ProductViewHolder extends RecyclerView.ViewHolder {
            protected View root;
            protected TextView name;
            protected TextView price;
            ImageView image;
            protected TextView brand;
            protected TextView actualPrice;
            ImageView addCartButton;

            public ProductViewHolder(View view) {
                super(view);

                root = view;
                image = view.findViewById(R.id.image);
                addCartButton = view.findViewById(R.id.add_cart);
                name = view.findViewById(R.id.name);
                price = view.findViewById(R.id.price);
                actualPrice = view.findViewById(R.id.actualPrice);
                brand = view.findViewById(R.id.brand);
            }
        }
    }
}
