package jclient.page;

/**
 * The pages the rows' context menus open for the selected contract: its details page, and a quote
 * asked for once.
 */
public final class MenuCommands {
    /**
     * No hotkey is bound; each opens through a main window handler for the selected contract.
     */
    public static final PageType PAGE = new PageType("Page", null, frame -> frame.onViewDetails()); //$NON-NLS-1$
    public static final PageType QUOTE = new PageType("Quote", null, frame -> frame.onRequestQuote()); //$NON-NLS-1$

    private MenuCommands() {
    }
}
