package com.stark.cartoonavatarmaker.lib.core;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the avatar core's built-in parts: the app's drawables avatar_TYPE_1, _2, ...
 * (placeholder art) for each part type.
 */
public final class AvatarDataProvider {

    public static List<AvatarPartBean> getAvatarPart(AvatarPartType type) {
        Context context = Utils.getApp();
        List<AvatarPartBean> list = new ArrayList<>();
        for (int i = 1; ; i++) {
            int id = context.getResources().getIdentifier("avatar_" + type.name().toLowerCase(Locale.ROOT) + "_" + i,
                    "drawable", context.getPackageName());
            if (id == 0) return list;
            list.add(new AvatarPartBean(id));
        }
    }
}
