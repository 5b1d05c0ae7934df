package veldaren;

/**
 * The listener of a search field's suggestions: told when the user chose one.
 */
public interface PopupListener extends ClickHandler {
}
