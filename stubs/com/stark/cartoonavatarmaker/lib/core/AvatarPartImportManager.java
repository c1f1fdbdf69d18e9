package com.stark.cartoonavatarmaker.lib.core;

import android.net.Uri;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the avatar core's imported parts. An import is copied into the app's cache; adding
 * it moves it into files/avatar_import/TYPE, which is what is kept across runs.
 */
public final class AvatarPartImportManager {

    private static final AvatarPartImportManager INSTANCE = new AvatarPartImportManager();

    public static AvatarPartImportManager getsInstance() {
        return INSTANCE;
    }

    private static File dir(AvatarPartType type) {
        return new File(Utils.getApp().getFilesDir(), "avatar_import/" + type.name());
    }

    /** Copies the picked image into the cache; null when it can't be read. */
    public static AvatarPartBean createImportAvatarPartBean(AvatarPartType type, Uri uri) {
        File file = new File(Utils.getApp().getCacheDir(), System.nanoTime() + ".img");
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(uri)) {
            return FileIOUtils.writeFileFromIS(file, in) ? new AvatarPartBean(file.getPath()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public List<AvatarPartBean> getImportAvatarPartBeans(AvatarPartType type) {
        File[] files = dir(type).listFiles();
        List<AvatarPartBean> list = new ArrayList<>();
        if (files == null) return list;
        Arrays.sort(files);
        for (File file : files) {
            list.add(new AvatarPartBean(file.getPath()));
        }
        return list;
    }

    public void addAvatarPartBeans(AvatarPartType type, List<AvatarPartBean> beans) {
        dir(type).mkdirs();
        for (AvatarPartBean bean : beans) {
            File target = new File(dir(type), new File(bean.path).getName());
            if (new File(bean.path).renameTo(target)) bean.path = target.getPath();
        }
    }

    public void delAvatarPartBean(AvatarPartType type, AvatarPartBean bean) {
        new File(bean.path).delete();
    }
}
