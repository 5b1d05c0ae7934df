/*
 * On the event thread, opens a main window, applies a page with the "Default" layout, adds a new
 * Layout to the context, and presses the host's other-layouts button. It then selects that layout
 * in the list on the config dialog's OTHER_LAYOUTS page, presses OK, and checks that the current
 * page now has that exact Layout object. Buttons are found by their text from Language, so the
 * test follows the current language. Cleanup hides the config dialog and disposes the window.
 */
package veldaren.newpage;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ShowOrderType;
import feature.configure.ConfigDialog;
import feature.configure.ConfigurationManager;
import jalrotor.AccountSelection;
import jclient.ClientContext;
import jclient.MainWindow;
import jcolumn.Layout;
import ji18n.Language;

/**
 * Page settings: the layouts button opens the configuration's layouts page for the page shown; a
 * layout chosen there and confirmed is the one the page shows.
 */
class PageLayoutsButtonTest {
    @Test
    void layoutsButtonSetsTheLayoutOfThePageShown() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        Layout chosen = new Layout("Layouts_Button_Layout");
        PageSettings settings = new PageSettings("Layouts_Button_Page", "Layouts_Button_Page", "", 6, "Default", true,
                true, ShowOrderType.SHOW_ALL_ORDERS, true, AccountSelection.DEFAULT, null, null, false);
        try {
            SwingUtilities.invokeAndWait(() -> {
                context.setClientFrame(null);
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                // A page is applied first so there is a current page for the chosen layout to
                // change.
                context.getPageManager().applyPage(settings.getName(), settings.getTitle(), "", 6, "Default", true,
                        ShowOrderType.SHOW_ALL_ORDERS, AccountSelection.DEFAULT, null, null, false, true);
                // The layout is added before the host is built, and the test expects the config
                // page's list to offer it.
                context.getLayouts().add(chosen);
                NewPageHost host = new NewPageHost(settings, true);
                JDialog dialog = new JDialog(window[0]);
                dialog.add(host);
                // The button text is the localized "OtherLayouts" string followed by "...". If no
                // button matches, find returns null.
                find(host, AbstractButton.class, Language.getString("OtherLayouts") + "...").doClick();
                dialog.dispose();
                ConfigDialog config = context.getConfigDialog();
                // The first JList inside the OTHER_LAYOUTS page's component is taken, because a
                // null text matches any component of the type.
                JList list = find((Container) config.getPage(ConfigurationManager.OTHER_LAYOUTS).getComponent(), JList.class, null);
                // Selects by the layout's name, so the list is expected to hold names. The false
                // argument means the list does not scroll.
                list.setSelectedValue(chosen.getName(), false);
                find(config.getContentPane(), AbstractButton.class, Language.get("OK")).doClick();
                assertSame(chosen, window[0].getCurrentPage().getLayout());
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                context.getConfigDialog().setVisible(false);
                if (window[0] != null) {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                }
            });
        }
    }

    /**
     * Depth-first search that returns the first component of the given type. When text is given,
     * the candidate is cast to AbstractButton to compare its text, so text matching suits button
     * types only. It returns null when nothing matches.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
