package belvalio;

import jxmlable.DontObfuscate;

/** A check box of a window's settings, kept in its content: whether it is selected */
public class CheckBoxConfiguration extends ExtendedConfiguration implements DontObfuscate {
    /**
     * Starts unselected; this class has no setter.
     */
    private boolean m_selected;

    public boolean isSelected() {
        return m_selected;
    }
}
