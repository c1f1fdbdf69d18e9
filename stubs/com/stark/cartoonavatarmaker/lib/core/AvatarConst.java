package com.stark.cartoonavatarmaker.lib.core;

/** Stand-in for the avatar core's constants: the title of each part type. */
public final class AvatarConst {

    private static final String[] TITLES = {"背景", "身体", "耳朵", "脸型", "眼眶", "眼珠", "眉毛", "鼻子", "嘴巴", "特征", "头发", "眼镜"};

    public static String getAvatarPartTitle(AvatarPartType type) {
        return TITLES[type.ordinal()];
    }
}
