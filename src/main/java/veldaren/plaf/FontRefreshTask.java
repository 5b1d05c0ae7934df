package veldaren.plaf;

/**
 * Refreshes the title fonts of all open frames after the larger-font setting changed.
 */
class FontRefreshTask implements Runnable {
    final boolean largerFont;

    FontRefreshTask(boolean largerFont) {
        this.largerFont = largerFont;
    }

    public void run() {
        // The flag is fixed at construction, so the task can run later on another thread.
        BladeTitlePane.refreshAllFonts(largerFont);
    }
}
