/*
 * Restores a quote window from a saved configuration and migrates older entries that hold quote
 * details or quote matrix content. Matched contents and contents of other kinds are skipped. The
 * first unmatched quote content decides the outcome, and the method then returns. If no such
 * content exists, a plain QuoteWindow is attached.
 */
package trader.tab;

import java.util.List;

import jclient.QuoteWindow;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import jutils.Log;

import trader.common.FrameHost;
import trader.common.factory.ConfigurationRestorer;
import trader.quotedetails.QuoteDetailsContent;
import trader.quotematrix.QuoteMatrixContent;

class QuoteWindowRestorer implements ConfigurationRestorer {

    final List detailsNames;
    final List matrixNames;
    final TabManager manager;

    QuoteWindowRestorer(TabManager manager, List dNames, List mNames) {
        this.manager = manager;
        this.detailsNames = dNames;
        this.matrixNames = mNames;
    }

    
    public void restoreWindow(WindowConfiguration config, FrameHost host) {
        boolean add = config.hasUnmatchedContent();
        if (add) {
            for (int k = 0; k < config.getContentCount(); k++) {
                AbstractContent content = config.getContent(k);
                if (config.getContent(k).isMatched())
                    continue;
                if (!(content instanceof QuoteDetailsContent) && !(content instanceof QuoteMatrixContent))
                    continue;

                boolean isDetails = content instanceof QuoteDetailsContent || content instanceof QuoteMatrixContent && content instanceof QuoteDetailsContent;
                // Details contents are checked against detailsNames and matrix contents against
                // matrixNames.
                List names = (isDetails) ? detailsNames : matrixNames;
                String msgName = (content instanceof QuoteDetailsContent) ? "Quote Details Window" : "Quote Matrix Window";
                // A secondary name that is not yet listed means the entry is migrated: renamed to
                // the window kind and attached as a named QuoteWindow.
                if (!names.contains(config.getNameSecondary())) {
                    Log.log("  restoring/migrating " + msgName);
                    // Removed, renamed, then added again, in that order, so the client's list
                    // holds the configuration under its new primary name.
                    manager.getClient().getWindowConfigurations().remove(config);
                    config.setNamePrimary(msgName);
                    manager.getClient().getWindowConfigurations().add(config);
                    manager.attach(new QuoteWindow(manager.getClient(), host, msgName), config);
                } else {
                    // A secondary name already in the list means the configuration is dropped from
                    // the client's list and no window is attached.
                    manager.getClient().getWindowConfigurations().remove(config);
                }
                // Only the first unmatched quote content is handled; later contents are not
                // examined.
                return;
            }
        }
        // Reached when there is no unmatched content, or when none of it is quote details or quote
        // matrix content.
        manager.attach(new QuoteWindow(manager.getClient(), host), config);
    }

}
