package veldaren.contract;

import jcolumn.ColumnSet;

/**
 * The columns of a contract editor made without its own: the contract's label alone.
 */
class DefaultColumns extends ColumnSet {
    DefaultColumns() {
        // The name is the literal "Contract", not taken from the language texts.
        super("Contract", null, null);
    }
}
