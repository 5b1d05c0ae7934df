/*
 * Builds a portfolio toolbar inside a frame on the event thread and clicks each button whose
 * action is a MarketValueAction. A visible dialog titled Market Value must then be among the
 * frame's owned windows. The result leaves the event thread through a one-element array, and the
 * frame is disposed in finally.
 */
package portfolio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PortfolioToolbarTest {

    @Test
    void theMarketValueButtonOpensTheReportOverTheWindow() throws Exception {
        final boolean[] opened = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                try {
                    frame.getContentPane().add(PortfolioToolbar.getComponent(new PortfolioToolbar(new PortfolioConfig())));
                    // Only the direct children of the content pane's first component are searched,
                    // so the button must sit at that level.
                    for (Component c : ((java.awt.Container) frame.getContentPane().getComponent(0)).getComponents()) {
                        if (c instanceof AbstractButton && ((AbstractButton) c).getAction() instanceof MarketValueAction) {
                            ((AbstractButton) c).doClick();
                        }
                    }
                    for (Window owned : frame.getOwnedWindows()) {
                        opened[0] |= owned instanceof JDialog && owned.isVisible()
                                && "Market Value".equals(((JDialog) owned).getTitle());
                    }
                } finally {
                    frame.dispose();
                }
            }
        });
        assertTrue(opened[0]);
    }
}
