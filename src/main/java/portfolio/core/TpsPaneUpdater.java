/*
 * Builds a content pane from the TpsPanel's paneKey and paneType through Directory's
 * getRiskNavAdapter, installs it as the main window's content, shows the window, and then applies
 * Messages.columnMapping to that window.
 */
package portfolio.core;

import feature.messages.Messages;

import javax.swing.JPanel;

import riskenv.Directory;

class TpsPaneUpdater implements Runnable {
    final TpsPanel tpsPanel;

    TpsPaneUpdater(TpsPanel tpsPanel) {
        this.tpsPanel = tpsPanel;
    }

    @Override
    public void run() {
        JPanel contentPane = Directory.getInstance().getRiskNavAdapter().createTpsContentPane(tpsPanel.paneKey, tpsPanel.paneType);
        tpsPanel.owner.context.getMainWindow().setContentPane(contentPane);
        tpsPanel.owner.context.getMainWindow().setVisible(true);
        Messages.columnMapping.apply(tpsPanel.owner.context.getMainWindow());
    }
}
