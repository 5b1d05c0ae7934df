package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;
import jclient.ClientContext;
import jclient.MainWindow;

/** Settings > Save writes the main window's settings file, and opening a settings file reads it back. */
class SettingsMenuTest {
    @Test
    void theSavedSettingsFileIsReadAgain() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            File file = new File(Settings.filePath(context));
            file.delete();
            SwingUtilities.invokeAndWait(() -> SettingsMenu.createSaveAction(window[0]).actionPerformed(null));
            assertTrue(file.isFile(), "settings saved");
            assertTrue(new Settings().read(context), "settings read");
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }
}
