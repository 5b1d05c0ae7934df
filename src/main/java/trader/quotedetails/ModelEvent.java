package trader.quotedetails;

/**
 * A change of the quote details settings; the type names what changed (see QuoteDetailsSettings).
 */
class ModelEvent {
    private final QuoteDetailsSettings source;
    /**
     * Not checked against any range; its meaning comes from QuoteDetailsSettings.
     */
    private final int type;

    ModelEvent(QuoteDetailsSettings source, int type) {
        this.source = source;
        this.type = type;
    }

    public QuoteDetailsSettings getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
