package com.stark.cartoonavatarmaker.lib.core;

/** Stand-in for the avatar core's part types, in drawing order (the first lies lowest). */
public enum AvatarPartType {
    background, body, ear, face, eyeFrame, eyeball, eyebrow, nose, mouth, feature, hair, glasses
}
