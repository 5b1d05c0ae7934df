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

/**
 * Gives hotkeys a selection made from the newswire's current contract group.
 */
public class NewswireHotkeys extends SelectionProvider {

    NewswireHotkeys(NewswirePanel newswirepanel) {
        panel = newswirepanel;
    }

    /**
     * Always returns exactly one item: the group's first instrument, or Instrument2.EMPTY when the
     * group or its instruments are null or empty.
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
            // A count of 0 here marks a non-empty set; the count is then forced to 1, so the array
            // always has one slot.
            count = instruments.isEmpty() ? 1 : 0;
            if (flow == 0) {
                // The first instrument of the group becomes the selection
                if (count == 0) {
                    // With a HashSet-like set the "first" instrument is whichever the iterator
                    // yields first.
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

    @Override
    public SelectionItem[] getTargets() {
        return getItems();
    }

    @Override
    public Selection getSelection() {
        return new Selection(getItems(), getContext(), getTargets());
    }

    private final NewswirePanel panel;
}
