/*
 * Shows the signed-in user's chat list, filled from a socket.io request and its reply event.
 * onCreate wires the adapter over userList and roomList, takes the shared socket from the
 * application and connects it if needed. onResume then calls loadChatList with the user's id and
 * the title "cus". loadChatList subscribes to the reply event "<userId>_<title>" and emits
 * "getChatUserList", deferring both to a connect event while the socket is down. The reply handler
 * refills both lists on the UI thread, and onDestroy removes the connect listeners and the reply
 * event.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.BaseApplication;
import com.cymeno.fitway.customer.adapters.ChatListAdapter;
import com.cymeno.fitway.customer.binding.ToolbarRecyclerBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatListActivity extends AppCompatActivity {
    ToolbarRecyclerBinding binding;
    /**
     * Id of the signed-in user from local settings; reply users with this id are left out of
     * userList.
     */
    Long userId;
    ArrayList<HashMap<String, String>> chatItems = new ArrayList<>();
    /**
     * Each entry is one room object from the reply's RoomList, kept as its JSON text.
     */
    ArrayList<String> roomList = new ArrayList<>();
    /**
     * Each entry is one user object from the reply's userData as JSON text, other than the
     * signed-in user.
     */
    ArrayList<String> userList = new ArrayList<>();
    ChatListAdapter adapter;
    io.socket.client.Socket socket;
    /**
     * The connect listener from the last call made while disconnected, kept so that the next call
     * and onDestroy can remove it and only one waits at a time.
     */
    private io.socket.emitter.Emitter.Listener pendingConnectListener;

    /**
     * Requests the chat list and keeps one reply handler in place. params must hold "userId" and
     * "title", which form the reply event name: userId "42" with title "cus" gives "42_cus". The
     * key is built only when both reads succeed.
     */
    public void loadChatList(final JSONObject params){
        String message = "";
        String title = "";
        String userId = "";

        try {
            userId = params.getString("userId");
            title = params.getString("title");
            message = userId + "_" + title;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // While disconnected, the subscription and the emit are both moved into a connect listener
        // instead of running now.
        if(!socket.connected()){
            final String roomKey = message;
            if(pendingConnectListener != null)
                socket.off("connect", pendingConnectListener);
            // This listener is not removed after it fires, so each later connect on the socket
            // sends the request again and re-subscribes.
            pendingConnectListener = new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... args)
                {
                    socket.emit("getChatUserList", params);
                    socket.off(roomKey);
                    // The earlier reply listener is removed first, so one reply reaches one
                    // handler.
                    socket.on(roomKey, new io.socket.emitter.Emitter.Listener() {
                        @Override
                        public void call(Object... e) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    // Both lists are cleared before parsing, so each reply
                                    // replaces the previous list instead of adding to it. If
                                    // RoomList is missing, the exception also skips userData, so
                                    // userList stays empty and the adapter still redraws.
                                    userList.clear();
                                    roomList.clear();
                                    JSONObject messageData = (JSONObject) e[0];
                                    Log.i("messageData = ",""+messageData);
                                    JSONArray rooms;
                                    try {
                                        rooms = messageData.getJSONArray("RoomList");
                                        for (int index = 0; index < rooms.length(); index++) {
                                            JSONObject room = rooms.getJSONObject(index);
                                            roomList.add(room.toString());
                                        }

                                        JSONArray users = messageData.getJSONArray("userData");
                                        for (int index = 0; index < users.length(); index++) {
                                            JSONObject room = users.getJSONObject(index);
                                            String userId = room.getString("userId");
                                            // The signed-in user's Long id is turned into text for
                                            // the compare, so 42 becomes "42".
                                            if(!userId.equals(""+ChatListActivity.this.userId))
                                                userList.add(room.toString());

                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            };
            socket.on("connect", pendingConnectListener);
        }else{
            // Any earlier handler for the key is removed, then the new handler is registered
            // before the emit, so a quick reply finds its handler already in place.
            final String roomKey = message;
            socket.off(roomKey);
            socket.on(roomKey, new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... args)
                {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            userList.clear();
                            roomList.clear();
                            JSONObject messageData = (JSONObject) args[0];
                            Log.i("messageData = ",""+messageData);
                            JSONArray rooms;
                            try {
                                rooms = messageData.getJSONArray("RoomList");
                                for (int index = 0; index < rooms.length(); index++) {
                                    JSONObject room = rooms.getJSONObject(index);
                                    roomList.add(room.toString());
                                }

                                JSONArray users = messageData.getJSONArray("userData");
                                for (int index = 0; index < users.length(); index++) {
                                    JSONObject room = users.getJSONObject(index);
                                    String userId = room.getString("userId");
                                    if(!userId.equals(""+ChatListActivity.this.userId))
                                    userList.add(room.toString());
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            socket.emit("getChatUserList", params);
        }
    }

    /**
     * Only logs that the socket connected; the chat request itself is sent from
     * pendingConnectListener or loadChatList.
     */
    private io.socket.emitter.Emitter.Listener connectListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... args) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.i("ChatActivity", "connected");
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_list);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Colours the status bar only on API 21 and later, where setStatusBarColor exists.
            window.setStatusBarColor(getResources().getColor(NetworkUtils2.getAppColor(this)));
        }

        binding.toolbar.setBackgroundTintList(getResources().getColorStateList(NetworkUtils2.getAppColor(this)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ChatListActivity.this));
        // The adapter holds the same list objects that the reply handler clears and refills, so
        // notifyDataSetChanged is enough to show new data.
        adapter = new ChatListAdapter(this,chatItems,userList, roomList);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        // This id is used both for the self filter in the reply handler and for the reply event
        // name removed in onDestroy.
        userId = DatabaseManager.getInstance().getUserSettings().getUserId();
        socket = ((BaseApplication)getApplication()).getSocket();
        socket.on("connect", connectListener);
        if(!socket.connected()){
            socket.connect();
        }

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is requested again each time.
        JSONObject params = new JSONObject();
        try {
            params.put("collectionName", "conversations");
            params.put("userId", ""+ DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("title", "cus");

        } catch (Exception e) {
            e.printStackTrace();
        }
        loadChatList(params);
    }

    @Override
    protected void onDestroy() {
        socket.off("connect", connectListener);
        if(pendingConnectListener != null)
            socket.off("connect", pendingConnectListener);
        // The reply event named in onResume, "<userId>_cus".
        socket.off(userId + "_cus");
        super.onDestroy();
    }
}
