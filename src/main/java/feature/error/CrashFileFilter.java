package feature.error;

import java.io.File;
import java.io.FileFilter;

/** The crash files the Java VM leaves in its working directory (hs_err_pid*.log). */
class CrashFileFilter implements FileFilter {
    @Override
    public boolean accept(File f) {
        // Names are matched case-sensitively, and directories are skipped.
        return f.isFile() && f.getName().startsWith("hs_err_pid") && f.getName().endsWith(".log");
    }
}
