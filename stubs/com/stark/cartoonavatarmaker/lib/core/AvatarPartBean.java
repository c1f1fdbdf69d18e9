package com.stark.cartoonavatarmaker.lib.core;

import java.util.Objects;

/** Stand-in for the avatar core's part: a built-in drawable, or an imported image file. */
public class AvatarPartBean {
    private final int imgId;
    String path;

    public AvatarPartBean(int imgId) {
        this.imgId = imgId;
    }

    AvatarPartBean(String path) {
        this.imgId = 0;
        this.path = path;
    }

    public int getImgId() {
        return imgId;
    }

    /** The imported image's file; null for a built-in part. */
    public String getPath() {
        return path;
    }

    public boolean isImport() {
        return path != null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarPartBean && imgId == ((AvatarPartBean) o).imgId && Objects.equals(path, ((AvatarPartBean) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imgId, path);
    }
}
