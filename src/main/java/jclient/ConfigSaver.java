/*
 * Writes the session's settings to the given path, skipping the write when nothing changed unless
 * forced; it makes the parent folders first and turns a failed write into an IOException.
 */
package jclient;

import java.io.File;
import java.io.IOException;

import belvalio.Settings;

/**
 * Writes the client's settings to a file; unchanged settings are written only when forced.
 */
public class ConfigSaver {
    private boolean m_forced;

    public void setForced(boolean forced) {
        m_forced = forced;
    }

    public void save(String path) throws IOException {
        Settings settings = ClientContext.getInstance().getSettings();
        if (!m_forced && !settings.isDirty()) {
            return;
        }
        // Making the path absolute gives even a bare file name a parent, its working directory,
        // instead of null.
        File dir = new File(path).getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        if (!settings.save(path)) {
            throw new IOException("Settings not written to " + path);
        }
    }
}
