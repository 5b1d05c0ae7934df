/*
 * Renders the entries of a NewAccountCombo as labels in the same steps as the account display
 * renderer, but without headers, the indent preference, please-wait styling or model entries. Rows
 * in the open list get a TextIcon tree prefix and full account labels, while the closed display
 * (index -1) shows only a money-manager account's short label. Null and hidden values return the
 * renderer's own selectLabel and emptyLabel. The branches are written for
 * AccountColumn.compactMode being false.
 */
package jalrotor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import feature.configure.MoneyManagerAccount;
import trader.common.tag.TagLabel;

final class AccountSelectionRenderer
extends DefaultListCellRenderer {
    /**
     * Width in pixels pinned onto any label taller than 5 pixels; its height is kept.
     */
    private static final int MAX_WIDTH = 150;
    /**
     * Returned for items that are not shown; its 1x0 preferred size leaves them no height.
     */
    private final JLabel emptyLabel = new JLabel();
    private final TagLabel selectLabel = new TagLabel("Select");
    /**
     * One icon reused for every open-list row, rewritten by update() before the label is returned.
     */
    private final TextIcon iconRenderer = new TextIcon(0, "", null);
    /**
     * Supplies the nextSibling lookups behind the 'L' and '|' connectors.
     */
    private final NewAccountCombo owner;

    public AccountSelectionRenderer(NewAccountCombo newAccountCombo) {
        owner = newAccountCombo;
        emptyLabel.setPreferredSize(new Dimension(1, 0));
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        boolean compact = AccountColumn.compactMode;
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        Dimension size = label.getPreferredSize();
        Object sizeOrItem = size;
        if (!compact) {
            // Rows taller than 5 pixels get a fixed preferred width of MAX_WIDTH.
            if (((Dimension) sizeOrItem).height > 5) {
                size.width = MAX_WIDTH;
                label.setPreferredSize(size);
            }
            sizeOrItem = value;
        }
        AccountComboItem item = (AccountComboItem) sizeOrItem;
        AccountComboItem shownItem = item;
        if (!compact) {
            if (shownItem == null) {
                return selectLabel;
            }
            shownItem = item;
        }
        int shownOrIndex = shownItem.isShown() ? 1 : 0;
        if (!compact) {
            if (shownOrIndex == 0) {
                return emptyLabel;
            }
            shownOrIndex = index;
        }
        // Index -1 means the combo's closed display and skips the prefix icon.
        if (shownOrIndex >= 0) {
            AccountComboItemChildren children = item.getChildren();
            // With no indent preference, the prefix is just one marker character, e.g. '+' for a
            // CLOSED_NOT_FETCHED row or 'L' for the last child.
            String prefix = "";
            AccountComboItemChildren childrenState = children;
            AccountComboItemChildren expandableState = AccountComboItemChildren.CLOSED;
            // tree prefix: '-'/'+' for expandable rows, 'L'/'|' for child rows
            block0: {
                block1: {
                    block2: {
                        if (!compact) {
                            // Expandable states are tested before isChild, so a child that can
                            // expand shows '-' or '+' rather than a connector.
                            if (childrenState == expandableState) {
                                break block2;
                            }
                            childrenState = children;
                            expandableState = AccountComboItemChildren.OPENED;
                        }
                        if (!compact) {
                            if (childrenState == expandableState) {
                                break block2;
                            }
                            childrenState = children;
                            expandableState = AccountComboItemChildren.CLOSED_NOT_FETCHED;
                        }
                        if (childrenState != expandableState) {
                            break block1;
                        }
                    }
                    prefix = prefix + (item.getChildren() == AccountComboItemChildren.OPENED ? '-' : '+');
                    if (!compact) {
                        break block0;
                    }
                }
                if (item.isChild()) {
                    prefix = prefix + (NewAccountCombo.nextSibling(owner, item) == null ? 'L' : '|');
                    if (!compact) {
                        break block0;
                    }
                }
                // Rows that are neither expandable nor children get a blank marker.
                prefix = prefix + " ";
            }
            // Unlike the display renderer, the last flag is always true, since no tag is checked
            // here.
            iconRenderer.update(0, prefix, label.getForeground(), true);
            label.setIcon(iconRenderer);
            Object tagOrValue = item.getTag();
            if (!compact) {
                // Only money-manager accounts get their text replaced; other items keep super's
                // toString text.
                if (tagOrValue == AccountComboItemTag.MONEY_MANAGER_ACCOUNT) {
                    tagOrValue = item.getValue();
                    label.setText(((MoneyManagerAccount) tagOrValue).getLabel());
                }
            } else {
                label.setText(((MoneyManagerAccount) tagOrValue).getLabel());
            }
            if (!compact) {
                // Open-list rows end here; the short-label step below is for the closed display
                // only.
                return label;
            }
        }
        Object closedTagOrValue = item.getTag();
        if (!compact) {
            // In the closed display, non-account items keep super's text and account items show
            // getShortLabel().
            if (closedTagOrValue != AccountComboItemTag.MONEY_MANAGER_ACCOUNT) {
                return label;
            }
            closedTagOrValue = item.getValue();
        }
        label.setText(((MoneyManagerAccount) closedTagOrValue).getShortLabel());
        return label;
    }
}
