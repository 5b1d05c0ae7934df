package obtator.jutils;

import java.io.File;

/**
 * Checks on files named by path.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** true when the path names an existing file or directory */
    public static boolean exists(String path) {
        // A null path gives false instead of the NullPointerException that File would throw.
        return path != null && new File(path).exists();
    }
}
