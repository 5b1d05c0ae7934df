package feature.configure.plugins.custom.panel;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.OptionsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import ji18n.Language;

import jclient.ApplicationMode;

import trader.common.tag.Tag;
import trader.order.entry.OrderTicketConfig;

/**
 * The order entry's options page: the order presets a new order takes, its default size.
 */
public class OrderEntryOptionsPlugin extends ConfigurationPlugin {

    public OrderEntryOptionsPlugin(ConfigurationPlugin parentPlugin) {
        super(parentPlugin, ApplicationMode.TRADING);
    }

    @Override
    public String tagName() {
        return "Options";
    }

    @Override
    public BasePanel getPanel() {
        if (!isPanelBuilt()) {
            OptionsPanel panel = new OptionsPanel();
            panel.setBorder(Tag.createBorder(Language.get("Order_Defaults")));
            panel.addOption(new DefaultSizeOption());
            setPanel(panel);
            setPanelBuilt(true);
        }
        return super.getPanel();
    }

    static OrderTicketConfig getConfig() {
        return getContext().getSettings().getTraderSettings().getOrderTicketConfig();
    }

    /** the size of a new order row */
    static class DefaultSizeOption extends BasePanel {
        final JSpinner size = new JSpinner(new SpinnerNumberModel(100, 1, Integer.MAX_VALUE, 100));

        DefaultSizeOption() {
            setLayout(new FlowLayout(FlowLayout.LEFT));
            add(new JLabel(Language.get("Default_Size")));
            size.setName("Default_Size");
            add(size);
            load();
        }

        @Override
        public void load() {
            size.setValue(getConfig().getDefaultSize());
        }

        @Override
        public void apply() {
            getConfig().setDefaultSize(((Number) size.getValue()).intValue());
        }
    }
}
