/*
 * Shows a two-tab screen with the user's friends and incoming friend requests. Each tab has its
 * own list and RecyclerView, and only one view is visible at a time. onCreate wires the views and
 * click handlers, then loads the friends list. Tapping a tab switches visibility through
 * setTabSelected and reloads that tab from the server. Both loaders clear their list, show the
 * shared progress dialog and post the user's email. When the status flag is true they turn the
 * response "data" into ExerciseRecord rows and bind a fresh adapter. A "body" extra in the launch
 * intent picks the starting tab.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.FriendRequestAdapter;
import com.cymeno.fitway.customer.adapters.FriendsAdapter;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.ExerciseRecord;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsActivity extends AppCompatActivity {
    /**
     * Filled by loadFriends. This same list instance is handed to every FriendsAdapter, so
     * clearing it and calling notifyDataSetChanged empties what is shown.
     */
    ArrayList<ExerciseRecord> friends = new ArrayList<>();
    /**
     * Filled by loadFriendRequests and shared with each FriendRequestAdapter in the same way.
     */
    ArrayList<ExerciseRecord> friendRequests = new ArrayList<>();
    ImageView backButton, addFriendButton;
    RecyclerView requestRecyclerView;
    /**
     * Friends list; it is visible when the friends tab is selected and hidden by setTabSelected
     * otherwise.
     */
    SlidingItemMenuRecyclerView menuRecyclerView;
    FriendsAdapter friendsAdapter;
    FriendRequestAdapter requestsAdapter;
    Toolbar toolbar;
    TextView friendsTab, requestsTab;
    /**
     * One dialog is reused by both loaders. showLoading shows it, and the success, parse-failure
     * and error paths of each request dismiss it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        friendsTab = findViewById(R.id.friends);
        requestsTab = findViewById(R.id.requests);
        toolbar = findViewById(R.id.toolbar);

        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        backButton = findViewById(R.id.back);
        addFriendButton = findViewById(R.id.add_friend);

        menuRecyclerView = findViewById(R.id.friend_recycler);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created over the still-empty list so the view has an adapter before any
        // response; loadFriends replaces it once data arrives.
        friendsAdapter = new FriendsAdapter(this, friends, "friend");
        menuRecyclerView.setAdapter(friendsAdapter);

        requestRecyclerView = findViewById(R.id.friend_recycler2);
        requestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestsAdapter = new FriendRequestAdapter(this, friendRequests);
        // Only the request list gets divider lines between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requestRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        requestRecyclerView.addItemDecoration(dividerItemDecoration);
        requestRecyclerView.setAdapter(requestsAdapter);

        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
        // makes the window paint the bar in the given colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            // This call comes after the one above, so the theme colour from NetworkUtils2 is the
            // one that shows.
            window.setStatusBarColor(getResources().getColor(NetworkUtils2.getThemeColor(this)));
        }
        // Tints the toolbar with the same theme colour as the status bar.
        toolbar.setBackgroundTintList(getResources().getColorStateList(NetworkUtils2.getThemeColor(this)));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendsActivity.this, AddFriendActivity.class));
            }
        });

        // Must be built before loadFriends runs, because showLoading uses it at once.
        progressDialog = new ProgressDialog(this);
        // The friends list loads on open. The tab backgrounds stay as the layout sets them until a
        // tab is tapped or the launch extras choose one.
        loadFriends();

        friendsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTabSelected tests only for "friends", so "request" here reaches its else
                // branch.
                setTabSelected("friends");
                loadFriends();
            }
        });
        requestsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected("request");
                loadFriendRequests();
            }
        });

        // Opened from a notification: pick the tab matching its message
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String from = bundle.getString("Type");
            // A missing or empty "body" leaves the default friends load as it is.
            if (bundle.getString("body") != null) {
                String message = bundle.getString("body");

                if (!message.equals("")) {

                    Log.i("Message:", message);
                    // A body containing "accepted" only highlights the friends tab, whose data is
                    // already loading. Any other non-empty text, such as one about a new request,
                    // switches to the requests tab and loads it.
                    if (message.contains("accepted")) {
                        Log.i("Message1", message);
                        setTabSelected("friends");
                    } else {
                        Log.i("Message2", message);
                        setTabSelected("request");
                        loadFriendRequests();
                    }

                }
            }

        }

    }

    /**
     * Exactly "friends" (case-sensitive) selects the friends tab; any other string selects
     * requests. The chosen tab gets the rounded white background, the other's background is
     * cleared with resource 0, and only the matching RecyclerView stays visible.
     */
    private void setTabSelected(String type) {
        if (type.equals("friends")) {
            friendsTab.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner_without_border));
            friendsTab.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.white));

            requestsTab.setBackgroundResource(0);

            menuRecyclerView.setVisibility(View.VISIBLE);
            requestRecyclerView.setVisibility(View.GONE);
        } else {
            requestsTab.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner_without_border));
            requestsTab.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.white));
            friendsTab.setBackgroundResource(0);

            menuRecyclerView.setVisibility(View.GONE);
            requestRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the friends tab: shows the dialog, empties the list, then posts the user's email to
     * the friend-list endpoint and rebuilds the adapter from the reply.
     */
    public void loadFriends() {
        showLoading();
        // Clearing and notifying before the request removes old rows while the new ones load.
        friends.clear();
        friends.clear();
        friendsAdapter.notifyDataSetChanged();
        JSONObject obj = new JSONObject();
        try {
            // If reading the profile throws, the exception is ignored and the request is sent
            // without an email field.
            obj.put("email", UserWeightDao.getInstance(this).getProfile().getEmail());
        } catch (Exception ignored) {
        }

        ApiRequest.post(this, NetworkUtils2.getFriendList, obj, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getFriends", response.toString());
                    JSONArray data;
                    // Rows are parsed only when the status flag is true and "data" is present.
                    // Otherwise the list stays empty and only the dialog is dismissed.
                    if (response.has(NetworkUtils2.STATUS) && response.getBoolean(NetworkUtils2.STATUS)) {
                        if (response.has("data")) {
                            data = (JSONArray) response.get("data");
                            if (data.length() != 0) {

                                for (int i = 0; i < data.length(); i++) {
                                    // A missing key makes getString or getInt throw JSONException,
                                    // which ends the loop. Rows added before it stay in friends,
                                    // but no new adapter is bound.
                                    JSONObject friendObject = data.getJSONObject(i);
                                    ExerciseRecord record = new ExerciseRecord();
                                    record.setName(friendObject.getString("name"));
                                    record.setUserId(friendObject.getInt("id"));
                                    record.setEmail(friendObject.getString("email"));
                                    record.setGender(friendObject.getInt("gender"));
                                    record.setProfilePic(friendObject.getString("profile_pic"));

                                    friends.add(record);
                                }

                                // Binding a new adapter over the same list makes the RecyclerView
                                // redraw with all parsed rows.
                                friendsAdapter = new FriendsAdapter(FriendsActivity.this, friends, "friend");
                                menuRecyclerView.setAdapter(friendsAdapter);
                            } else {
                                // An empty array still rebinds an adapter over the empty list, and
                                // a toast reports it.
                                friendsAdapter = new FriendsAdapter(FriendsActivity.this, friends, "friend");
                                menuRecyclerView.setAdapter(friendsAdapter);
                                Toast.makeText(FriendsActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // Reached on every path that does not throw, including a false status or a
                    // missing "data".
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the list stays cleared and the dialog is closed.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Reloads the requests tab. It asks for page 0 with a page size of 100, so the reply covers at
     * most that many requests, along with the user's email and id.
     */
    public void loadFriendRequests() {
        showLoading();
        friendRequests.clear();
        requestsAdapter.notifyDataSetChanged();
        JSONObject obj = new JSONObject();
        try {
            obj.put("email", UserWeightDao.getInstance(this).getProfile().getEmail());
            obj.put("pagenumber", 0);
            obj.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            obj.put("pageSize", 100);
        } catch (Exception ignored) {
        }

        ApiRequest.post(this, NetworkUtils2.friendRequestList, obj, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getFriends", response.toString());
                    JSONArray data;
                    if (response.has(NetworkUtils2.STATUS) && response.getBoolean(NetworkUtils2.STATUS)) {
                        if (response.has("data")) {
                            // Here "data" is an object wrapping a "friendRequests" array, not the
                            // array itself as in loadFriends.
                            JSONObject tempData = (JSONObject) response.get("data");
                            data = tempData.getJSONArray("friendRequests");
                            if (data.length() != 0) {

                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject friendObject = data.getJSONObject(i);
                                    ExerciseRecord record = new ExerciseRecord();
                                    // The request id comes from the outer entry and the user
                                    // fields from its nested "user" object. For example,
                                    // {"id":7,"user":{"id":42,...}} gives requestId 7 and userId
                                    // 42. Email is not set for requests.
                                    record.setRequestId(friendObject.getInt("id"));

                                    JSONObject jsonObject = friendObject.getJSONObject("user");
                                    record.setName(jsonObject.getString("name"));
                                    record.setUserId(jsonObject.getInt("id"));
                                    record.setGender(jsonObject.getInt("gender"));
                                    record.setProfilePic(jsonObject.getString("profile_pic"));
                                    friendRequests.add(record);
                                }

                                // The new adapter over the filled list replaces the empty one set
                                // at the start of the load.
                                requestsAdapter = new FriendRequestAdapter(FriendsActivity.this, friendRequests);
                                requestRecyclerView.setAdapter(requestsAdapter);
                            } else {
                                Toast.makeText(FriendsActivity.this, "No data found", Toast.LENGTH_LONG).show();
                                requestsAdapter = new FriendRequestAdapter(FriendsActivity.this, friendRequests);
                                requestRecyclerView.setAdapter(requestsAdapter);
                            }
                        }
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Shows the shared dialog with the text "loading". Callers rely on their response callbacks to
     * dismiss it.
     */
    public void showLoading() {
        progressDialog.setMessage("loading");
        progressDialog.show();
    }
}
