/*
 * Loads an image from a URL on a shared cached thread pool. It then posts the decoded bitmap to
 * the main looper, the only thread allowed to touch the view. A failure is logged under the tag
 * ImageLoader and leaves the view as it was.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.LogUtil;

/** Reads an image off the main thread and sets it on the view on the main thread. */
public final class ImageLoader {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        IO.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for bytes it cannot decode; throwing sends that case
                // down the same logging path.
                if (bitmap == null) {
                    throw new IOException("not an image");
                }
                MAIN.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                LogUtil.debug("ImageLoader", "load failed: " + url + " " + e);
            }
        });
    }
}
