/*
 * Copies the store's current link patterns into an array and hands them to the loader's listener.
 */
package feature.rss;

import belvalio.LinkPattern;

class PatternArrayUpdater implements Runnable {
    final PatternLoader parent;

    PatternArrayUpdater(PatternLoader parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.target.onLinkPatterns((LinkPattern[]) LinkPatternStore.getPatterns(parent.owner).toArray(new LinkPattern[0]));
    }
}
