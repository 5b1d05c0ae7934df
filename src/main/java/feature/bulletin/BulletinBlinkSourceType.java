package feature.bulletin;

import ji18n.Language;

/**
 * What made the bulletin menu item blink; its text is shown on the item.
 */
public enum BulletinBlinkSourceType {
    BULLETIN("New_Bulletin"), //$NON-NLS-1$
    SYSTEM_MESSAGE("New_System_Message"); //$NON-NLS-1$

    private final String key;

    BulletinBlinkSourceType(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Returns the translated text shown on the menu item, so the value can be displayed
        // directly.
        return Language.getString(key);
    }
}
