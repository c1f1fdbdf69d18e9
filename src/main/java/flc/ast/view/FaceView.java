/*
 * Stacks two full-size image views in a frame layout, a centre-cropped model image below and a
 * fit-centred image on top, and lets a drag shift only the top one. Each move adds the finger's
 * change since the last event to the top view's translation. getRetBitmap renders the whole
 * layout, including that offset, into a new bitmap.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The face-swap canvas: the model image below and the person layer above it, which a drag moves.
 * getRetBitmap draws the two together.
 */
public class FaceView extends FrameLayout {

    private final ImageView modelImgView, tfImgView;
    private float lastX, lastY;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modelImgView = new ImageView(context);
        modelImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tfImgView = new ImageView(context);
        tfImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(modelImgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tfImgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getTfImgView() {
        return tfImgView;
    }

    public ImageView getModelImgView() {
        return modelImgView;
    }

    /** The model and the person as shown, drawn into one bitmap. */
    public Bitmap getRetBitmap() {
        // Each side is clamped to at least 1 because createBitmap rejects a zero size, so before
        // layout (width and height 0) this returns a 1 by 1 bitmap instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            tfImgView.setTranslationX(tfImgView.getTranslationX() + event.getX() - lastX);
            tfImgView.setTranslationY(tfImgView.getTranslationY() + event.getY() - lastY);
        }
        // Updated on every event, not only moves, so the first move after ACTION_DOWN is measured
        // from the touch-down point; e.g. down at x=100 then a move to x=130 shifts the top view
        // by 30.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
