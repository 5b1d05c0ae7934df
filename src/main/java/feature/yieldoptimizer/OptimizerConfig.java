package feature.yieldoptimizer;

import jclient.ClientContext;

import pelbetec.HotkeyMgr;
import pelbetec.MainWinHotkeyMgr;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.TraderConfig;
import trader.configuration.data.TraderType;

/**
 * Settings of the yield optimizer; bound to the client context while the settings are in use.
 */
public class OptimizerConfig extends TraderConfig {
    /**
     * transient: the context is not serialized with the settings and stays null until initialize
     * runs.
     */
    private transient ClientContext m_context;
    /** the optimizer's activity view settings, kept with the optimizer's settings */
    private final java.util.Properties m_activitySettings = new java.util.Properties();

    public OptimizerConfig() {
        super(TraderType.MAIN, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    public void initialize(ClientContext context) {
        super.initialize(context);
        m_context = context;
    }

    public java.util.Properties getActivitySettings() {
        return m_activitySettings;
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        // Uses the main window's hotkey handling.
        return new MainWinHotkeyMgr();
    }
}
