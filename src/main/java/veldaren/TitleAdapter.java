package veldaren;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.RootPaneContainer;

import jclient.ClientContext;

import veldaren.plaf.BladeTitlePane;

/**
 * Connects a title bar to its window's title: the bar shows the window title and follows its
 * changes while attached.
 */
public class TitleAdapter implements PropertyChangeListener {
    private final Window window;
    private String title;
    private boolean attached;

    public TitleAdapter(Window window) {
        this.window = window;
    }

    public void attach() {
        // The flag keeps repeated attach calls from adding the listener twice.
        if (window != null && !attached) {
            window.addPropertyChangeListener("title", this);
            attached = true;
        }
    }

    public void detach() {
        if (window != null) {
            // Removing a listener that was never added does nothing, so detach needs no attached
            // check.
            window.removePropertyChangeListener("title", this);
        }
        attached = false;
    }

    /** The window's own title, or the last one set here while there is no window. */
    public String getTitle() {
        // Only Frame and Dialog have titles; any other window gets the stored title.
        if (window instanceof Frame) {
            return ((Frame) window).getTitle();
        }
        if (window instanceof Dialog) {
            return ((Dialog) window).getTitle();
        }
        return title;
    }

    public void setTitle(String title) {
        // Stored even for a Frame or Dialog, though getTitle then reads the window's own title.
        this.title = title;
        if (window instanceof Frame) {
            ((Frame) window).setTitle(title);
        } else if (window instanceof Dialog) {
            ((Dialog) window).setTitle(title);
        }
    }

    /** Only the main window's title bar shows the account. */
    public boolean showsAccount() {
        // A null window is never the main one, even while getMainFrame returns null.
        return window != null && window == ClientContext.getMainFrame();
    }

    public void propertyChange(PropertyChangeEvent e) {
        // The new title is not passed on; the title pane reads it from the window itself.
        if (window instanceof RootPaneContainer) {
            final BladeTitlePane pane = BladeTitlePane.getTitlePane((RootPaneContainer) window);
            // A window without this title pane has nothing to update.
            if (pane != null) {
                pane.updateState();
            }
        }
    }
}
