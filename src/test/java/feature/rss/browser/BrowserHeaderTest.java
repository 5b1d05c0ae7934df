/*
 * Switches a BrowserHeader from its alternate animation to its main one. After each switch it
 * waits for the event queue and checks both the icon label's icon and the image observer of the
 * alternate ImageIcon.
 */
package feature.rss.browser;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import trader.common.Resources;

/** The news browser's header label switches between its loading animations, one animating at a time. */
class BrowserHeaderTest {
    @Test
    void labelSwitchesBetweenTheAnimations() throws Exception {
        // Points the settings directory at a fresh temporary directory.
        System.setProperty("settings.dir", Files.createTempDirectory("rssanim").toString());
        BrowserHeader strip = new BrowserHeader();
        strip.showAltAnimation();
        // The empty task runs only after events queued before it, so label changes posted to the
        // event thread have run.
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(Resources.ALT_ANIMATION.getIcon(), BrowserHeader.getIconLabel(strip).getIcon());
        // The label is registered as the animated icon's image observer while that icon is shown.
        assertSame(BrowserHeader.getIconLabel(strip), ((ImageIcon) Resources.ALT_ANIMATION.getIcon()).getImageObserver());
        strip.showMainAnimation();
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(Resources.MAIN_ANIMATION.getIcon(), BrowserHeader.getIconLabel(strip).getIcon());
        // After the switch, the alternate icon's observer is reset to null.
        assertSame(null, ((ImageIcon) Resources.ALT_ANIMATION.getIcon()).getImageObserver());
    }
}
