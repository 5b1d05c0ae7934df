package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;
import jclient.ClientContext;
import jclient.MainWindow;

/** Settings > Save writes the main window's settings file, and opening a settings file reads it back; another XML file is refused. */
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
            assertTrue(context.getSettingsChecker().accepts(file.getPath()), "a saved settings file may be opened");
            File other = new File(file.getParentFile(), "other.xml");
            java.nio.file.Files.writeString(other.toPath(), "<?xml version=\"1.0\"?>\n<other/>\n");
            assertFalse(context.getSettingsChecker().accepts(other.getPath()), "another XML file is refused");
            other.delete();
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
