/*
 * Shows the current user's fit coin entries for their gym. onCreate shows a progress dialog and
 * posts fetchCoins to a background handler. fetchCoins sends a Volley POST with userId and gymId
 * and parses each "data" element into a LocationSample. The results go into coinList, the list
 * shared with FitcoinAdapter, and redraws and dialog dismissal are posted to mainHandler. Every
 * outcome (success, JSON error or request error) dismisses the dialog.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cymeno.fitway.customer.adapters.FitcoinAdapter;
import com.cymeno.fitway.customer.model.LocationSample;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FitCoinActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    FitcoinAdapter adapter;

    /**
     * The adapter holds this same instance, so filling it and posting notifyDataSetChanged is what
     * updates the screen. The list is never reassigned.
     */
    ArrayList<LocationSample> coinList = new ArrayList<>( );
    /**
     * Shown in onCreate before the fetch is posted, so each response path has a visible dialog to
     * dismiss.
     */
    ProgressDialog progressDialog;
    ImageView backButton;

    Handler mainHandler;
    Handler backgroundHandler;

    /**
     * If the profile or the "gymId" lookup throws, the error is printed and the request is still
     * sent with whichever keys were already put. For example, it may be sent with only userId.
     */
    private void fetchCoins() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            requestParams.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        }catch (Exception ex){
            ex.printStackTrace();

        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                NetworkUtils2.fitCoinsUrl, requestParams, response -> {
            try {
                // The list is cleared on every response, before the status check. A failed status
                // therefore leaves it empty, and no redraw is posted.
                coinList.clear();
                Log.d( "getTrainers", response.toString( ) );
                // Rows are built only when the successStatus key is present and true and "data"
                // exists. Otherwise the handler just dismisses the dialog.
                if (response.has( NetworkUtils2.successStatus )) {
                    boolean status = response.getBoolean( NetworkUtils2.successStatus );
                    if (status && response.has( "data" )) {
                        JSONArray jsonArray = ( JSONArray ) response.get( "data" );
                        if(jsonArray.length() != 0){
                            // Each field is read with a typed getter. A missing or mistyped key
                            // throws JSONException and jumps to the catch: rows added so far stay
                            // in coinList, no redraw is posted, and the dialog is dismissed.
                            for (int i = 0; i < jsonArray.length( ); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject( i );
                                LocationSample entry = new LocationSample( );
                                entry.setBonus( jsonObject.getDouble( "bonus" ) );
                                entry.setCalories( jsonObject.getInt( "calories" ) );
                                entry.setDate( jsonObject.getString( "date" ) );
                                entry.setTime( jsonObject.getInt( "time" ) );
                                entry.setGymId( jsonObject.getInt( "gym_id" ) );
                                entry.setScore( jsonObject.getDouble( "score" ) );
                                entry.setSpends( jsonObject.getDouble( "spends" ) );
                                entry.setUserId( jsonObject.getInt( "user_id") );
                                entry.setSteps( jsonObject.getDouble( "steps" ) );
                                entry.setWeight( jsonObject.getDouble( "weight" ) );

                                coinList.add( entry );
                            }
                            mainHandler.post(() -> adapter.notifyDataSetChanged());
                        }else {
                            // An empty array leaves the list empty and shows a toast instead.
                            Toast.makeText( FitCoinActivity.this, "No data found", Toast.LENGTH_LONG ).show( );
                        }
                    }
                }
                mainHandler.post(()-> progressDialog.dismiss());
            } catch (JSONException e) {
                e.printStackTrace( );
                mainHandler.post(()-> progressDialog.dismiss());
            }
        }, error -> mainHandler.post(()-> progressDialog.dismiss()));

        // Access the RequestQueue through your singleton class.
        RequestQueueManager.getInstance( this ).addToRequestQueue( jsonObjectRequest );

    }

    /**
     * The adapter and list are attached, the handlers created and the dialog shown before
     * fetchCoins is posted. The response code relies on all of these being set.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_fit_coin );
        backButton = findViewById( R.id.back );

        recyclerView = findViewById( R.id.booking_recycler );
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        adapter = new FitcoinAdapter( this, coinList );
        recyclerView.addItemDecoration( new DividerItemDecoration( recyclerView.getContext(),
                DividerItemDecoration.VERTICAL ) );
        recyclerView.setAdapter( adapter );

        mainHandler = HandlerFactory.createMainHandler(this);
        backgroundHandler = HandlerFactory.createBackgroundHandler("fit_coin_activity_bg_thread");

        Window window = getWindow();
        // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on
        // the window.
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        window.setStatusBarColor( ContextCompat.getColor( getApplicationContext( ), R.color.red_300 ) );

        progressDialog = new ProgressDialog( this );
        progressDialog.setMessage( "loading" );
        progressDialog.show( );
        backButton.setOnClickListener( view -> onBackPressed( ) );

        backgroundHandler.post(this::fetchCoins);

    }
}
