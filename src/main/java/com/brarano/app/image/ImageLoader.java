/*
 * Loads pictures by URL on a two-thread pool and shows them on the main thread. loadImage tags the
 * view with the URL, shows an optional placeholder resource, then queues a download; when a bitmap
 * arrives, a step posted to the main thread shows it only if the view's tag still holds that URL.
 * A view reused for a newer URL therefore keeps the newer picture. An ImageView gets the drawable
 * as its image, and any other view gets it as its background.
 */
package com.brarano.app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.brarano.app.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from their URL on worker threads and shows them on the main thread. A view shows
 * only the picture it last asked for.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    /**
     * Two threads: at most two downloads run at once, and any others wait in the pool's queue.
     */
    private final ExecutorService workers = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(ImageView view, String url) {
        loadImage(view, url, 0);
    }

    public void loadAvatar(ImageView view, String url) {
        loadImage(view, url, 0);
    }

    /** Shows the resource resId (when not 0) until the picture at url (when not null) is loaded. */
    public void loadImage(final View view, final String url, int resId) {
        // The tag is set first, even for a null url, so a download still running for an older url
        // later finds a different tag and is dropped.
        view.setTag(R.id.image_loader_url, url);
        if (resId != 0) {
            show(view, ContextCompat.getDrawable(view.getContext(), resId));
        }
        if (url == null) {
            return;
        }
        workers.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                // A failed download leaves the view as it is, and the placeholder, if one was
                // shown, stays.
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // url is not null here, so equals is safe to call on it; a view since
                        // given another url, or null, is left alone.
                        if (url.equals(view.getTag(R.id.image_loader_url))) {
                            show(view, new BitmapDrawable(view.getResources(), bitmap));
                        }
                    }
                });
            }
        });
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /** The picture at url, or null when it cannot be had. */
    private static Bitmap fetch(String url) {
        // Any exception, such as a bad URL, a timeout after 5 s to connect or 10 s between reads,
        // or a failed read, gives null; the stream is closed before the connection is
        // disconnected.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
