package scanner;

import java.awt.Component;

import feature.demo.DemoPopup;
import feature.selector.Feature;
import feature.selector.SelectionItem;

import jclient.ClientContext;

import trader.tab.DockPosition;

/**
 * What a scanner tab asks of the session, in the words of its calls: the layout, the activity and
 * display settings, the current account, the features, the demo popups and the opening of tabs.
 */
public class ScannerClientContext {
    private final ClientContext client;

    public ScannerClientContext(ClientContext client) {
        this.client = client;
    }

    /**
     * These accessors return this, so chains such as uiSettings().layout().isCompact() all resolve
     * on one object.
     */
    public ScannerClientContext uiSettings() {
        return this;
    }

    public ScannerClientContext layout() {
        return this;
    }

    /** the compact layout of the session */
    public boolean isCompact() {
        return client.isCompactMode();
    }

    public ScannerClientContext config() {
        return this;
    }

    public ScannerClientContext activity() {
        return this;
    }

    public ScannerClientContext display() {
        return this;
    }

    public ScannerClientContext current() {
        return this;
    }

    /** the layout of the activity view: its settings' name */
    public String getLayout() {
        // A fixed name, so every scanner tab shares the same activity layout settings.
        return "Activity";
    }

    /** the display style the detail panel takes: the compact one in the compact layout */
    public String getStyle() {
        // One of two fixed style names, following the session's compact mode.
        return client.isCompactMode() ? "compact" : "regular";
    }

    public Accounts accounts() {
        // A new Accounts on each call; it keeps no state of its own and reads the client.
        return new Accounts();
    }

    public ScannerClientContext features() {
        return this;
    }

    public ScannerClientContext registry() {
        return this;
    }

    /** the feature taken in for the item, or null */
    public Feature find(SelectionItem item) {
        return client.getFeatures().getRegistry().findFeature(item);
    }

    /** turns the named feature on */
    public void setEnabled(String name, boolean enabled) {
        // Only turning on is passed on; setEnabled(name, false) changes nothing.
        if (enabled) {
            client.getFeatures().getRegistry().select(new SelectionItem(name));
        }
    }

    public boolean isDemo() {
        return client.isDemo();
    }

    public ScannerClientContext popups() {
        return this;
    }

    public ScannerClientContext demo() {
        return this;
    }

    /** shows the demo popup, once a session, over the active window */
    public void show(DemoPopup popup, Component component) {
        client.getUi().getDemoPopups().show(popup, client);
    }

    public ScannerClientContext tabs() {
        return this;
    }

    /** opens a tab for the content in a window of its own */
    public void open(boolean activate, Object content, DockPosition position) {
        ScannerWindowPage.open(content);
    }

    /** the session's accounts */
    public class Accounts {
        /** the account the windows trade for */
        public Object current() {
            // Asked of the client on each call, not kept here.
            return client.primaryAccount();
        }
    }
}
