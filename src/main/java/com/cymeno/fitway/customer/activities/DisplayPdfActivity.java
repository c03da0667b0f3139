/*
 * Downloads one invoice PDF and hands it to an outside viewer app. onCreate reads the bill id and
 * calls fetchInvoicePdf, which builds the request URL and starts PdfDownloadTask. The task calls
 * downloadFile on a worker thread, which uses buildPdfPath to pick the target under external
 * storage. onPostExecute then opens the saved file on the main thread: from API 24 it uses a
 * FileProvider content URI with a read grant, and below that it uses a plain file URI and closes
 * this screen.
 */
package com.cymeno.fitway.customer.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.json.JSONException;

public class DisplayPdfActivity extends AppCompatActivity {

    WebView webView;
    int billId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_pdf);
        webView = findViewById(R.id.webView);
        // A missing extra gives 0, which is still sent to the server as invId.
        billId = getIntent().getIntExtra("billId",0);
        Handler handler = new Handler();

        fetchInvoicePdf(billId);
    }

    /**
     * Takes two params in a fixed order, URL then file name, and yields the saved path or null;
     * doInBackground runs off the main thread, and onPostExecute runs back on it so it can start
     * activities.
     */
    private class PdfDownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            String fileName = params[1];
            String pdfName = downloadFile(url, fileName);

            return pdfName;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The download failed, there is nothing to open
            if (s == null) {
                return;
            }
            Log.i("pdfName = ",s);
            File pdfFile = new File(s);
            // If the path was returned but the file is gone, nothing happens and the screen stays
            // blank.
            if (pdfFile.exists()) {

                if (Build.VERSION.SDK_INT>=24){
                    Uri pdfUri = FileProvider.getUriForFile(DisplayPdfActivity.this, DisplayPdfActivity.this.getPackageName() + ".provider", pdfFile);
                    // Only data is set, not a type, so the viewer relies on the type the provider
                    // reports for the content URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(pdfUri);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Unlike the older branch, the activity stays open here; if no viewer is
                    // found a toast is shown.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DisplayPdfActivity.this,"No Application available to view pdf",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                    // The screen is finished only after a viewer starts; if none exists it stays
                    // open and shows the toast.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    try {
                        startActivity(intent);
                        finish();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DisplayPdfActivity.this,"No Application available to view pdf",Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the stream at fileUrl into FitWay/Pdf/<fileName>, overwriting any file of that name.
     * Any exception gives null, including a null from buildPdfPath, since new File(null) throws.
     */
    private String downloadFile(String fileUrl, String fileName) {
        try {
            File file = new File(buildPdfPath("Pdf",fileName));
            URL url = new URL(fileUrl);
            BufferedInputStream bis = new BufferedInputStream(url.openStream());
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    int count;
                    // read returns -1 at end of stream, and only count bytes are written because
                    // the last chunk can be short: 2500 bytes arrive as 1024, 1024 and 452.
                    while ((count = bis.read(buffer, 0, 1024)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                } finally {
                    // These closes run on success and on failure alike.
                    fos.close();
                }
            } finally {
                bis.close();
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Builds a path under external storage "FitWay/<folderName>/<fileName>", creating the folder; null on failure.
    public static String buildPdfPath(String folderName,
                                      String fileName) {

        try {
            // For example, folderName "Pdf" gives <external storage>/FitWay/Pdf, and a null
            // folderName gives <external storage>/FitWay.
            File pdfFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator
                    + "FitWay"
                    + (folderName == null ? "" : File.separator + folderName));

            // mkdirs also creates FitWay if needed; null is returned only when the folder is
            // absent and cannot be made.
            if (!pdfFile.exists() && !pdfFile.mkdirs()) {

                return null;
            }

            // A null fileName returns the folder path itself.
            return fileName == null ? pdfFile.getPath() :
                    pdfFile.getPath() +
                            File.separator + fileName;
        } catch (Exception ex) {

            return null;
        }
    }


    public  void fetchInvoicePdf(int invId) {

        try {
            // With invId 7 the URL ends
            // "invoice/getPdfByInvNum?invId=7&gymId=<gym>&userId=<user>". If the stored gym data
            // lacks a long gymId, a JSONException skips the download.
            String url = com.cymeno.fitway.customer.utils.NetworkUtils2.apiBase + "invoice/getPdfByInvNum?invId=" + invId +"&gymId="+ PrefsHelper.loadGymData(DisplayPdfActivity.this).getLong("gymId")+
                    "&userId=" + UserWeightDao.getInstance(DisplayPdfActivity.this).getProfile().getUserId();
            Log.i("pdfUrl=",url);
            PdfDownloadTask pdfDownloadTask = new PdfDownloadTask();
            // The fixed name means each invoice replaces the previously saved Bill.pdf.
            pdfDownloadTask.execute(url, "Bill.pdf");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
