/*
 * Builds the book trader's options page, which holds one option of five check boxes for the parts
 * its windows show. The boxes are read from the book trader config when built and on each load,
 * and apply writes all five back in a single call.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.OptionsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;

import lannovio.BookConfig;

import trader.common.tag.Tag;

/**
 * The book trader's options page: the parts its windows show; the open windows lay themselves out
 * again on apply.
 */
public class BookTraderOptionsPlugin extends OptionsPlugin {

    public BookTraderOptionsPlugin(ConfigurationPlugin parentPlugin) {
        super(parentPlugin, ApplicationMode.TRADING);
    }

    @Override
    protected void addOptions(OptionsPanel panel) {
        // This parts option is the page's only option.
        panel.addOption(new PartsOption());
    }

    /** the parts of the book windows, one check box each */
    static class PartsOption extends BasePanel {
        final JCheckBox toolbar = new JCheckBox(new Tag("Show_Toolbar").text());
        final JCheckBox quotes = new JCheckBox(new Tag("Show_Quote_Panel").text());
        final JCheckBox menuBar = new JCheckBox(new Tag("Show_Menu_Bar").text());
        final JCheckBox ticket = new JCheckBox(new Tag("Show_Order_Ticket").text());
        final JCheckBox compact = new JCheckBox(new Tag("Compact_Books").text());

        PartsOption() {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            add(toolbar);
            add(quotes);
            add(menuBar);
            add(ticket);
            add(compact);
            // Loading in the constructor makes the boxes show the stored values before the page is
            // first loaded.
            load();
        }

        /**
         * Fetched on each call rather than held, so load and apply reach whatever config the
         * settings hold at that moment.
         */
        static BookConfig config() {
            return getContext().getSettings().getTraderSettings().getBookTraderConfig();
        }

        @Override
        public void load() {
            BookConfig config = config();
            toolbar.setSelected(config.isToolbarVisible());
            quotes.setSelected(config.isQuotePanelVisible());
            menuBar.setSelected(config.isMenuBarVisible());
            ticket.setSelected(config.isOrderTicketVisible());
            compact.setSelected(config.isCompact());
        }

        @Override
        public void apply() {
            // The arguments follow the order in which load reads the boxes: toolbar, quote panel,
            // menu bar, order ticket, compact. All five are written together even when only one
            // box changed.
            config().setVisibleParts(toolbar.isSelected(), quotes.isSelected(), menuBar.isSelected(), ticket.isSelected(), compact.isSelected());
        }
    }
}
