package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/** Stand-in for the maker's file helper: new file paths under the app's private files folder. */
public final class FileUtil {

    /** A path for a new file in folder (e.g. "/XXDWallpaper") with the given extension. */
    public static String generateFilePath(String folder, String extension) {
        File dir = new File(PathUtils.getInternalAppFilesPath() + folder);
        long stamp = System.currentTimeMillis();
        File file = new File(dir, stamp + extension);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, stamp + "_" + i + extension);
        }
        return file.getPath();
    }
}
