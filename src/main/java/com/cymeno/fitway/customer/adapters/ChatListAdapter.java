package com.cymeno.fitway.customer.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ChatActivity;
import com.cymeno.fitway.customer.activities.ChatListActivity;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Chat rooms of the current customer, built from raw room JSON and a list of known user JSON
 * strings.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {

    private ArrayList<HashMap<String, String>> chatUsers;
    private ArrayList<String> rawUsers;
    private ArrayList<String> chatJson;
    private ChatListActivity activity;

    public ChatListAdapter(ChatListActivity activity, ArrayList<HashMap<String, String>> chatUsers, ArrayList<String> rawUsers, ArrayList<String> chatJson) {
        this.activity = activity;
        this.chatUsers = chatUsers;
        this.rawUsers = rawUsers;
        this.chatJson = chatJson;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_people_list_item, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        String chat = chatJson.get(position);
        try {
            final JSONObject room = new JSONObject(chat);
            // If no partner is found an empty object comes back and getString("name") throws,
            // leaving the row unbound.
            final JSONObject partner = findChatPartner(room.getJSONArray("userList"));

            holder.nameText.setText(partner.getString("name"));
            Glide.with(activity)
                    .load(partner.get("profilePic"))
                    .placeholder(R.drawable.img_male)
                    .into(holder.profileImage);

            // A missing last message is logged and leaves the previous text in place.
            String lastMessage = null;
            try {
                lastMessage = room.getString("lastMessage");
                holder.lastMessageText.setText(lastMessage);
            }catch (Exception e){
                e.printStackTrace();
            }

            // The unread count arrives as a string; a non-number throws NumberFormatException,
            // which this catch does not handle.
            int count = Integer.parseInt(room.getString("cus_count"));
            if (count == 0){
                holder.badgeText.setVisibility(View.GONE);
            }else{
                holder.badgeText.setVisibility(View.VISIBLE);
                holder.badgeText.setText(""+count);
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.putExtra("roomName",partner.getString("name"));
                        intent.putExtra("roomId",room.getString("roomId"));
                        intent.putExtra("trainerId",partner.getString("userId"));
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return chatJson.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class ChatViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        CircleImageView profileImage;
        protected TextView nameText;
        protected TextView lastMessageText;
        protected TextView badgeText;
        LinearLayout layout;

        public ChatViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            profileImage = itemView.findViewById(R.id.prof_img);
            nameText = (TextView) itemView.findViewById(R.id.name);
            lastMessageText = (TextView) itemView.findViewById(R.id.desc);
            badgeText = (TextView) itemView.findViewById(R.id.cart_badge);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

    // Looks up the other room member's details, skipping the current customer's own entry
    public JSONObject findChatPartner(JSONArray userList) {
        JSONObject toReturn = new JSONObject();
        for ( int i =0;i<userList.length();i++){
            try {
                JSONObject object = userList.getJSONObject(i);
                String id = object.getString("userId")+"_"+object.getString("title");
                if (id.equals(DatabaseManager.getInstance().getUserSettings().getUserId()+"_cus")){
                    continue;
                }
                for (int j = 0; j < rawUsers.size(); j++){
                    String item = rawUsers.get(j);
                    JSONObject raw = new JSONObject(item);
                    String idCompare = raw.getString("userId")+"_"+raw.getString("title");
                    if (id.equals(idCompare)){
                        // The last matching member in userList wins if several match.
                        toReturn = raw;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return toReturn;
    }

}
