/*
 * Shows the user's cart items with name, price, quantity and image, and lets the user open, remove
 * or change the quantity of each item. Button taps call updateQuantity or removeFromCart, which
 * post JSON with the stored user id to the cart endpoints through ApiRequest. A reply whose
 * success flag is true makes the owning CartActivity run loadCart. The adapter never changes
 * cartItems or its rows after a tap itself, so what the user sees after a change depends on that
 * reload.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.CartActivity;
import com.cymeno.fitway.customer.activities.ProductDetailsActivity;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;


public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * Held by reference; the adapter only reads this list and never adds or removes items.
     */
    private ArrayList<WorkoutDetails> cartItems;
    /**
     * Typed as CartActivity rather than Context because the network callbacks call its loadCart.
     */
    private CartActivity activity;

    public CartAdapter(CartActivity activity, ArrayList<WorkoutDetails> cartItems) {
        this.activity = activity;
        this.cartItems = cartItems;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_list_item, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        WorkoutDetails productInfo = cartItems.get(position);

        holder.nameText.setText(productInfo.getSubtitle());
        // The line price is getDifficulty times getRestSeconds, and getRestSeconds is also the
        // quantity shown. For example, 250 and 3 give 750, shown after the Rs string and a space.
        int price = productInfo.getDifficulty()*productInfo.getRestSeconds();
        holder.priceText.setText(activity.getString(R.string.Rs)+" "+price);
        holder.quantityText.setText(""+productInfo.getRestSeconds());

        Glide.with(activity)
                .load(productInfo.getTitle())
                .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.image);

        // Opens the product details screen with this row's item under the key "user". The cast
        // throws ClassCastException unless the WorkoutDetails instance implements Serializable.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user",(Serializable) cartItems.get(position));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSets supplies the productDetailId that the server uses to identify the cart
                // line.
                removeFromCart(productInfo.getSets());
            }
        });

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity cannot drop below 1 from here: at quantity 1 the new value is 0, so
                // the tap returns without sending a request.
                int availableStock = productInfo.getRestSeconds()-1;
                if (availableStock <= 0){
                    return;
                }
                updateQuantity(productInfo.getSets(),availableStock);
            }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCalories is the upper bound. With quantity 5 and getCalories 5, the new value
                // 6 fails the check and nothing is sent.
                int availableStock = productInfo.getRestSeconds()+1;
                if (availableStock <=productInfo.getCalories()){
                    updateQuantity(productInfo.getSets(),availableStock);
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not recycled across positions.
        return position;
    }

    /**
     * Caches the row's views, found once when the holder is created.
     */
    protected static class CartViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        ImageView image;
        ImageView removeButton;
        protected TextView nameText;
        protected TextView priceText;
        protected TextView quantityText;
        ImageView minusButton;
        ImageView plusButton;

        public CartViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image = (ImageView) itemView.findViewById(com.razorpay.R.id.image);
            removeButton = itemView.findViewById(R.id.remove);
            nameText = (TextView) itemView.findViewById(R.id.name);
            priceText = (TextView) itemView.findViewById(R.id.price);
            quantityText = (TextView) itemView.findViewById(R.id.quantity);
            minusButton = (ImageView) itemView.findViewById(R.id.minus);
            plusButton = (ImageView) itemView.findViewById(R.id.plus);
        }
    }

    /**
     * Posts the new total quantity, not a change amount, to cartAddUrl with the keys userId,
     * productDetailId and quantity.
     */
    private void updateQuantity(int productDetailId, int quantity){
        JSONObject map = new JSONObject();
        // If a put throws, the exception is printed and the request is still sent with whatever
        // keys were already added.
        try {
            map.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            map.put("productDetailId",productDetailId);
            map.put("quantity",quantity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.cartAddUrl, map, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The has check means a reply without the flag is ignored instead of throwing,
                    // and only a true flag reloads the cart.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)){
                        activity.loadCart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError anError) {

            }
        });
    }

    /**
     * Posts userId and productDetailId to cartRemoveUrl. When the reply's success flag is true, it
     * shows the server's "message" in a long toast and then reloads the cart.
     */
    private void removeFromCart(int productDetailId){
        JSONObject map = new JSONObject();
        try {
            map.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            map.put("productDetailId",productDetailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.cartRemoveUrl, map, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)){
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                        activity.loadCart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError anError) {

            }
        });
    }
}
