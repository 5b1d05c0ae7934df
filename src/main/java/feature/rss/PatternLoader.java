/*
 * Loads link patterns into a LinkPatternStore once, then reports them. On a run where the store
 * has none, it installs the predefined patterns. When a client context exists, it also asks
 * FileUtils to load rss.xml from the common storage area through a FeedFileLoader.
 */
package feature.rss;

import javax.swing.SwingUtilities;

import belvalio.ArPredefinedLinkPattern;
import belvalio.Settings;

import trader.common.StorageArea;

import obtator.jutils.FileUtils;

class PatternLoader implements Runnable {
    final LinkPatternListener target;
    final LinkPatternStore owner;

    PatternLoader(LinkPatternStore owner, LinkPatternListener listener) {
        this.owner = owner;
        this.target = listener;
    }

    @Override
    public void run() {
        if (LinkPatternStore.getPatterns(owner) == null) {
            LinkPatternStore.setPatterns(owner, new ArPredefinedLinkPattern());
            if (jclient.ClientContext.isAvailable()) {
                String fileName = Settings.getFilePath("rss.xml");
                FileUtils.loadFile(StorageArea.COMMON.getLocation().getPath(), fileName, new FeedFileLoader(this, fileName));
            }
        }

        // Every run, including ones that load nothing, posts the listener call to the Swing event
        // thread.
        SwingUtilities.invokeLater(new PatternArrayUpdater(this));
    }
}
