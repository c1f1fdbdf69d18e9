package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/** Stand-in for the maker's work-path helper: new file paths in the app's own folders. */
public final class WorkPathUtil {

    /** A new .mp4 path in the app's video folder, named by name or else by the time. */
    public static String generateVideoFilePath(String name) {
        File dir = new File(PathUtils.getInternalAppFilesPath(), "video");
        return dir.mkdirs() || dir.isDirectory()
                ? new File(dir, (name != null ? name : String.valueOf(System.currentTimeMillis())) + ".mp4").getPath() : null;
    }
}
