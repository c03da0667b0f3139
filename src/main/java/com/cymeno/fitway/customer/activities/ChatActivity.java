/*
 * Joins the application's shared socket for one room. It listens on the room's event, asks for
 * history once the socket is connected, and sends typed text as a JSON message. Incoming messages
 * are kept as raw JSON strings in the list the adapter renders, and the listeners are removed when
 * the screen is destroyed.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.BaseApplication;
import com.cymeno.fitway.customer.adapters.ChatAdapter;
import com.cymeno.fitway.customer.binding.ChatBaseBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat room between the member and a trainer (extras roomName, roomId, trainerId). Messages
 * travel over the application's socket: "getMessages" asks for the room's history and
 * "sendMessage" posts one; the server answers each message on the event named after the room.
 */
public class ChatActivity extends AppCompatActivity {

    ChatBaseBinding binding;
    ChatAdapter adapter;
    Socket socket;
    String roomId;
    String trainerId;
    /** Each entry is one message as a JSON string, as ChatAdapter reads it. */
    ArrayList<String> messageIds = new ArrayList<>();
    ArrayList<HashMap<String, Object>> messages = new ArrayList<>();

    /**
     * Socket events arrive off the main thread, so the list and the adapter are only touched
     * inside runOnUiThread. Each event adds one string and scrolls to it; with five messages
     * already shown, the sixth lands at index 5.
     */
    private final Emitter.Listener messageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            final String message = String.valueOf(args[0]);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageIds.add(message);
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.scrollToPosition(messageIds.size() - 1);
                }
            });
        }
    };

    /**
     * Registered with once, so history is requested only on the first connect after this screen
     * starts.
     */
    private final Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            loadMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        roomId = getIntent().getStringExtra("roomId");
        trainerId = getIntent().getStringExtra("trainerId");
        binding.toolbarText.setText(getIntent().getStringExtra("roomName"));
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this, messages, messageIds);
        binding.recyclerView.setAdapter(adapter);
        binding.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(binding.editText.getText().toString().trim());
            }
        });

        socket = ((BaseApplication) getApplication()).getSocket();
        // The room listener is attached before the connect or the history request, so replies that
        // arrive early are not missed.
        socket.on(roomId, messageListener);
        // On a socket that is already connected no connect event will come, so history is
        // requested at once.
        if (socket.connected()) {
            loadMessages();
        } else {
            socket.once(Socket.EVENT_CONNECT, connectListener);
            socket.connect();
        }
    }

    private void loadMessages() {
        JSONObject request = new JSONObject();
        try {
            request.put("collectionName", "messages");
            request.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("getMessages", request);
    }

    /**
     * A blank message is not sent. The message shows once the server hands it back on the room's
     * event, like the trainer's replies.
     */
    void sendMessage(String text) {
        // Text is trimmed before this call, so a message of spaces only is dropped too.
        if (text.isEmpty()) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("collectionName", "messages");
            message.put("roomId", roomId);
            // The sender id and the timestamp are sent as strings; the timestamp is milliseconds
            // since the epoch.
            message.put("senderId", "" + DatabaseManager.getInstance().getUserSettings().getUserId());
            message.put("receiverId", trainerId);
            message.put("messageType", "text");
            message.put("message", text);
            message.put("timestamp", "" + System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("sendMessage", message);
        // The field is cleared as soon as the message is emitted, whether or not the server
        // accepts it.
        binding.editText.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's listeners are removed; the socket itself belongs to the application
        // and stays connected for other screens.
        if (socket != null) {
            socket.off(roomId, messageListener);
            socket.off(Socket.EVENT_CONNECT, connectListener);
        }
    }
}
