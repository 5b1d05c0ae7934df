package com.ib.support.indicator;

/**
 * A table of the API's message type codes and their names; its classes look a code or a name up
 * through their own static methods.
 */
public interface TypeCatalog {
}
