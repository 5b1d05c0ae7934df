package veldaren.menu;

/**
 * A menu item that knows its text in the user's language.
 */
public interface TranslatableItem {
    /**
     * The item's text in the user's language, ready to show.
     */
    String getTranslatedText();
}
