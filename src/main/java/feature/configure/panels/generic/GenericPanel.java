package feature.configure.panels.generic;

import java.awt.BorderLayout;

import feature.configure.ConfigNode;

import ji18n.Language;

/**
 * The page of a settings tree node: its settings panel in the middle, loaded and applied with
 * the page.
 */
public abstract class GenericPanel extends BasePanel {
    private final PanelInfo panelInfo;

    protected GenericPanel(ConfigNode node) {
        // The description key is the node's id followed by "_Description"; an id Foo gives
        // Foo_Description.
        panelInfo = new PanelInfo(node.getName(), Language.get(node.getId() + "_Description"));
    }

    /**
     * Asked for on layout, load and apply. It must return the same panel each time, or load and
     * apply reach a panel that is not shown.
     */
    protected abstract ConfigPanel getConfigPanel();

    protected void initLayout() {
        setLayout(new BorderLayout());
        add(getConfigPanel(), BorderLayout.CENTER);
    }

    protected PanelInfo getPanelInfo() {
        return panelInfo;
    }

    /**
     * Goes to the config panel only, not to BasePanel's parts, so parts added with addPart are not
     * loaded here.
     */
    @Override
    public void load() {
        getConfigPanel().load();
    }

    @Override
    public void apply() {
        getConfigPanel().apply();
    }

    /** the title and description a page is headed with */
    public static class PanelInfo {
        private final String title;
        private final String description;

        PanelInfo(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
