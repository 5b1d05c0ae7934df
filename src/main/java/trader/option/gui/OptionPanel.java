package trader.option.gui;

import java.util.List;

import javax.swing.JPanel;

import pelbetec.HotkeyAware;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import jutils.Log;

import trader.action.ActionList;
import trader.action.ActionSource;
import trader.action.ActionTarget;
import trader.action.rfq.RfqAware;
import trader.action.rfq.RfqHandler;
import trader.common.activity.ActivityAware;
import trader.common.activity.ActivityState;
import trader.common.hotkey.HotkeyCommand;
import trader.option.OptionConfig;
import trader.option.action.OptionActionSource;
import trader.option.action.OptionActions;
import trader.tab.Tab;
import trader.tab.TabHost;

/**
 * Panel hosting an option trader page.
 */
public class OptionPanel extends JPanel implements TabHost, SelectionSource, OptionActionSource, HotkeyAware, ActivityAware, RfqAware {
    /**
     * Ctor
     */
    public OptionPanel( OptionTraderPage traderPage) {
        this.owner = traderPage;
        // The config is captured once. A config the owner returns later is not seen by this panel.
        this.option = owner.getOptionConfig();
        // The transfer handler comes from the config, and clearTransferHandler removes it.
        this.setTransferHandler( option.getTransferHandler());
    }
    // -------------------------------------------------------------------------

    public OptionTraderPage getOwner() {
        return owner;
    }

    public void clearTransferHandler() {
        setTransferHandler( null);
    }
    // -------------------------------------------------------------------------
    /**
     * Gets the delegate containing the available option actions for
     * the current panel.
     *
     * @return the delegate containing the supported OptionActions
     */
    public OptionActions getOptionActions() {
        return option.getOptionActions();
    }

    /**
     * Gets the delegate containing and servicing the application's hotkey
     * commands.
     *
     * @return the hot keys supported by the trader panel
     */
    public HotkeyCommand getHotkeys() {
        return option.getHotkeys();
    }

    public HotkeyCommand getHotkeyDescriptor() {
        return getHotkeys();
    }

    /**
     * Gets the object that supports and manages this trader's lifecycle activity.
     *
     * @return the state for managing this trader's activity lifecycle
     */
    public ActivityState getActivityState() {
        return owner.getActivity();
    }
    // -------------------------------------------------------------------------

    /**
     * Gets the delegate managing the local actions.
     *
     * @return the class managing the collection of local actions
     */
    public ActionSource getActionSource() {
        // The option config itself serves as the local action source.
        return option;
    }

    public ActionTarget getActionTarget() {
        return getActionSource();
    }

    @Override
    public ActionList getActionList() {
        return option.getActionManager().getActionList();
    }

    public RfqHandler getRfqHandler() {
        return option.getRfqHandler();
    }

    public Tab getTab() {
        // The owning page is the tab.
        return owner;
    }

    public List getTabList() {
        // This returns null, not an empty list, so callers must check for null.
        return null;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        // If prepareSelection or getSelectionProvider throws, the error is logged and NONE is
        // returned instead.
        SelectionProvider menuSelection;
        menuSelection = SelectionProvider.NONE;

        try {
            // prepareSelection must run before the provider is fetched.
            option.prepareSelection();
            menuSelection = option.getSelectionProvider();
        }
        catch ( Exception e) {
            Log.error( e);
        }

        return menuSelection;
    }

    private final OptionTraderPage owner;
    private final OptionConfig option;
}
