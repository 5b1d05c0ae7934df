/*
 * Sets the visibility, icons and enabled state of a fixed set of menu items from the selected
 * row's instrument and from client flags. Subclasses supply the items through the abstract
 * getters, and updateMenuStates reads the page, row and instrument once before applying each rule
 * in turn. The third, fourth, eighth and ninth items are skipped when their getter returns null;
 * the other items are used without a check.
 */
package jclient.action.ui2menu;

import feature.evrule.EventRules;

import generictick.AbstractGenericTickTag.OverrideValidityCheck;
import generictick.TickFields;

import javax.swing.JMenuItem;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MenuItemUtil;
import jclient.Row;
import jclient.TablePage;

import trader.common.Icons;
import trader.option.logic.OptionLogic;
import trader.tab.TabbedPane;

public abstract class MenuStateUpdater {

    public void updateMenuStates(ClientContext clientCtx) {
        TabbedPane tabbedPane = clientCtx.getTabbedPane();
        TablePage currentProductDataPage = tabbedPane.getCurrentPage();
        // With no open page or no selected row the instrument stays null, and rules that test
        // instrument == null then enable the item whenever the exclusion check allows it.
        Row actRow = null;
        if (currentProductDataPage != null) {
            actRow = tabbedPane.getSelectedRow();
        }
        Instrument2 instrument = null;
        if (actRow != null) {
            instrument = actRow.getInstrument();
        }

        boolean instrumentInTwsMonitorRules = EventRules.appliesTo(instrument);
        boolean twsAvailable = !Instrument2.isExcluded(instrument);

        getRootItem().setVisible(clientCtx.isRootItemVisible());

        getFirstItem().setEnabled(Instrument2.isSupported(instrument));

        getSecondItem().setEnabled(twsAvailable && (instrument == null || instrument.isEnabled()));

        getSeventhItem().setEnabled(twsAvailable && (instrument == null || OptionLogic.hasOptions(instrument, null, true)));

        JMenuItem MenuItem_3_1 = getThirdItem();
        if (MenuItem_3_1 != null) {
            // Enabled only when the instrument is not excluded, any instrument is active, and it
            // is not covered by the event rules; an active instrument covered by the rules gives
            // false.
            MenuItem_3_1.setEnabled(
                    twsAvailable
                    && (instrument == null
                                    || instrument.getState().isActive())
                    && !instrumentInTwsMonitorRules);
        }

        JMenuItem MenuItem_9_1 = getFourthItem();
        if (MenuItem_9_1 != null) {
            MenuItemUtil.setShown(MenuItem_9_1, clientCtx.isFourthItemVisible());
            
            MenuItem_9_1.setIcon(Icons.FOURTH_ITEM.getIcon());
            
            // This item is enabled from the tab pane's tick source passing the default field
            // validity check with no override, not from the instrument.
            MenuItem_9_1.setEnabled(twsAvailable
                    && TickFields.DEFAULT.isValid(tabbedPane.getTickSource(), OverrideValidityCheck.NONE));
        }

        JMenuItem Tool5Menu = getNinthItem();
        if (Tool5Menu != null) {
            Tool5Menu.setEnabled(
                    !instrumentInTwsMonitorRules
                    && twsAvailable
                    );
        }

        JMenuItem instrumentIsAllowedForTwsMonitor_AND_instrumentCanHavePaidNews
                = getSecondItem();
        instrumentIsAllowedForTwsMonitor_AND_instrumentCanHavePaidNews.setIcon(
                Icons.SECOND_ITEM.getIcon());
        
        // This call runs after the earlier one at the top, so the second item's final enabled
        // state comes from twsAvailable alone.
        getSecondItem().setEnabled(
                twsAvailable);
        
        getFifthItem().setIcon(Icons.FIFTH_ITEM.getIcon());
        // The fifth item needs only an open page, whatever row is selected.
        getFifthItem().setEnabled(
                currentProductDataPage != null);

        JMenuItem Trading_111_Menu = getEighthItem();
        if (Trading_111_Menu != null) {
            getEighthItem().setEnabled(twsAvailable);
        }
        JMenuItem disableVisibleTaskItem = getSixthItem();

        MenuItemUtil.setShown(disableVisibleTaskItem, clientCtx.isSixthItemVisible());
    }

    protected abstract JMenuItem getRootItem();

    protected abstract JMenuItem getFirstItem();

    protected abstract JMenuItem getSecondItem();

    protected abstract JMenuItem getThirdItem();

    protected abstract JMenuItem getFourthItem();

    protected abstract JMenuItem getFifthItem();

    protected abstract JMenuItem getSixthItem();

    protected abstract JMenuItem getSeventhItem();

    protected abstract JMenuItem getEighthItem();

    protected abstract JMenuItem getNinthItem();

}
