package portfolio.core;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jutils.Log;

import riskenv.RiskNavAdapterIf;

import trader.common.tag.DefaultLocationTag;

/**
 * Starts the Risk Navigator: loads its adapter (RiskNavLoader fetches the version map and the jars)
 * off the event thread, records the use, and tells the user when it can't be loaded.
 */
public class RiskNavLauncher {
    private final Component parent;
    final IaFrameLoader frameLoader;

    public RiskNavLauncher(Component parent) {
        this.parent = parent;
        this.frameLoader = new IaFrameLoader(parent);
    }

    public void launch() {
        Thread loader = new Thread(new Runnable() {
            public void run() {
                load();
            }
        }, "RiskNavLoader");
        // A daemon thread, so a load still in progress does not keep the application from exiting.
        loader.setDaemon(true);
        loader.start();
    }

    /** @return the loaded adapter, or null when the Risk Navigator's files could not be had */
    RiskNavAdapterIf load() {
        // This runs on the loader thread, since fetching the version map and jars can take time.
        RiskNavAdapterIf adapter = RiskNavLoader.getAdapter();
        if (adapter == null) {
            // The message goes through the event thread because load runs off it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Log.showMessage(parent, DefaultLocationTag.RISKNAV_MISSING.getText());
                }
            });
            return null;
        }
        // The session is handed over only after the adapter has loaded.
        frameLoader.start(jclient.ClientContext.getInstance());
        // run is called directly, so the usage is recorded on this same loader thread.
        new RiskNavUsageTask(this).run();
        return adapter;
    }
}
