package feature.configure.panels.generic;

import javax.swing.BoxLayout;

/**
 * A page's panel made of sections, one under the other.
 */
public class SettingsPanel extends BasePanel {

    public SettingsPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void addSection(BasePanel section) {
        section.setAlignmentX(LEFT_ALIGNMENT);
        addPart(section);
    }
}
