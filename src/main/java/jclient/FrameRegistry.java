package jclient;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * The client's single-instance windows by key: a window registered under a key replaces, and
 * disposes, the one registered there before; a closed window leaves the registry.
 */
public class FrameRegistry {
    private static final Map<String, Window> windows = new HashMap<String, Window>();

    public static synchronized void register(final Window window, final String key) {
        Window old = windows.put(key, window);
        // Registering the same window again under its key keeps it open.
        if (old != null && old != window) {
            old.dispose();
        }
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                synchronized (FrameRegistry.class) {
                    // The two-argument remove drops the entry only while this window still holds
                    // the key, so a replaced window closing does not evict its successor.
                    windows.remove(key, window);
                }
            }
        });
    }
}
