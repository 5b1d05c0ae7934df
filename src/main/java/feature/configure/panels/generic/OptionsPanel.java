package feature.configure.panels.generic;

/**
 * A section of options, one under the other, each loading and applying its own value.
 */
public class OptionsPanel extends SettingsPanel {

    /**
     * Options stand in the order added, each loaded and applied with the panel.
     */
    public void addOption(BasePanel option) {
        addSection(option);
    }
}
