/*
 * Resyncs the trader page's combo selection when its activity view switches tabs.
 */
package trader.option.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    TabChangeListener( OptionTraderPage traderPage) {
        owner = traderPage;
    }
    // -----------------------------------------------------------------------

    public void stateChanged( ChangeEvent event) {
        // Outside trace mode the sync runs only when the selected tab is the page's main panel; in
        // trace mode it runs on every change.
        if ( OptionTraderPage.traceEnabled
                || OptionTraderPage.getActivityViewOf( owner).getSelectedComponent() == OptionTraderPage.getMainPanelOf( owner)) {
            owner.syncComboSelection();
        }
    }

    final OptionTraderPage owner;
}
