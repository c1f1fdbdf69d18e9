package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's sticker view: holds the added stickers, draws them, and lets a drag move
 * the one under the finger. The help box marks the sticker last touched or added.
 */
public class StickerView extends View {

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<RectF> places = new ArrayList<>();
    private final Paint box = new Paint();
    private boolean showHelp = true;
    private int current = -1;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        box.setColor(Color.WHITE);
        box.setStyle(Paint.Style.STROKE);
        box.setStrokeWidth(3);
    }

    /** Adds a sticker in the middle of the view. */
    public void addSticker(Bitmap bitmap) {
        float left = (getWidth() - bitmap.getWidth()) / 2f, top = (getHeight() - bitmap.getHeight()) / 2f;
        bitmaps.add(bitmap);
        places.add(new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
        current = bitmaps.size() - 1;
        invalidate();
    }

    public int getStickerCount() {
        return bitmaps.size();
    }

    public void setShowHelpToolFlag(boolean show) {
        showHelp = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), null, places.get(i), null);
        }
        if (showHelp && current >= 0) canvas.drawRect(places.get(current), box);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            current = -1;
            for (int i = places.size() - 1; i >= 0 && current < 0; i--) {
                if (places.get(i).contains(event.getX(), event.getY())) current = i;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && current >= 0) {
            places.get(current).offset(event.getX() - lastX, event.getY() - lastY);
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return current >= 0;
    }
}
