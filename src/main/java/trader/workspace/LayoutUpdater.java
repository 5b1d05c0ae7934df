package trader.workspace;

import jclient.ClientContext;

import jcolumn.Layout;
import jcolumn.LayoutRebuilder;

/**
 * Rebuilds the layouts of a workspace's pages: each layout given is rebuilt and then tells its
 * pages to lay themselves out again, unless the session has suspended rebuilds.
 */
public class LayoutUpdater {
    public void apply(Layout layout, LayoutRebuilder rebuilder) {
        // While rebuilds are suspended the layout is neither rebuilt nor applied.
        if (ClientContext.getInstance().getSession().getPreferences().isRebuildSuspended()) {
            return;
        }
        rebuilder.rebuild(layout);
        // Applied only after the rebuild, so the pages lay out the rebuilt columns.
        layout.apply();
    }
}
