package trader.rebalance.data;

import jclient.ClientContext;

import jxmlable.DontObfuscate;

/** Settings of the rebalance window, kept in the trader settings file */
public class RebalanceConfig implements DontObfuscate {
    /**
     * The context is transient and is not saved with the settings, so initialize must bind it
     * after loading.
     */
    private transient ClientContext context;

    /** Binds the loaded settings to the session's client context */
    public void initialize(ClientContext clientContext) {
        context = clientContext;
    }

    public ClientContext getContext() {
        return context;
    }

    private transient pelbetec.HotkeyMgr hotkeyMgr;
    private transient trader.configuration.data.button.ButtonsMgr buttonsMgr;

    /** The window's own hotkeys, which take the main window's for the keys they leave free. */
    public synchronized pelbetec.HotkeyMgr getHotkeyMgr() {
        // The manager is made on first use, and the method is synchronized so callers share one
        // manager.
        if (hotkeyMgr == null) {
            hotkeyMgr = new pelbetec.HotkeyMgr();
            // Before initialize, the session's global client context is used.
            hotkeyMgr.init(context != null ? context : ClientContext.getInstance());
        }
        return hotkeyMgr;
    }

    public synchronized trader.configuration.data.button.ButtonsMgr getButtonsMgr() {
        if (buttonsMgr == null) {
            buttonsMgr = new trader.configuration.data.button.ButtonsMgr();
        }
        return buttonsMgr;
    }

    /** The settings the window's activity view is made with: the window's own. */
    public RebalanceConfig getActivityConfig() {
        // The window's settings object is returned itself, so the activity view and the window
        // share every setting.
        return this;
    }

    /** the id of the symbol column in the catalogue of ticker columns */
    private static final int SYMBOL_COLUMN = 0;

    /** The columns of the rebalance table: the contract, then its prices. */
    public jcolumn.Columns getColumns() {
        jcolumn.Columns columns = new jcolumn.Columns();
        // The table shows the symbol first, then bid, ask and last price.
        columns.addColumns(new int[] { SYMBOL_COLUMN, jcolumn.BidPriceColumn.ID, jcolumn.AskPriceColumn.ID,
                jcolumn.LastPriceColumn.ID });
        return columns;
    }

    /** The window's configuration menu: its hotkeys. */
    public void addMenuItems(veldaren.TagMenu menu) {
        javax.swing.JMenuItem hotkeys = new javax.swing.JMenuItem(ji18n.Language.get("Hotkeys") + "...");
        hotkeys.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Each click opens the settings of the same lazily made manager.
                pelbetec.ShowHotkeyPopup.showSettings(ClientContext.getMainFrame(), getHotkeyMgr());
            }
        });
        menu.add(hotkeys);
    }
}
