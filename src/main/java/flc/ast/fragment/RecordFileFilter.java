package flc.ast.fragment;

import java.io.File;
import java.io.FileFilter;

/** Takes the record images: the PNG files that the editor and face swap save. */
public class RecordFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase().endsWith(".png");
    }
}
