package veldaren.menu;

import ji18n.Language;

/**
 * The texts of the menu items.
 */
public class MenuTexts {

    /** the text of the key in the user's language; a text that is no key stays as it is */
    public static String translate(String key) {
        return Language.translate(key);
    }

    /**
     * Not instantiable; the class only offers the static translate.
     */
    private MenuTexts() {
    }
}
