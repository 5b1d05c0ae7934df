/*
 * Keeps the page's check box just right of the activity view's last tab by placing it again
 * whenever the watched component moves or is resized.
 */
package trader.option.gui;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TabPanelPositioner
    extends ComponentAdapter
{

    private void positionNextToTabs()
    {
        Rectangle rectLastTab;
        rectLastTab = panel.getActivityViewOf(panel).getBoundsAt(OptionTraderPage.getActivityViewOf(panel).getTabCount() - 1);
        // Example: a last tab at x 100 with width 80 puts the box at x 200, a 20-pixel gap; with a
        // tab height of 30 and a box height of 20, y is the tab's y plus 5, centering the box on
        // the tab.
        int x = rectLastTab.x + rectLastTab.width + 20;
        int y = (rectLastTab.y + (rectLastTab.height - OptionTraderPage.getCheckBoxOf(panel).getHeight()) / 2);
        OptionTraderPage.getCheckBoxOf(panel).setLocation(x, y);
    }

    @Override
    public void componentMoved(ComponentEvent event)
    {
        positionNextToTabs();
    }

    @Override
    public void componentResized(ComponentEvent event)
    {
        positionNextToTabs();
    }

    final OptionTraderPage panel;

    TabPanelPositioner(OptionTraderPage page)
    {
        super();
        panel = page;
    }
}
