package com.stark.cartoonavatarmaker.lib.core;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for the avatar core's template: the chosen part of each type and each colour. */
public class AvatarTemplatePart {
    final Map<AvatarPartType, AvatarPartBean> parts = new EnumMap<>(AvatarPartType.class);
    final Map<AvatarColorType, Integer> colors = new EnumMap<>(AvatarColorType.class);

    AvatarTemplatePart copy() {
        AvatarTemplatePart copy = new AvatarTemplatePart();
        copy.parts.putAll(parts);
        copy.colors.putAll(colors);
        return copy;
    }

    public AvatarPartBean getPart(AvatarPartType type) {
        return parts.get(type);
    }

    public Integer getColor(AvatarColorType type) {
        return colors.get(type);
    }
}
