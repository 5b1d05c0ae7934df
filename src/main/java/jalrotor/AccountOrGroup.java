/*
 * Serializable entry that names either an account or a group, with an extra profile flag. toString
 * returns the bare name, so lists and combos display it.
 */
package jalrotor;

import java.io.Serializable;

import jxmlable.DontObfuscate;

public class AccountOrGroup implements Serializable, DontObfuscate {
    private String m_name;
    private boolean m_isGroup;
    private boolean m_isProfile;

    public String getName() {return m_name;}

    public boolean isGroup() {return m_isGroup;}

    public boolean isProfile() {
        return m_isProfile;
    }

    /**
     * Outside compact mode only plain accounts can be picked, and groups and profiles are refused.
     * In compact mode the rule flips to groups only, ignoring the profile flag, so ("X", true,
     * true) is selectable there but not otherwise.
     */
    public boolean isSelectable() {
        if (AccountColumn.compactMode) {
            return m_isGroup;
        }
        if (m_isGroup) {
            return false;
        }
        return !m_isProfile;
    }

    private AccountOrGroup() {
    }

    public AccountOrGroup(String name, boolean isGroup, boolean isProfile) {
        m_name = name;
        m_isGroup = isGroup;
        m_isProfile = isProfile;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
