/*
 * Shows a frame with two panels, one of which implements NewsToggleView, attaches a
 * WorkspacePopupMenu to both, and sends a synthetic popup-trigger press to each. The menu must
 * stay hidden for the plain panel and open for the view. Its third component is a news check box
 * that mirrors and toggles the view, and its first is a workspaces submenu whose entry switches
 * the session's current workspace. The whole test runs in one invokeAndWait block on the event
 * thread.
 */
package trader.workspace.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;

import trader.workspace.Workspace;

@ExtendWith(FreshContextExtension.class)
class WorkspacePopupMenuTest {

    /**
     * A minimal view whose flag starts true, so the news box should open ticked. The test reads
     * the field directly after the click.
     */
    static class MatrixView extends JPanel implements NewsToggleView {
        boolean news = true;

        public boolean isNewsShown() {
            return news;
        }

        public void setNewsShown(boolean shown) {
            news = shown;
        }
    }

    /**
     * Builds a MOUSE_PRESSED event at (5, 5) with click count 1 and the popup-trigger flag set,
     * and dispatches it straight to the panel, so no real mouse is needed.
     */
    private static void trigger(JPanel source) {
        source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, true));
    }

    @Test
    void rightClickOnAViewOpensTheWorkspaceAndNewsSections() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClientContext context = ClientContext.getInstance();
            Workspace other = new Workspace("popup-test-other");
            // A second workspace gives the submenu an entry to switch to.
            context.getSession().getWorkspaces().add(other);
            WorkspacePopupMenu menu = new WorkspacePopupMenu(context);
            JFrame frame = new JFrame();
            try {
                MatrixView matrix = new MatrixView();
                JPanel plain = new JPanel();
                frame.getContentPane().add(matrix, java.awt.BorderLayout.CENTER);
                frame.getContentPane().add(plain, java.awt.BorderLayout.SOUTH);
                frame.setSize(200, 200);
                // The frame is made visible because a popup menu can only be shown relative to an
                // invoker that is on screen.
                frame.setVisible(true);
                menu.attach(matrix, null);
                menu.attach(plain, null);

                trigger(plain);
                // The plain panel does not implement NewsToggleView, and the test expects no menu
                // for it.
                assertFalse(menu.isVisible());

                trigger(matrix);
                assertTrue(menu.isVisible());
                // The test relies on fixed positions: the workspaces submenu at index 0 and the
                // news check box at index 2.
                JCheckBoxMenuItem news = (JCheckBoxMenuItem) menu.getComponent(2);
                assertTrue(news.isEnabled() && news.isSelected());
                // Clicking the ticked box must reach the view's setNewsShown(false).
                news.doClick();
                assertFalse(matrix.news);

                JMenu workspaces = (JMenu) menu.getComponent(0);
                // JMenu.setSelected(true) fires the submenu's menu-selected event before its items
                // are read and matched by their text.
                workspaces.setSelected(true);
                for (int i = 0; i < workspaces.getItemCount(); i++) {
                    JMenuItem item = workspaces.getItem(i);
                    if (item.getText().equals("popup-test-other"))
                        item.doClick();
                }
                assertSame(other, context.getSession().getWorkspaces().getCurrent());
                // The menu is hidden before the frame is disposed.
                menu.setVisible(false);
            } finally {
                frame.dispose();
            }
        });
    }
}
