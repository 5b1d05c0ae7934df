/*
 * Fills the trading section's options page with two parts under an order defaults border. One is a
 * spinner for the default order size, kept in the order ticket config. The other is an embedded
 * ticker order config page for the order defaults. Each part loads itself when built and again on
 * each load, and writes back on apply.
 */
package feature.configure.plugins.custom.panel;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import feature.configure.order.TickerOrderConfigPanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.OptionsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import ji18n.Language;

import jclient.ApplicationMode;
import jclient.Instrument2;

import trader.common.tag.Tag;
import trader.order.entry.OrderTicketConfig;

/**
 * The order entry's options page: the order presets a new order takes, its default size.
 */
public class OrderEntryOptionsPlugin extends OptionsPlugin {

    public OrderEntryOptionsPlugin(ConfigurationPlugin parentPlugin) {
        super(parentPlugin, ApplicationMode.TRADING);
    }

    @Override
    protected void addOptions(OptionsPanel panel) {
        // The border goes around the whole options panel, so it frames both parts.
        panel.setBorder(Tag.createBorder(Language.get("Order_Defaults")));
        panel.addOption(new DefaultSizeOption());
        panel.addOption(new TickerDefaultsOption());
    }

    /**
     * Fetched fresh for every load and apply.
     */
    static OrderTicketConfig getConfig() {
        return getContext().getSettings().getTraderSettings().getOrderTicketConfig();
    }

    /** the size of a new order row */
    static class DefaultSizeOption extends BasePanel {
        /**
         * The spinner starts at 100, steps by 100 and accepts values from 1 to Integer.MAX_VALUE;
         * load replaces the start value with the stored size straight away.
         */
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
            // The value is read as a Number and narrowed with intValue.
            getConfig().setDefaultSize(((Number) size.getValue()).intValue());
        }
    }

    /**
     * The ticker and order defaults new orders start from, edited as those of the generic stock
     * ticker; applied, they are the defaults of the session's new orders.
     */
    static class TickerDefaultsOption extends BasePanel {
        final TickerOrderConfigPanel page = new TickerOrderConfigPanel();
        /**
         * The link is a USD stock instrument built once, so every load and apply of this option
         * goes through the same link.
         */
        private final OrderDefaultLink link = new OrderDefaultLink(new Instrument2(0, "", "", "USD", "STK", ""), false, "Default");

        TickerDefaultsOption() {
            setLayout(new java.awt.BorderLayout());
            setBorder(Tag.createBorder(Language.get(TickerOrderConfigPanel.titleKey)));
            add(page);
            load();
        }

        @Override
        public void load() {
            // getApplied(null) gives the defaults in force. When there are none, a new default for
            // the link's ticker is shown instead, so the page still has defaults to display.
            OrderDefault applied = getContext().getOrderDefaults().getApplied(null);
            // Points the page at the link first, then fills it with the defaults.
            page.updateSelection(link);
            page.apply(link, applied != null ? applied : OrderDefault.create(link.getTicker(), ""));
        }

        @Override
        public void apply() {
            // When validateInput fails, nothing is written and the applied defaults stay as they
            // were.
            if (page.validateInput()) {
                getContext().getOrderDefaults().apply(page.buildOrderDefault(), null);
            }
        }
    }
}
