package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.mycfitness.R;

/**
 * Reads the code shown on a smart mirror or a club beacon and hands it back. The code is typed in
 * (the device has no scanner library); a caller that asked for a result (request code 300) gets
 * result code 300 with the code in the "barcodeId" extra.
 */
public class ScannedBarcodeActivity extends AppCompatActivity {

    public static final int RESULT_SCANNED = 300;

    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_barcode);
        String from = getIntent().getStringExtra("from");
        TextView titleText = findViewById(R.id.titleText);
        titleText.setText("becon".equals(from) ? "Scan the club code" : "Scan the mirror code");
        codeInput = findViewById(R.id.codeInput);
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
        Intent data = new Intent();
        data.putExtra("barcodeId", code);
        setResult(RESULT_SCANNED, data);
        finish();
    }
}
