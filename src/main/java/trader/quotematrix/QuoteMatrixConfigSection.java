package trader.quotematrix;

import java.awt.BorderLayout;

import feature.configure.ConfigNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import jclient.ApplicationMode;

import trader.common.tag.Tags;
import trader.configuration.data.AbstractConfiguration;

/**
 * The Quote Matrix node of the configure dialog. Its Settings node shows the quote matrix's
 * settings page and is registered where the window's settings button looks for it
 * (Quote_Matrix -> Settings).
 */
public class QuoteMatrixConfigSection extends SettingsPlugin {

    private final SettingsNode settingsNode;

    public QuoteMatrixConfigSection(ConfigurationPlugin parent) {
        super(parent, getContext().getSettings().getTraderSettings().getQuoteMatrixConfig(), false, ApplicationMode.FINANCIAL_DATA);
        settingsNode = new SettingsNode(this);
        // The Settings node is added as a child of this section.
        addChild(settingsNode);
    }

    @Override
    public String tagName() {
        return Tags.QUOTE_MATRIX.getKey();
    }

    /** Adds the nodes to the dialog and registers the Settings node, which the dialog then opens. */
    @Override
    public void addTo(final feature.configure.ConfigDialog dialog) {
        // The settings path is read only after super.addTo has added the nodes to the dialog.
        super.addTo(dialog);
        final String path = settingsNode.getPath();
        AbstractConfiguration.PageRegistry registry = AbstractConfiguration.getConfiguration().getPluginManager();
        // Registered under Quote_Matrix with the Settings text, which is where the window's
        // settings button looks for it.
        registry.register(tagName(), Tags.SETTINGS.getText(), new ConfigNode(path, Tags.SETTINGS.getText()));
        // Each addTo call adds another opener. An opener acts only on this node's path: it resets
        // the dialog, then opens the settings page.
        registry.addOpener((node, context) -> {
            if (path.equals(node.getId())) {
                dialog.reset();
                dialog.open(path, null);
            }
        });
    }

    /** The node of the settings page. */
    static class SettingsNode extends ConfigurationPlugin {
        SettingsNode(QuoteMatrixConfigSection parent) {
            super(parent, ApplicationMode.FINANCIAL_DATA);
        }

        @Override
        public String tagName() {
            return Tags.SETTINGS.getKey();
        }

        @Override
        public BasePanel getPanel() {
            // The panel is built once, on the first request; later calls return the same panel.
            if (!isPanelBuilt()) {
                QuoteMatrixConfig config = getContext().getSettings().getTraderSettings().getQuoteMatrixConfig();
                QuoteMatrixConfigPanel page = new QuoteMatrixConfigPanel(
                        getContext().getSettings().getDisplaySettings(), config, (QuoteMatrixConfigSection) getParent());
                BasePanel panel = new BasePanel();
                panel.setLayout(new BorderLayout());
                panel.add(page.createContent(null), BorderLayout.CENTER);
                setPanel(panel);
                setPanelBuilt(true);
            }
            return super.getPanel();
        }
    }
}
