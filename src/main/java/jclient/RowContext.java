package jclient;

/**
 * The place of the row a row action works on.
 */
public interface RowContext extends ComboContext {
}
