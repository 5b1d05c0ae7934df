/*
 * Exposes a newswire panel's current contract to the hotkey and selection framework. getItems
 * builds a ContractSelection from the first contract of the panel's contract group, or
 * Instrument2.EMPTY when there is none, tagged with the panel's detached page and window group;
 * getTargets and getSelection reuse it. refresh pushes the selection to the Groups singleton and
 * then to each registered SelectionListener, while attach and detach register this provider with a
 * given Groups object.
 */
package feature.rss.newswire;

import java.util.Set;

import feature.group.ContractSelection;
import feature.rss.NewsContractGroup;

import jclient.Instrument2;

import pelbetec.selection.Context;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionHelper;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionScope;

import belvalio.WindowGroup;

import trader.common.hotkey.HotkeyCommand;

import trader.tab.DetachedPage;

public class NewswireHotkeys implements SelectionProvider {

    NewswireHotkeys(NewswirePanel newswirePanel) {
        panel = newswirePanel;
    }

    /**
     * With flowState 0 the array always holds one item. A null group, a null contract set or an
     * empty set leave the instrument as Instrument2.EMPTY; otherwise the instrument is the
     * contract that the set's iterator yields first. Example: a group holding one contract yields
     * one ContractSelection for that contract.
     */
    public SelectionItem[] getItems() {
        int flow = NewswirePanel.flowState;
        DetachedPage page = panel.getTabPanel();
        WindowGroup group = SelectionHelper.getWindowGroup(page);
        Instrument2 instrument = Instrument2.EMPTY;
        NewsContractGroup newsgroup = panel.getContractGroup();
        NewsContractGroup checked = newsgroup;
        int count;
        sizing: {
            if (flow == 0) {
                if (checked == null) {
                    count = 1;
                    break sizing;
                }
                checked = newsgroup;
            }
            Set set = checked.getContracts();
            Set instruments = set;
            if (flow == 0) {
                if (instruments == null) {
                    count = 1;
                    break sizing;
                }
                instruments = set;
            }
            count = instruments.isEmpty() ? 1 : 0;
            if (flow == 0) {
                // The first instrument of the group becomes the selection
                if (count == 0) {
                    instrument = (Instrument2) set.iterator().next();
                }
                count = 1;
            }
        }
        SelectionItem[] items = new SelectionItem[count];
        items[0] = new ContractSelection(instrument, null, null, group, page, this);
        return items;
    }

    public Context getContext() {
        return Context.NEWS;
    }

    public HotkeyCommand getCommand() {
        return HotkeyCommand.DEFAULT;
    }

    public SelectionScope getScope() {
        return SelectionScope.DEFAULT;
    }

    public SelectionItem[] getTargets() {
        return getItems();
    }

    @Override
    public Selection getSelection() {
        // getItems runs twice here, once directly and once through getTargets, so items and
        // targets are separate arrays built from the same group state.
        return new Selection(getItems(), getContext(), getTargets());
    }

    private final NewswirePanel panel;

    public HotkeyCommand getHotkeyDescriptor() {
        return getCommand();
    }

    public HotkeyCommand getHotkey() {
        return getCommand();
    }

    public Object getSource() {
        return panel;
    }

    /** The items' records; the newswire's selection is a contract, not a record. */
    public pelbetec.selection.OrderRecord[] getSelections() {
        // Items whose getRecord is null are skipped, and the rest are copied into an OrderRecord
        // array of exactly that size.
        java.util.List records = new java.util.ArrayList();
        SelectionItem[] items = getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].getRecord() != null) {
                records.add(items[i].getRecord());
            }
        }
        return (pelbetec.selection.OrderRecord[]) records.toArray(new pelbetec.selection.OrderRecord[records.size()]);
    }

    public pelbetec.selection.OrderRecord[] getSelections2() {
        return getSelections();
    }

    /** The newswire's selection is taken from its contract group, not from a table. */
    public pelbetec.selection.SelectableTable getActiveTable() {
        return null;
    }

    void attach(feature.group.Groups groups) {
        groups.register(this);
    }

    void detach(feature.group.Groups groups) {
        groups.unregister(this);
    }

    /** The panel's contract changed: it becomes the selection of its window group and of the listeners. */
    void refresh() {
        // The Groups singleton hears first, then the listeners in registration order; each
        // listener gets its own getSelections result.
        feature.group.Groups.getInstance().selectionChanged(this);
        for (Object listener : listeners) {
            ((pelbetec.selection.SelectionListener) listener).selectionChanged(getSelections());
        }
    }

    /**
     * A copy-on-write list, so listeners may be added or removed while refresh iterates over it.
     */
    private final java.util.List listeners = new java.util.concurrent.CopyOnWriteArrayList();

    public void addListener(pelbetec.selection.SelectionListener listener) {
        // Duplicates are ignored, so a listener is notified at most once per refresh.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(pelbetec.selection.SelectionListener listener) {
        listeners.remove(listener);
    }
}
