package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.Tag;
import trader.configuration.data.ConfigPresenter;

/**
 * General settings tab of the quote matrix: whether its buttons panel shows, and an optional
 * extra component below.
 */
class GeneralTab extends JPanel {

    GeneralTab(ConfigPresenter presenter, QuoteMatrixConfig config, Component extra) {
        super(new BorderLayout());
        setName(new Tag("General").text());
        JCheckBox showButtons = new JCheckBox(new Tag("Show_Buttons_Panel").text(), config.isShowButtonsPanel());
        showButtons.addActionListener(e -> {
            // The config is written on every click and the presenter is refreshed at once, so the
            // dialog shows the change.
            config.setShowButtonsPanel(showButtons.isSelected());
            presenter.refresh();
        });
        add(showButtons, BorderLayout.NORTH);
        // A null extra leaves the center empty.
        if (extra != null)
            add(extra, BorderLayout.CENTER);
    }
}
