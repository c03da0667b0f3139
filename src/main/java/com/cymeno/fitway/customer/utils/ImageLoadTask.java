/*
 * Downloads one image from a URL on a background thread and hands the decoded bitmap to an
 * ImageCallback on the main thread. If opening or reading the stream throws an IOException, a
 * bundled drawable is decoded and passed on instead.
 */
package com.cymeno.fitway.customer.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.cymeno.fitway.mycfitness.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private ImageCallback callback;
    private String url;
    private Resources resources;


    public ImageLoadTask(Resources resources, String url, ImageCallback callback) {
        this.resources = resources;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap;
        try {
            URL urlConnection = new URL(url);
            InputStream in = urlConnection.openConnection().getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and that null goes to the
                // callback instead of the placeholder.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Fall back to the bundled placeholder icon when the download fails
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_music_black_24dp);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Runs on the main thread after doInBackground finishes, so the callback may update views.
        callback.onImageLoaded(bitmap);
    }
}
