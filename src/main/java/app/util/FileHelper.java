package app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files the device SDK keeps (FIT files synced from devices) under one base folder. */
public final class FileHelper {
    public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    private FileHelper() { }

    /** Appends the bytes to the file at the path, creating its folders; false when the write fails. */
    public static boolean writeBytes(String path, byte[] bytes) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
