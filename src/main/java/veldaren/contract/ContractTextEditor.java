package veldaren.contract;

/**
 * A contract combo's editor that the user types a symbol or a command into.
 */
public interface ContractTextEditor {
    /**
     * The text now in the editor, as the user typed it.
     */
    String getText();
}
