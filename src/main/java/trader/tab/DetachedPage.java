package trader.tab;

import javax.swing.JComponent;

/**
 * A top-level frame holding tabs: the main window or a page detached from it. It is the window
 * that dialogs about its tabs are shown over.
 */
public abstract class DetachedPage extends jclient.TradeComponent implements TabFrame {
    protected DetachedPage(String title) {
        super(title);
    }

    /** The page the user works in: the active one, else the main window. */
    public static DetachedPage current() {
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            if (frame instanceof DetachedPage && frame.isActive())
                return (DetachedPage) frame;
        }
        return jclient.ClientContext.getMainFrame();
    }

    public abstract void selectTab(Tab tab);

    /** The frame's tabs in display order. */
    public abstract java.util.List<Tab> getTabs();

    /** Whether one of the frame's tabs is of the given type. */
    public boolean containsTabType(Class type) {
        for (Tab tab : getTabs()) {
            if (type.isInstance(tab))
                return true;
        }
        return false;
    }

    public abstract JComponent getContentPanel();

    /** The ticker symbol of the frame's current selection. */
    public abstract String getTicker();

    /** Shows the language text of the key in a message box over the frame. */
    public abstract void showMessage(String key);
}
