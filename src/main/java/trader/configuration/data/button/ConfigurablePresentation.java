/*
 * Holds a configured button's background and foreground colours and its caption tag, all fixed by
 * the constructor; ConfigurableButton reads them to build its JButton, taking the caption text
 * from the tag.
 */
package trader.configuration.data.button;

import java.awt.Color;

import trader.common.tag.Tag;

/**
 * How a configured button looks: its colours and the tag of its caption.
 */
public class ConfigurablePresentation {
    /**
     * These are defaults a caller can pass; the constructor substitutes nothing itself, so a null
     * colour stays null.
     */
    public static final Color DEFAULT_BACKGROUND = new Color(224, 224, 224);
    public static final Color DEFAULT_FOREGROUND = Color.black;

    private Color m_background;
    private Color m_foreground;
    private final transient Tag label;

    public ConfigurablePresentation(Color background, Color foreground, Tag label) {
        m_background = background;
        m_foreground = foreground;
        this.label = label;
    }

    public Color getBackground() {
        return m_background;
    }

    public Color getForeground() {
        return m_foreground;
    }

    public Tag getLabel() {
        return label;
    }
}
