/*
 * Adds one checkbox to a trading-mode options page that shows and sets whether the portfolio
 * settings enable a separate order page. The checkbox reads the stored value when it is built and
 * on each load, and writes its selection back on apply.
 */
package feature.configure.plugins.custom.panel;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.OptionsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;

import portfolio.PortfolioConfig;

import trader.common.tag.Tag;

/**
 * The portfolio window's options page: whether a portfolio page keeps its orders on an order page
 * of its own (which a basket then saves in its place).
 */
public class PortfolioOptionsPlugin extends OptionsPlugin {

    public PortfolioOptionsPlugin(ConfigurationPlugin parentPlugin) {
        // The trading mode is handed up with the parent, so the page is tied to that mode.
        super(parentPlugin, ApplicationMode.TRADING);
    }

    @Override
    protected void addOptions(OptionsPanel panel) {
        panel.addOption(new OrderPageOption());
    }

    static class OrderPageOption extends BasePanel {
        final JCheckBox box = new JCheckBox(new Tag("Portfolio_Order_Page").text());

        OrderPageOption() {
            setLayout(new FlowLayout(FlowLayout.LEFT));
            add(box);
            // Loading here makes the box show the stored value from the start, before any explicit
            // load.
            load();
        }

        /**
         * The settings are fetched anew on each call, so load and apply act on the settings the
         * session holds at that moment.
         */
        static PortfolioConfig config() {
            return getContext().getSettings().getTraderSettings().getPortfolioSettings();
        }

        @Override
        public void load() {
            box.setSelected(config().isOrderPageEnabled());
        }

        @Override
        public void apply() {
            config().setOrderPageEnabled(box.isSelected());
        }
    }
}
