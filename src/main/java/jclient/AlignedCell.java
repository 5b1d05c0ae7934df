package jclient;

/**
 * A table cell of an HTML summary that gives its own horizontal alignment.
 */
interface AlignedCell {
    /** the HTML alignment: "left", "center" or "right" */
    String getAlignment();
}
