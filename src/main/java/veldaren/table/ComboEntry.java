package veldaren.table;

/**
 * An entry of a route combo: a destination with the text it is listed under (indented by its
 * level), flagged when it is not a favourite.
 */
class ComboEntry {
    private final DestinationNode destination;
    private final String text;
    private final boolean flagged;

    ComboEntry(DestinationNode destination, String text, boolean flagged) {
        this.destination = destination;
        this.text = text;
        this.flagged = flagged;
    }

    DestinationNode getDestination() {
        return destination;
    }

    boolean isFlagged() {
        return flagged;
    }

    @Override
    public String toString() {
        // The combo lists the entry under this text, which already contains the indent for its
        // level.
        return text;
    }
}
