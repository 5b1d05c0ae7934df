package jclient.selectmenu;

/**
 * What a selector menu chooses from.
 */
public enum SelectorMode {
    /**
     * The only mode: a selector chooses from layouts.
     */
    LAYOUT
}
