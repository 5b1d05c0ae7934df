package belvalio;

import jclient.ClientContext;

import jxmlable.DontObfuscate;

/** Settings of the basket pages: the folder basket files are opened from and saved to */
public class BasketConfig implements DontObfuscate {
    private String m_basketDir;

    /** A folder not yet chosen starts as the settings directory */
    public void initialize(ClientContext clientContext) {
        // Only an unset folder is filled in; a folder that is already set is left as it is.
        if (m_basketDir == null) {
            m_basketDir = clientContext.getSettingsDir();
        }
    }
}
