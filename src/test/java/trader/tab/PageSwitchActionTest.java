package trader.tab;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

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
            assertSame(tabs[1], page[0].getSelectedTab());
            SwingUtilities.invokeAndWait(() -> page[0].getRootPane().getActionMap().get("switchPage")
                    .actionPerformed(new ActionEvent(page[0], ActionEvent.ACTION_PERFORMED, "switchPage")));
            SwingUtilities.invokeAndWait(() -> { });
            assertSame(tabs[0], page[0].getSelectedTab());
            assertSame(tabs[0].getWindowPage(), client.getPages().getActivePage());
        } finally {
            SwingUtilities.invokeAndWait(() -> page[0].dispose());
        }
    }
}
