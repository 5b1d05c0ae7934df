package trader.configuration.data;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientContext;

/**
 * The context of a configuration kept in the trader settings rather than by one window: its
 * buttons belong to the main window and its session is the client's.
 */
class ClientConfigContext implements ConfigContext {
    private final LayoutProvider layoutProvider;

    ClientConfigContext(LayoutProvider layoutProvider) {
        this.layoutProvider = layoutProvider;
    }

    public Component getOwner() {
        return ClientContext.getInstance().getMainWindow();
    }

    public LayoutProvider getLayoutProvider() {
        return layoutProvider;
    }

    public ApplicationMode getApplicationMode() {
        // Asked anew on each call, so a change in trading permission shows on the next call.
        // Without permission the mode is financial data.
        return ClientContext.getInstance().getTradingPermissions().allowsTradingAction()
                ? ApplicationMode.TRADING : ApplicationMode.FINANCIAL_DATA;
    }

    // No session of this build offers the DN combo.
    public boolean isDnComboEnabled() {
        return false;
    }
}
