/*
 * A small working replacement for Glide's image loading (the served Glide needs androidx
 * artifacts that no reachable registry serves): it fetches an image off the main thread,
 * transforms it and sets it on the view on the main thread.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.InputStream;
import java.net.URL;

public class Glide {
    private String url;
    private RoundedCorners transformation;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide transform(RoundedCorners transformation) {
        this.transformation = transformation;
        return this;
    }

    /** A missing URL or an image that fails to load leaves the view as it is. */
    public void into(ImageView view) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call downloads the image again and is never cancelled by a later call on the same
        // view, unlike Glide, which caches images and cancels the view's earlier request.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return;
                }
                Bitmap shown = transformation == null ? bitmap : transformation.transform(bitmap);
                mainHandler.post(() -> view.setImageBitmap(shown));
            } catch (Exception ignored) {
            }
        }, "glide-load").start();
    }
}
