package jibtypes;

/**
 * The introductions a demo session can show for a cell's data.
 */
public enum PopupType {
    /**
     * An EnumSet iterates in this declaration order, so reordering changes that order.
     */
    NEWS_POPUP, FA_CHART_POPUP, PAPER_TRADING_TWS_INTRO
}
