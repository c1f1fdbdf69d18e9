package com.stark.imgedit.fliter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Stand-in for the maker's photo filters: filter index (0 to 11) applied to the bitmap in place,
 * each a colour matrix; 0 leaves the bitmap as it is.
 */
public final class PhotoProcessing {

    public static void filterPhoto(Bitmap bitmap, int index) {
        float[] m = matrix(index).getArray();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int p = 0; p < pixels.length; p++) {
            int c = pixels[p];
            int a = c >>> 24, r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            int[] out = new int[4];
            for (int row = 0; row < 4; row++) {
                float value = m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 3] * a + m[row * 5 + 4];
                out[row] = Math.max(0, Math.min(255, Math.round(value)));
            }
            pixels[p] = out[3] << 24 | out[0] << 16 | out[1] << 8 | out[2];
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    static ColorMatrix matrix(int index) {
        ColorMatrix cm = new ColorMatrix();
        switch (index) {
            case 1: cm.setSaturation(0); break;                      // black and white
            case 2: cm.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}); break; // sepia
            case 3: cm.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break; // negative
            case 4: cm.setScale(1.2f, 1.05f, 0.85f, 1); break;       // warm
            case 5: cm.setScale(0.85f, 1.0f, 1.2f, 1); break;        // cool
            case 6: cm.set(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0}); break; // contrast
            case 7: cm.setSaturation(1.8f); break;                   // vivid
            case 8: cm.setSaturation(0.4f); break;                   // faded
            case 9: cm.set(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 0, 0, 0, 1, 0, 20, 0, 0, 0, 1, 0}); break; // rose
            case 10: cm.set(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 35, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0}); break; // forest
            case 11: cm.set(new float[]{1, 0, 0, 0, 45, 0, 1, 0, 0, 45, 0, 0, 1, 0, 45, 0, 0, 0, 1, 0}); break; // bright
            default: break;                                          // original
        }
        return cm;
    }
}
