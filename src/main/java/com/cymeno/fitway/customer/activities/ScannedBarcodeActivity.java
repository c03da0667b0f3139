package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the code shown on a smart mirror or a club beacon and hands it back. The code is typed in
 * (the device has no scanner library); a caller that asked for a result (request code 300) gets
 * result code 300 with the code in the "barcodeId" extra. A club code ("from" = "becon") checks the
 * member in at that club through BeaconActivity's access check and shows the answer.
 */
public class ScannedBarcodeActivity extends AppCompatActivity {

    public static final int RESULT_SCANNED = 300;

    private EditText codeInput;
    private TextView answerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_barcode);
        String from = getIntent().getStringExtra("from");
        TextView titleText = findViewById(R.id.titleText);
        titleText.setText("becon".equals(from) ? "Scan the club code" : "Scan the mirror code");
        codeInput = findViewById(R.id.codeInput);
        answerText = findViewById(R.id.answerText);
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> finish());
        Button doneButton = findViewById(R.id.doneButton);
        doneButton.setOnClickListener(v -> onCodeRead(codeInput.getText().toString().trim()));
    }

    /**
     * An empty code is not handed back; the screen stays open.
     */
    void onCodeRead(String code) {
        if (code.isEmpty()) {
            codeInput.setError("Enter the code");
            return;
        }
        if ("becon".equals(getIntent().getStringExtra("from"))) {
            checkIn(code);
            return;
        }
        Intent data = new Intent();
        data.putExtra("barcodeId", code);
        setResult(RESULT_SCANNED, data);
        finish();
    }

    /** The club code is the club's gym id, sent as BeaconActivity sends its access check. */
    private void checkIn(String gymId) {
        if (UserWeightDao.getInstance(this).getProfile() == null) {
            answerText.setText(R.string.access_denied_please_check);
            return;
        }
        JSONObject accessBody = new JSONObject();
        try {
            accessBody.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            accessBody.put("gymId", gymId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest accessRequest = new JsonObjectRequest(Request.Method.POST, NetworkUtils2.accessCheckUrl, accessBody,
                response -> answerText.setText(response.optBoolean(NetworkUtils2.successStatus)
                        ? R.string.access_granted : R.string.access_denied_please_check),
                error -> answerText.setText(R.string.check_internet));
        RequestQueueManager.getInstance(this).addToRequestQueue(accessRequest);
    }
}
