/*
 * Restores one saved window configuration and migrates entries whose unmatched content is an
 * option trader, quote details or quote matrix. The first such unmatched content decides, and the
 * method then returns. If the configuration's secondary name is absent from the matching name
 * list, the configuration is re-added under a new primary name and the matching window is
 * attached. If it is present, the configuration is only removed. Configurations with no unmatched
 * content of those kinds get a plain DetachedPage attached.
 */
package trader.tab;

import java.util.List;

import jclient.QuoteWindow;

import belvalio.AbstractContent;
import belvalio.OptionTraderContent;
import belvalio.WindowConfiguration;

import jutils.Log;

import trader.common.FrameHost;
import trader.common.factory.ConfigurationRestorer;
import trader.option.OptionTraderFrame;
import trader.quotedetails.QuoteDetailsContent;
import trader.quotematrix.QuoteMatrixContent;

class WindowRestorer implements ConfigurationRestorer {

    final List optionNames;
    final List detailsNames;
    final List matrixNames;
    final TabManager manager;

    WindowRestorer(TabManager manager, List optionNames, List detailsNames, List matrixNames) {
        this.manager = manager;
        this.optionNames = optionNames;
        this.detailsNames = detailsNames;
        this.matrixNames = matrixNames;
    }

    
    public void restoreWindow(WindowConfiguration config, FrameHost host) {
        if (config.hasUnmatchedContent()) {
            for (int k = 0; k < config.getContentCount(); k++) {
                AbstractContent content = config.getContent(k);
                // Matched contents are skipped; only unmatched ones can trigger migration.
                if (config.getContent(k).isMatched())
                    continue;
                // Kinds are tested in a fixed order: option trader, then quote details, then quote
                // matrix.
                if (content instanceof OptionTraderContent) {
                    if (!optionNames.contains(config.getNameSecondary())) {
                        Log.log("  restoring/migrating OptionTraderFrame");
                        // Removed, renamed, then added again, so the client's list holds the
                        // configuration under its new primary name before the frame is attached.
                        manager.getClient().getWindowConfigurations().remove(config);
                        config.setNamePrimary("OptionTrader");
                        manager.getClient().getWindowConfigurations().add(config);
                        manager.attach(new OptionTraderFrame(manager.getClient(), host), config);
                        return;
                    }
                    // A secondary name already listed means the configuration is dropped from the
                    // client's list and no window is created for it.
                    manager.getClient().getWindowConfigurations().remove(config);
                    return;
                }
                if (content instanceof QuoteDetailsContent) {
                    // Same migrate-or-drop rule as the option branch, checked against
                    // detailsNames.
                    if (!detailsNames.contains(config.getNameSecondary())) {
                        Log.log("  restoring/migrating QuoteDetails");
                        manager.getClient().getWindowConfigurations().remove(config);
                        config.setNamePrimary("Quote Details Window");
                        manager.getClient().getWindowConfigurations().add(config);
                        manager.attach(new QuoteWindow(manager.getClient(), host, "Quote Details Window"), config);
                        return;
                    }
                    manager.getClient().getWindowConfigurations().remove(config);
                    return;
                }
                // Contents of any other kind are skipped, and the scan moves to the next index.
                if (!(content instanceof QuoteMatrixContent)) {
                    continue;
                }
                // Same migrate-or-drop rule, checked against matrixNames.
                if (!matrixNames.contains(config.getNameSecondary())) {
                    Log.log("  restoring/migrating Watchlist");
                    manager.getClient().getWindowConfigurations().remove(config);
                    config.setNamePrimary("Quote Matrix Window");
                    manager.getClient().getWindowConfigurations().add(config);
                    manager.attach(new QuoteWindow(manager.getClient(), host, "Quote Matrix Window"), config);
                    return;
                }
                manager.getClient().getWindowConfigurations().remove(config);
                return;
            }
        }
        // Reached when there is no unmatched content, or when every unmatched content was of
        // another kind; for example, a configuration whose only unmatched content is of some other
        // type gets a DetachedPage.
        manager.attach(new DetachedPage(manager.getClient(), host), config);
    }

}
