package com.stark.cartoonavatarmaker.lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the avatar core's view: draws the chosen part of each type in layers, in the order
 * of AvatarPartType, each coloured by its colour type. The app's "none" tile (drawable wu2) leaves
 * a layer empty. Built-in body, face, eyeball, nose and mouth start as the first of their kind.
 */
public class AvatarView extends View {

    private AvatarTemplatePart template = new AvatarTemplatePart();
    /** Imported images, decoded once each rather than on every draw. */
    private final Map<String, Bitmap> imported = new HashMap<>();

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (AvatarPartType type : new AvatarPartType[]{AvatarPartType.body, AvatarPartType.face,
                AvatarPartType.eyeball, AvatarPartType.nose, AvatarPartType.mouth}) {
            template.parts.put(type, AvatarDataProvider.getAvatarPart(type).get(0));
        }
        template.colors.put(AvatarColorType.SKIN, Color.rgb(245, 201, 165));
        template.colors.put(AvatarColorType.EYE_BALL, Color.rgb(51, 51, 51));
        template.colors.put(AvatarColorType.HAIR, Color.rgb(74, 44, 26));
    }

    public void setAvatarPart(AvatarPartType type, AvatarPartBean bean) {
        template.parts.put(type, bean);
        invalidate();
    }

    public void setAvatarColor(AvatarColorType type, int color) {
        template.colors.put(type, color);
        invalidate();
    }

    /** A snapshot of what is shown. */
    public AvatarTemplatePart getTemplatePart() {
        return template.copy();
    }

    public void setTemplatePart(AvatarTemplatePart part) {
        template = part.copy();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        for (AvatarPartType type : AvatarPartType.values()) {
            AvatarPartBean bean = template.parts.get(type);
            if (bean == null || (!bean.isImport() && "wu2".equals(getResources().getResourceEntryName(bean.getImgId())))) {
                continue;
            }
            Drawable drawable = bean.isImport() ? new BitmapDrawable(getResources(),
                    imported.computeIfAbsent(bean.getPath(), BitmapFactory::decodeFile)) : getContext().getDrawable(bean.getImgId()).mutate();
            drawable.setBounds(bounds);
            for (AvatarColorType colorType : AvatarColorType.values()) {
                if (Arrays.asList(colorType.parts).contains(type)) {
                    drawable.setColorFilter(new PorterDuffColorFilter(template.colors.get(colorType), PorterDuff.Mode.SRC_ATOP));
                }
            }
            drawable.draw(canvas);
        }
    }
}
