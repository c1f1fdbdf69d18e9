package com.stark.cartoonavatarmaker.lib.core;

/** Stand-in for the avatar core's colour types and the part types each one colours. */
public enum AvatarColorType {
    SKIN(AvatarPartType.body, AvatarPartType.ear, AvatarPartType.face),
    EYE_BALL(AvatarPartType.eyeball),
    HAIR(AvatarPartType.hair, AvatarPartType.eyebrow);

    public final AvatarPartType[] parts;

    AvatarColorType(AvatarPartType... parts) {
        this.parts = parts;
    }
}
