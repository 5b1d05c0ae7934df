package feature.configure.data_holders;

import feature.selector.SelectionModel;

import jclient.ClientContext;
import jtoolbar.ToolbarItemList;

/**
 * What a toolbar editor edits: the toolbar's items, the items it starts with, the client and the
 * feature selection it works under.
 */
public abstract class ToolbarDataHolder {
    /**
     * save edits the getToolbarItems list in place, so that list must be the toolbar's own.
     */
    public abstract ClientContext getClient();

    public abstract SelectionModel getSelectionModel();

    /** the items a new toolbar holds; the editor offers them and puts them back on reset */
    public abstract ToolbarItemList getDefaultItems();

    /** the toolbar's items, edited in place */
    public abstract ToolbarItemList getToolbarItems();
}
