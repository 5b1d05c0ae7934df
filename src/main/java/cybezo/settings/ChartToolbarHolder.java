/*
 * Feeds a ToolbarConfigPanel with chart toolbar data. The client and its selection come from the
 * owning config's client context, and the defaults come from ChartToolbarManager. The current
 * items are one ArChartToolbarItem list created with the holder.
 */
package cybezo.settings;

import feature.configure.data_holders.ToolbarDataHolder;
import jtoolbar.ToolbarItemList;
import feature.selector.SelectionModel;

import jclient.ClientContext;

public class ChartToolbarHolder extends ToolbarDataHolder {
    
    private final ArChartToolbarItem toolbarItem = new ArChartToolbarItem();
    
    private final ChartWindowConfig owner;

    @Override
    public ClientContext getClient() {
        return owner.getClientContext();
    }

    /**
     * The selection is resolved through the client on every call, so it follows whichever selector
     * group is active at that moment.
     */
    @Override
    public SelectionModel getSelectionModel() {
        return getClient().getSelectorManager().getActiveGroup().getSelection();
    }
    
    @Override
    public ToolbarItemList getDefaultItems() {
        return ChartToolbarManager.createDefaultToolbar(true);
    }

    /**
     * This is always the same list instance, so edits made through it persist for the life of this
     * holder.
     */
    @Override
    public ToolbarItemList getToolbarItems() {
        return toolbarItem;
    }

    public ChartToolbarHolder(ChartWindowConfig o) {
        owner = o;
    }
}
