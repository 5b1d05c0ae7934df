/*
 * Stores one window configuration in the client's settings, with restore on, bounds 40, 50, 300,
 * 200 and a quote-matrix content. It then runs the tabs' restoreSettings on the event thread and
 * searches for the frame this opened. The frames that existed before the call are snapshotted, so
 * only new frames are inspected and later disposed. The class runs under FreshContextExtension.
 */
package trader.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import belvalio.WindowConfiguration;

import jclient.ClientContext;
import jclient.FreshContextExtension;

import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixFrame;

/** The session's start opens the windows its settings keep, with their content, where they were. */
@ExtendWith(FreshContextExtension.class)
class RestoreSettingsTest {

    @Test
    void savedQuoteMatrixWindowOpensWithItsContent() throws Exception {
        ClientContext client = ClientContext.getInstance();
        WindowConfiguration config = new WindowConfiguration("Quote Matrix Window", "restore-test");
        config.setRestoreWindow(true);
        config.setX(40);
        config.setY(50);
        config.setWidth(300);
        config.setHeight(200);
        // The content is what the restored window is expected to show, as a QuoteMatrixFrame in
        // its content pane.
        config.addContent(new QuoteMatrixContent(1, "Restore_Test"));
        client.getWindowConfigurations().add(config);
        // Frame.getFrames returns every frame the application has made, including ones from
        // earlier work, so the snapshot is needed to tell the new windows apart.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        SwingUtilities.invokeAndWait(() -> client.getTabs().restoreSettings(false));
        DetachedPage window = null;
        try {
            for (Frame frame : Frame.getFrames()) {
                // Requiring a new, visible frame with the configured title picks the restored
                // window, which the cast expects to be a DetachedPage. If several frames match,
                // the last one found wins.
                if (!before.contains(frame) && frame.isVisible() && "Quote Matrix Window".equals(frame.getTitle()))
                    window = (DetachedPage) frame;
            }
            assertNotNull(window);
            // The bounds must come back exactly as stored: x 40, y 50, width 300, height 200.
            assertEquals(new Rectangle(40, 50, 300, 200), window.getBounds());
            assertTrue(Arrays.stream(window.getContentPane().getComponents()).anyMatch(c -> c instanceof QuoteMatrixFrame));
        } finally {
            // The configuration is removed from the saved settings first, then every frame outside
            // the snapshot is disposed on the event thread.
            client.getWindowConfigurations().remove(config);
            SwingUtilities.invokeAndWait(() -> {
                for (Frame frame : Frame.getFrames()) {
                    if (!before.contains(frame))
                        frame.dispose();
                }
            });
        }
    }
}
