/*
 * Checks the action that goes back to the previously selected tab. On a DetachedPage it is looked
 * up by the name switchPage in the root pane's action map. On a BaseClientFrame it is whatever
 * action the Ctrl+F6 key is bound to in the focused-window input map. Each test adds two tabs so
 * the second is selected, runs the action on the event thread, then waits for one more empty
 * event-thread pass before checking the selection. The detached page test also checks that the
 * tab's page becomes the context's active page.
 */
package trader.tab;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.BaseClientFrame;
import jclient.ClientContext;

import trader.common.DockSlot;

/** The page's switch key goes back to the tab selected before, and makes its page the active one. */
class PageSwitchActionTest {

    @Test
    void switchKeySelectsThePreviousTab() throws Exception {
        ClientContext client = ClientContext.getInstance();
        DetachedPage[] page = new DetachedPage[1];
        PageTab[] tabs = new PageTab[2];
        SwingUtilities.invokeAndWait(() -> {
            page[0] = new DetachedPage(client, new DockSlot(95));
            tabs[0] = new PageTab(new PageContent("switch-test-a"));
            tabs[1] = new PageTab(new PageContent("switch-test-b"));
            page[0].attach(tabs[0]);
            page[0].attach(tabs[1]);
        });
        try {
            // Attaching leaves the last attached tab selected, so tabs[1] is current before the
            // switch.
            assertSame(tabs[1], page[0].getSelectedTab());
            SwingUtilities.invokeAndWait(() -> page[0].getRootPane().getActionMap().get("switchPage")
                    .actionPerformed(new ActionEvent(page[0], ActionEvent.ACTION_PERFORMED, "switchPage")));
            // The event queue runs in order, so once this empty task has run, any follow-up work
            // the action queued for later has run too.
            SwingUtilities.invokeAndWait(() -> { });
            assertSame(tabs[0], page[0].getSelectedTab());
            assertSame(tabs[0].getWindowPage(), client.getPages().getActivePage());
        } finally {
            SwingUtilities.invokeAndWait(() -> page[0].dispose());
        }
    }

    /** A page window the program opens (the main window's kind) has the key too. */
    @Test
    void ctrlF6InAPageWindowSelectsThePreviousTab() throws Exception {
        ClientContext client = ClientContext.getInstance();
        BaseClientFrame[] frame = new BaseClientFrame[1];
        PageTab[] tabs = new PageTab[2];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new BaseClientFrame(client, new DockSlot(96));
            tabs[0] = new PageTab(new PageContent("switch-test-c"));
            tabs[1] = new PageTab(new PageContent("switch-test-d"));
            frame[0].addTab(tabs[0], DockPosition.APPEND);
            frame[0].addTab(tabs[1], DockPosition.APPEND);
            frame[0].selectTab(tabs[1]);
        });
        try {
            // The action name is read from the Ctrl+F6 binding itself. The test therefore runs
            // what that key runs, rather than an action picked by name.
            Object key = frame[0].getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .get(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.CTRL_DOWN_MASK));
            SwingUtilities.invokeAndWait(() -> frame[0].getRootPane().getActionMap().get(key)
                    .actionPerformed(new ActionEvent(frame[0], ActionEvent.ACTION_PERFORMED, "switchPage")));
            SwingUtilities.invokeAndWait(() -> { });
            assertSame(tabs[0], frame[0].getSelectedTab());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                // The test built this frame directly, so it is taken out of the frame manager
                // before it is disposed.
                client.getFrameManager().unregister(frame[0]);
                frame[0].dispose();
            });
        }
    }
}
