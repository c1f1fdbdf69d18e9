package com.stark.picselect;

import android.content.Context;
import android.os.Environment;

import com.stark.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the picture picker's media loader: loadMedia(context, 1) lists the image files in
 * the device's shared media folders (camera, pictures, downloads), newest first.
 */
public final class MediaLoader {

    public static List<SelectMediaEntity> loadMedia(Context context, int type) {
        List<File> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), files);
        }
        files.sort((x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        List<SelectMediaEntity> list = new ArrayList<>();
        for (File file : files) {
            list.add(new SelectMediaEntity(file.getPath()));
        }
        return list;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                collect(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                out.add(child);
            }
        }
    }
}
