/*
 * Checks that a main menu adds four help items and that the first one opens a visible frame titled
 * "Help Contents". That frame's editor pane shows the bundled help index page.
 */
package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Help menu: the Help Contents item opens the help window on the shipped help pages. */
class MainMenuTest {
    @Test
    void helpContentsOpensHelpPages() throws Exception {
        JMenu menu = new JMenu();
        // A main menu with no window is enough to build the help items.
        new MainMenu(null).addHelpItems(menu);
        assertEquals(4, menu.getItemCount());
        SwingUtilities.invokeAndWait(() -> menu.getItem(0).doClick());
        JFrame help = null;
        // The help frame is found among all frames by being visible, a JFrame and titled "Help
        // Contents"; if several match, the last one wins.
        for (Frame f : Frame.getFrames()) {
            if (f.isVisible() && f instanceof JFrame && "Help Contents".equals(f.getTitle())) {
                help = (JFrame) f;
            }
        }
        assertTrue(help != null, "help window shown");
        // Assumes the frame's first content component is a scroll pane whose view is the editor
        // pane.
        JEditorPane pane = (JEditorPane) ((JScrollPane) help.getContentPane().getComponent(0)).getViewport().getView();
        assertTrue(pane.getPage().toString().endsWith("help/index.html"));
        // Disposing the frame keeps it from matching the search in later tests.
        help.dispose();
    }
}
