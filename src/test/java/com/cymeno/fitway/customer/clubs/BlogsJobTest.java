/*
 * Starts BlogsActivity with a post address in its "url" extra and checks that the web view was
 * asked to load that address. It then reports the page as finished by hand and checks that the
 * progress view is hidden.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.cymeno.fitway.customer.activities.BlogsActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Blogs: a post opens in the web view, and the loading spinner goes once the page has loaded. */
@RunWith(RobolectricTestRunner.class)
public class BlogsJobTest {

    @Test
    public void postLoadsInTheWebView() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BlogsActivity.class)
                .putExtra("url", "https://blog.fitway.test/sleep-habits");
        BlogsActivity activity = Robolectric.buildActivity(BlogsActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // Robolectric's WebView loads nothing; its shadow only records the last address passed to
        // it.
        assertEquals("https://blog.fitway.test/sleep-habits", Shadows.shadowOf(web).getLastLoadedUrl());
        // Called directly because Robolectric never finishes a page load on its own.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "https://blog.fitway.test/sleep-habits");
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.proggress).getVisibility());
    }
}
