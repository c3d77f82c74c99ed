/*
 * Stand-in for the afinal library's FinalBitmap (not served by any registry): shows the loading
 * image, downloads the picture on a background thread, decodes it with BitmapFactory and sets it
 * on the ImageView on the main thread. On failure the loading image stays. No caching.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "FinalBitmap");
        t.setDaemon(true);
        return t;
    });

    /**
     * The latest address asked for each view (touched on the main thread only), so a recycled
     * list row does not get an older row's picture when downloads finish out of order.
     */
    private static final Map<ImageView, String> LATEST = new WeakHashMap<ImageView, String>();

    private int loadingImage;

    private FinalBitmap() {
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public FinalBitmap configLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    /** Call on the main thread. */
    public void display(final ImageView imageView, final String uri) {
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        LATEST.put(imageView, uri);
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = download(uri);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (uri.equals(LATEST.get(imageView))) {
                    LATEST.remove(imageView);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        });
    }

    /** The decoded picture, or null for a non-2xx status, an I/O error or undecodable data. */
    private static Bitmap download(String uri) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
