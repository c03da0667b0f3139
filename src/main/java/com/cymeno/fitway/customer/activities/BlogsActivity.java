/*
 * Shows the web page passed as the "url" intent extra in a WebView under a transparent status bar.
 * JavaScript is enabled, and overview mode with a wide viewport fits the page to the screen. A
 * progress bar is hidden each time a page finishes loading.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

public class BlogsActivity extends AppCompatActivity {
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogs);
        StatusBarUtils.setStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.transparent));
        StatusBarUtils.setStatusBarFlags(getWindow());

        WebView webView = findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.proggress);
        String url = getIntent().getStringExtra("url");
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);

        // Clicked links are loaded in this same WebView (returning true skips the default
        // handling), and the progress bar shows again until onPageFinished.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl( url );

    }
}
