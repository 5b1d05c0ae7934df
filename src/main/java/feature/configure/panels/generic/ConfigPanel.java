package feature.configure.panels.generic;

/**
 * The panel that holds the settings of a page, loaded and applied with it.
 */
public class ConfigPanel extends BasePanel {
}
