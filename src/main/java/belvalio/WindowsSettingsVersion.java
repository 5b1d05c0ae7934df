package belvalio;

import jxmlable.DontObfuscate;

/** Format version of the saved window settings */
public class WindowsSettingsVersion implements DontObfuscate {
    /**
     * New settings objects start at this version; change the format and this number together.
     */
    public static final int CURRENT = 1;

    private int m_version = CURRENT;
}
