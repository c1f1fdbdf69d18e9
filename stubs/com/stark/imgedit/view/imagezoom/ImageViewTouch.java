package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the maker's zoomable image view: shows its bitmap through an image matrix that fits
 * it to the view (FIT_TO_SCREEN, centred) or leaves it at its own size (NONE). Zooming by gesture
 * is off here (setScaleEnabled), as its one caller wants.
 */
public class ImageViewTouch extends ImageView {

    public enum DisplayType { NONE, FIT_TO_SCREEN }

    private Bitmap bitmap;
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    private boolean scaleEnabled;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        setImageMatrix(getImageViewMatrix());
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        setImageMatrix(getImageViewMatrix());
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setImageMatrix(getImageViewMatrix());
    }

    /** The matrix from bitmap pixels to view coordinates. */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap == null || displayType != DisplayType.FIT_TO_SCREEN || getWidth() == 0) return matrix;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        return matrix;
    }

    /** Where the bitmap shows, in view coordinates. */
    public RectF getBitmapRect() {
        RectF rect = new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }
}
