package trader.option.gui;

import javax.swing.JLayeredPane;

import trader.common.activity.ActivityView;

/**
 * Layered pane that sizes the activity view to itself.
 */
class ActivityLayeredPane extends JLayeredPane {
    ActivityLayeredPane( OptionTraderPage traderPage) {
        owner = traderPage;
    }
    // -----------------------------------------------------------------------

    /*
     * Overridden to resize the activity view to the pane's size.
    */
    @Override
    public void doLayout() {
        ActivityView view = OptionTraderPage.getActivityViewOf( owner);
        if ( view != null) {
            view.setSize( getSize());
        }
    }

    final OptionTraderPage owner;
}
