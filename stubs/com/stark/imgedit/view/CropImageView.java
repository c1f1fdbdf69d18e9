package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the maker's crop view: draws its crop rectangle over what lies below, dimming the
 * rest. A drag that starts near the lower right corner resizes the rectangle, any other moves it.
 */
public class CropImageView extends View {

    private final RectF cropRect = new RectF();
    private final Paint dim = new Paint(), border = new Paint();
    private float lastX, lastY;
    private boolean resizing;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0x88000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4);
    }

    /** A copy of the crop rectangle, in view coordinates. */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dim);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dim);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dim);
        canvas.drawRect(cropRect, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY(), dx = x - lastX, dy = y - lastY;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resizing = Math.hypot(x - cropRect.right, y - cropRect.bottom) < 60;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && resizing) {
            cropRect.right = Math.max(cropRect.left + 20, cropRect.right + dx);
            cropRect.bottom = Math.max(cropRect.top + 20, cropRect.bottom + dy);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            cropRect.offset(dx, dy);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
