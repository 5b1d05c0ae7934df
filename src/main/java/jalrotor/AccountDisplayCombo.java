/*
 * Shows account items in a combo whose width, popup and selection depend on the static
 * AccountColumn.compactMode flag and on a MouseEventFilter. accept, setSelectedIndex and
 * setPopupVisible share the suppressPopup flag. Outside compact mode, once the filter accepts a
 * mouse event, selection changes are skipped and the next setPopupVisible call neither opens nor
 * closes the popup, after which the flag clears. Static helpers let other classes in the package
 * use the item lookup and the group and sibling searches.
 */
package jalrotor;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import veldaren.ComboBase;

class AccountDisplayCombo extends ComboBase {

    /**
     * Set by accept when the filter takes an event outside compact mode; cleared by the next
     * setPopupVisible call in either mode.
     */
    private boolean suppressPopup;
    private final MouseEventFilter accountFilter;

    public AccountDisplayCombo(MouseEventFilter accountFilter) {
        // The no-argument DefaultComboBoxModel starts empty, so items must be added to the model
        // later.
        super(new DefaultComboBoxModel());
        this.accountFilter = accountFilter;
        setRenderer(new AccountComboItemRenderer(this));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        int newWidth = size.width;
        // Outside compact mode the width is raised to at least 60: a computed 45 becomes 60, while
        // 80 stays 80. In compact mode the computed width is kept.
        if (!AccountColumn.compactMode)
            newWidth = newWidth > 60 ? size.width : 60;
        size.width = newWidth;
        return size;
    }

    @Override
    public final void updateUI() {
        // Because this override is final and always installs AccountPopupComboUI, a look-and-feel
        // update keeps this UI rather than the look and feel's own.
        setUI(new AccountPopupComboUI(this));
    }

    @Override
    public void setPopupVisible(boolean visible) {
        if (!AccountColumn.compactMode && !suppressPopup)
            super.setPopupVisible(visible);
        // The reset runs on every call, so one accepted event suppresses only one popup change.
        suppressPopup = false;
    }

    /**
     * In compact mode this returns the filter's answer unchanged. Otherwise it returns true
     * whenever suppressPopup is already set, even if the filter rejects this event, because only
     * setPopupVisible clears the flag.
     */
    public boolean accept(MouseEvent event, Object object) {
        // The cast requires object to be an AccountComboItem or null; any other type throws
        // ClassCastException.
        boolean accept = accountFilter.accept(event, (AccountComboItem) object);
        if (!AccountColumn.compactMode) {
            if (accept)
                suppressPopup = true;
            accept = suppressPopup;
        }
        return accept;
    }

    @Override
    public void setSelectedIndex(int index) {
        // While a filtered click is pending outside compact mode, index changes are dropped, so
        // the click does not move the selection.
        if (AccountColumn.compactMode || !suppressPopup)
            super.setSelectedIndex(index);
    }

    /**
     * Outside compact mode this scans forward from item and skips rows that are not group headers.
     * Only the first header it finds is judged: that header is returned when both its group id and
     * subgroup id equal item's, and null is returned otherwise. In compact mode the loop stops
     * after the first row and returns null.
     */
    private AccountComboItem findNextInGroup(AccountComboItem item) {
        int itemIndex = indexOfItem(item);
        if (itemIndex < 0) {
            return null;
        }

        ComboBoxModel model = getModel();
        for (int i = itemIndex + 1; i < model.getSize(); i++) {
            AccountComboItem temp = (AccountComboItem)model.getElementAt(i);
            if (!AccountColumn.compactMode) {
                if (!temp.isGroupHeader())
                    continue;

                if (temp.getGroupId() != item.getGroupId())
                    return null;

                if (temp.getSubgroupId() == item.getSubgroupId())
                    return temp;
                return null;
            }
            if (AccountColumn.compactMode)
                break;
        }
        return null;
    }

    /**
     * Items are matched by identity, not equals. When item is absent, the result equals
     * getItemCount() rather than a negative value.
     */
    private int indexOfItem(AccountComboItem item) {
        int i = 0;
        while (i < getItemCount() && getItemAt(i) != item) {
            i++;
        }
        return i;
    }

    /** The next sub-account of the same account after the item, or null when the item is the last one. */
    static AccountComboItem nextSibling(AccountDisplayCombo combo, AccountComboItem item) {
        // Walks the rows after item. A row with the same parent, compared by identity, is
        // returned. A row that is not a child ends the search with null. The parent test comes
        // first, so a non-child row with the same parent is still returned.
        ComboBoxModel model = combo.getModel();
        // When item is absent, index equals the model size, so the loop never runs and null is
        // returned.
        int index = indexOfItemIn(combo, item);
        for (int i = index + 1; i < model.getSize(); i++) {
            AccountComboItem next = (AccountComboItem) model.getElementAt(i);
            if (next.getParent() == item.getParent()) {
                return next;
            }
            if (!next.isChild()) {
                return null;
            }
        }
        return null;
    }

    static int indexOfItemIn(AccountDisplayCombo combo, AccountComboItem item) {
        return combo.indexOfItem(item);
    }

    static AccountComboItem findNextInGroupOf(AccountDisplayCombo combo, AccountComboItem item) {
        return combo.findNextInGroup(item);
    }
}
