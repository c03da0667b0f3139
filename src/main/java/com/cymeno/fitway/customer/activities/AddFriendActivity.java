/*
 * Searches other users by email as the user types and lists the matches. Each text change posts a
 * request from a background handler to the find-by-email endpoint, with the current user's id, and
 * a FriendsListCallback handles the reply. Clearing the field empties the shared friends list and
 * resets the adapter. onCreate sets up the views, the adapter over friends, the status bar and
 * toolbar colours and both handlers before attaching the text listener.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.AddFriendAdapter;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.ExerciseRecord;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddFriendActivity extends AppCompatActivity{
    ImageView backButton;
    EditText searchField;
    Toolbar toolbar;
    RecyclerView recyclerView;
    AddFriendAdapter adapter;

    Handler backgroundHandler;
    Handler mainHandler;

    /**
     * Backing list shared by reference with every AddFriendAdapter this activity creates; it is
     * cleared in place when the search text becomes empty.
     */
    ArrayList<ExerciseRecord> friends = new ArrayList<>();
    ProgressDialog progressDialog;

    ImageView addFriendButton;


    /**
     * Sends the whole current text, so typing "ann" posts three requests, for "a", "an" and "ann".
     * Nothing cancels the earlier ones.
     */
    private void searchUsers(String val){
        backgroundHandler.post(()-> {
            Log.i("charseq", val);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("email", val);
                // If this throws, the exception is only printed and the request still goes out
                // with the keys already set.
                jsonObject.put("userId", UserWeightDao.getInstance(AddFriendActivity.this).getProfile().getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiRequest.post(this, NetworkUtils2.findFriendByEmailUrl, jsonObject, new FriendsListCallback(AddFriendActivity.this));
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        searchField= (EditText) findViewById(R.id.search);
        backButton = (ImageView) findViewById(R.id.back);
        addFriendButton = (ImageView) findViewById(R.id.add_friend);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.friend_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddFriendAdapter(this,friends);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        progressDialog = new ProgressDialog(this);

        // The window status bar colour setter needs API 21, so older devices skip this block and
        // keep their default bar.
        if(Build.VERSION.SDK_INT>=21){
            Window window = this.getWindow();

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
            window.setStatusBarColor(getResources().getColor(NetworkUtils2.getAppColor(this)));
        }
        // Uses the same app colour resource as the status bar but runs on every API level.
        toolbar.setBackgroundTintList(getResources().getColorStateList(NetworkUtils2.getAppColor(this)));
        // The handlers must exist before the text listener below is attached, since the first
        // keystroke posts to backgroundHandler.
        backgroundHandler = HandlerFactory.createBackgroundHandler("add_friend_activity_bg_handler");
        mainHandler = HandlerFactory.createMainHandler(this);
        backButton.setOnClickListener((l)-> onBackPressed());
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("charseq", charSequence.toString());
                // Empty text sends no query; instead the list is cleared and a fresh adapter is
                // set.
                if(!charSequence.toString().equals("")){
                   searchUsers(charSequence.toString());
               }else{
                   friends.clear();
                   adapter = new AddFriendAdapter(AddFriendActivity.this,friends);
                   recyclerView.setAdapter(adapter);

               }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
