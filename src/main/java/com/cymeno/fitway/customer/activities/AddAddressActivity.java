/*
 * Collects a postal address from eight text fields and sends it to the address insert endpoint.
 * Tapping submit runs validateFields on the main thread. That method either shows a toast or shows
 * the progress dialog and calls submitAddress, which builds the JSON body on a background handler
 * thread and hands it to ApiRequest.post with an AddAddressCallback bound to this activity. The
 * dialog and handlers are created in onCreate, so submitting depends on onCreate having run.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.AddAddressBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONObject;

public class AddAddressActivity extends AppCompatActivity {
    AddAddressBinding binding;
    Handler mainHandler;
    Handler backgroundHandler;
    ProgressDialog progressDialog;


    /**
     * Runs on backgroundHandler, so reading the profile and building the body stay off the main
     * thread. If any put throws, the exception is only printed and the request is still sent with
     * the keys already added.
     */
    private void submitAddress(){
        backgroundHandler.post(()->{
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
                // The three lines are joined with commas into one field, so "12 Main St", "Block
                // B" and "Near Park" become "12 Main St,Block B,Near Park".
                jsonObject.put("address",binding.addressLine1.getText()+","+
                        binding.addressLine2.getText()+","+
                        binding.addressLine3.getText());
                // Prefixing "" turns the Editable text into a plain String before it is stored.
                jsonObject.put("city",""+binding.city.getText());
                jsonObject.put("state",""+binding.state.getText());
                jsonObject.put("country",""+binding.country.getText());
                jsonObject.put("pinCode",""+binding.pinCode.getText());
                jsonObject.put("contactNo",""+binding.contactNo.getText());

            }catch(Exception e){
                e.printStackTrace();
            }

            ApiRequest.post(this, NetworkUtils2.userAddressInsertUrl, jsonObject, new AddAddressCallback(this));
        });
    }

    /**
     * Only exactly empty text is rejected; a field holding only spaces passes and is sent as it
     * is.
     */
    private void validateFields(){
        if(binding.addressLine1.getText().toString().equals("")
                ||binding.addressLine2.getText().toString().equals("")
                ||binding.addressLine3.getText().toString().equals("")
                ||binding.city.getText().toString().equals("")
                ||binding.state.getText().toString().equals("")
                ||binding.country.getText().toString().equals("")
                ||binding.pinCode.getText().toString().equals("")
                ||binding.contactNo.getText().toString().equals("")
        ){
            Toast.makeText(this,"Please enter all fields",Toast.LENGTH_LONG).show();
        }else{
            showProgress();
            submitAddress();
        }
    }

    public void showProgress(){
        progressDialog.setMessage("loading");
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_add_address);
        progressDialog = new ProgressDialog(this);

        Window window = this.getWindow();

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color

        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(),R.color.red_300));

        binding.backButton.setOnClickListener(v->{
            onBackPressed();
        });

        binding.submitButton.setOnClickListener(l-> {
            validateFields();
        });

        // Must be assigned here before any click can reach submitAddress, which posts to it.
        backgroundHandler = HandlerFactory.createBackgroundHandler("add_adress_activity_bg_handler");
        mainHandler = HandlerFactory.createMainHandler(this);

    }
}
