package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the maker's text sticker view: draws its text in its colour, first in the middle;
 * a drag moves it. The help box frames the text.
 */
public class TextStickerView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG), box = new Paint();
    private String text;
    private boolean showHelpBox = true;
    private float offsetX, offsetY, lastX, lastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(28 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        box.setColor(Color.WHITE);
        box.setStyle(Paint.Style.STROKE);
        box.setStrokeWidth(3);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setShowHelpBox(boolean show) {
        showHelpBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null || text.isEmpty()) return;
        float x = getWidth() / 2f + offsetX, y = getHeight() / 2f + offsetY;
        canvas.drawText(text, x, y, textPaint);
        if (showHelpBox) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            bounds.offset((int) x - bounds.width() / 2, (int) y);
            bounds.inset(-12, -12);
            canvas.drawRect(bounds, box);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (text == null || text.isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
