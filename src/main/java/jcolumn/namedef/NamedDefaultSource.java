package jcolumn.namedef;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefaultLink;

/**
 * Where a page's named order defaults come from: the ticker they are edited for (null for none),
 * the key naming them, their editor, and whether the page may take them.
 */
public interface NamedDefaultSource {
    /**
     * The ticker the defaults are edited for; null when there is none.
     */
    OrderDefaultLink getOrderDefaultLink();

    NamedDefaultKey getNamedDefaultKey();

    void editDefaults();

    /**
     * Whether the page may take the named defaults.
     */
    boolean check();
}
