package trader.quotematrix;

import javax.swing.JTabbedPane;

import trader.common.tag.Tags;
import trader.configuration.data.LayoutTab;

/**
 * The quote matrix settings as the settings page shows them: its General tab and the layout of
 * its columns, each view made anew over the same config.
 */
class QuoteMatrixConfigView extends JTabbedPane {

    QuoteMatrixConfigView(QuoteMatrixConfig config) {
        GeneralTab general = new GeneralTab(config.getPresenter(), config, null);
        addTab(general.getName(), general);
        LayoutTab layout = new LayoutTab(config.getConfiguration(), config.getLayout(), Tags.COLUMNS);
        // The layout tab may have no name of its own; it is then titled with the Columns tag's
        // text, so the tab never gets a null title.
        addTab(layout.getName() != null ? layout.getName() : Tags.COLUMNS.getText(), layout);
    }
}
