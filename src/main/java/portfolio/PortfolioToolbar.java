/*
 * Holds a fixed, non-floating tool bar with a market value action and a settings button. Each
 * click on the settings button opens a fresh modal settings dialog over the shared config.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import ji18n.Language;

import trader.common.ActionResource;

/**
 * The portfolio window's toolbar: the market value report and the portfolio settings.
 */
class PortfolioToolbar {
    private final JToolBar toolbar = new JToolBar();

    PortfolioToolbar(final PortfolioConfig config) {
        toolbar.setFloatable(false);
        toolbar.add(new MarketValueAction(this, "Market_Value", new ActionResource()));
        JButton settings = new JButton(Language.get("Portfolio_Settings"));
        settings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The window is looked up at click time, so the dialog is parented to and centered
                // on whatever window holds the toolbar then.
                new PortfolioSettingsDialog(SwingUtilities.getWindowAncestor(toolbar), config).setVisible(true);
            }
        });
        toolbar.add(settings);
    }

    static JComponent getComponent(PortfolioToolbar file) {
        return file.toolbar;
    }
}
