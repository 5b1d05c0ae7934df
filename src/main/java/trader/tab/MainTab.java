package trader.tab;

import belvalio.MainContent;

/**
 * The main window's tab, which shows its pages.
 */
public abstract class MainTab extends PlainTab {

    protected MainTab(MainContent content) {
        super(content);
    }

    /**
     * True for every subclass unless one overrides it again.
     */
    @Override
    public boolean isMain() {
        return true;
    }
}
