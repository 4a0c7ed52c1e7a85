/*
 * Part of the small working replacement for Glide (see com.bumptech.glide.Glide): rounds each
 * corner of an image by a radius in pixels.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

public class RoundedCorners {
    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        // Accepts any radius, unlike Glide, whose constructor throws unless the radius is greater
        // than 0.
        this.roundingRadius = roundingRadius;
    }

    /**
     * Clears each pixel whose centre lies outside the rounded corners. This works on the pixels
     * themselves, not by drawing, so it gives the same image where Canvas draws nothing
     * (Robolectric's legacy graphics, the only mode its native runtime offers on Linux on Arm).
     */
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = Math.max(0, Math.max(roundingRadius - x - 0.5f, x + 0.5f - (width - roundingRadius)));
                float dy = Math.max(0, Math.max(roundingRadius - y - 0.5f, y + 0.5f - (height - roundingRadius)));
                if (dx * dx + dy * dy > roundingRadius * roundingRadius) {
                    pixels[y * width + x] = Color.TRANSPARENT;
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
