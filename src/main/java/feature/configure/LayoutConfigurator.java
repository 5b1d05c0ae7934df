package feature.configure;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import jclient.ClientContext;

/**
 * Opens the global configuration on the page that edits a table layout, the page kept for the
 * layout's name.
 */
public class LayoutConfigurator {
    private final Map<String, String> pages = new HashMap<String, String>();

    public LayoutConfigurator(String layoutName, String page) {
        // Holds a single layout-to-page entry: the one given here.
        pages.put(layoutName, page);
    }

    /** The configuration page of the layout; the layout's own name when none is kept for it */
    public String getLayoutConfig(String layoutName) {
        String page = pages.get(layoutName);
        // With no page kept for it, the layout's name is used as the page name.
        return page != null ? page : layoutName;
    }

    /** Shows the configuration on the page, by the component the request came from. */
    public void showConfigure(String page, Component component) {
        ClientContext context = ClientContext.getInstance();
        ConfigDialog dialog = context.getConfigDialog();
        dialog.reset();
        // Read before open, since open makes the window visible.
        boolean shown = dialog.isVisible();
        dialog.open(page, context.getWorkspace());
        // Placed by the component only on first showing; a window that was already open stays
        // where it is.
        if (!shown && component != null) {
            dialog.setLocationRelativeTo(component);
        }
    }
}
