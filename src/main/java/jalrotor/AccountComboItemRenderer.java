/*
 * Paints each entry of an account combo box as a JLabel: it starts from what
 * DefaultListCellRenderer prepares, then reshapes the label according to the entry's
 * AccountComboItem. Rows in the open list (index 0 or more) get a small text icon holding a tree
 * prefix, header colouring and the full account label. The closed display (index -1) shows a model
 * spec or a short account label instead. Null and hidden entries are answered with two fixed
 * labels owned by the renderer. Sibling lookups go through the owning AccountDisplayCombo, and the
 * branches are written for AccountColumn.compactMode being false.
 */
package jalrotor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import feature.configure.MoneyManagerAccount;
import veldaren.plaf.ColorTheme;
import trader.common.Icons;
import trader.common.ListenerUtils;
import trader.common.tag.TagLabel;

class AccountComboItemRenderer extends DefaultListCellRenderer {
    /**
     * Preferred width in pixels forced onto rendered labels; the height that super computed is
     * kept.
     */
    private static final int MAX_WIDTH = 150;
    /**
     * Returned for entries whose isShown() is false; its 1x0 preferred size gives such entries a
     * zero preferred height.
     */
    private final JLabel emptyLabel = new JLabel();
    /**
     * Returned when the value is null, which JComboBox passes for its display when nothing is
     * selected.
     */
    private final TagLabel selectLabel = new TagLabel("Select");
    /**
     * Shared icon for the tree prefix; update() rewrites its text and colour before each open-list
     * row is returned, so no row keeps its own copy.
     */
    private final TextIcon iconRenderer = new TextIcon(0, "", null);
    /**
     * Combo used to find an item's next sibling when drawing child connectors.
     */
    private final AccountDisplayCombo owner;

    public AccountComboItemRenderer(AccountDisplayCombo accountDisplayCombo) {
        emptyLabel.setPreferredSize(new Dimension(1, 0));
        owner = accountDisplayCombo;
    }

    /**
     * The label from super already carries the value's toString text and the selection colours;
     * this method returns that label, selectLabel or emptyLabel.
     */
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
            // From here the value, not the size, is treated as the AccountComboItem.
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
            // From here the variable holds the list index rather than the shown flag.
            shownOrIndex = index;
        }
        AccountComboItemTag itemTag;
        AccountComboItemTag wantedTag;
        block0: {
            // index is the list index; Swing passes -1 when painting the combo's closed display, which
            // skips the tree prefix and the long label.
            if (shownOrIndex >= 0) {
                AccountComboItemChildren children = item.getChildren();
                // With indenting on, every non-header row starts one space in, so header markers
                // sit one column left of their children.
                String prefix = AccountPreferences.getInstance().isIndentItems() && item.getTag() != AccountComboItemTag.HEADER ? " " : "";
                // tree prefix: '-'/'+' for expandable rows, 'L'/'|' for child rows
                block1: {
                    // Headers take the header colours, keeping the selection background when
                    // selected, and get '-' when OPENED and '+' otherwise; e.g. with indenting on,
                    // an open header gets prefix "-" and its last plain child " L".
                    if (item.getTag() == AccountComboItemTag.HEADER) {
                        if (!isSelected) {
                            label.setBackground(ListenerUtils.headerBackground());
                        }
                        label.setForeground(ColorTheme.getInstance().headerForeground());
                        prefix = prefix + (item.getChildren() == AccountComboItemChildren.OPENED ? '-' : '+');
                        if (!compact) {
                            break block1;
                        }
                    }
                    AccountComboItemChildren childrenState = children;
                    AccountComboItemChildren expandableState = AccountComboItemChildren.CLOSED;
                    block2: {
                        block3: {
                            if (!compact) {
                                // CLOSED, OPENED and CLOSED_NOT_FETCHED all mark a row that can
                                // expand, so it gets '-' when OPENED and '+' for the other two;
                                // this test comes before the child test, so an expandable child
                                // shows no connector.
                                if (childrenState == expandableState) {
                                    break block3;
                                }
                                childrenState = children;
                                expandableState = AccountComboItemChildren.OPENED;
                            }
                            if (!compact) {
                                if (childrenState == expandableState) {
                                    break block3;
                                }
                                childrenState = children;
                                expandableState = AccountComboItemChildren.CLOSED_NOT_FETCHED;
                            }
                            if (childrenState != expandableState) {
                                break block2;
                            }
                        }
                        prefix = prefix + (item.getChildren() == AccountComboItemChildren.OPENED ? '-' : '+');
                        if (!compact) {
                            break block1;
                        }
                    }
                    AccountComboItem childItem = item;
                    if (!compact) {
                        // The please-wait row gets no marker character, only the indent.
                        if (childItem.getTag() == AccountComboItemTag.PLEASE_WAIT) {
                            // The please-wait row is drawn in italics.
                            label.setFont(label.getFont().deriveFont(Font.ITALIC));
                            if (!compact) {
                                break block1;
                            }
                        }
                        childItem = item;
                    }
                    // Child rows get 'L' when nextSibling finds nothing after them and '|'
                    // otherwise, so the connector ends at the last child.
                    if (childItem.isChild()) {
                        prefix = prefix + (AccountDisplayCombo.nextSibling(owner, item) == null ? 'L' : '|');
                        if (!compact) {
                            break block1;
                        }
                    }
                    // Rows with no marker get a blank in its place.
                    prefix = prefix + " ";
                }
                // The flag passed last is false only for HEADER rows.
                iconRenderer.update(0, prefix, label.getForeground(), item.getTag() != AccountComboItemTag.HEADER);
                label.setIcon(iconRenderer);
                Object tagOrValue = item.getTag();
                if (!compact) {
                    // Money-manager accounts show their full getLabel() text in the open list;
                    // other tags keep the toString text from super.
                    if (tagOrValue == AccountComboItemTag.MONEY_MANAGER_ACCOUNT) {
                        tagOrValue = item.getValue();
                        label.setText(((MoneyManagerAccount) tagOrValue).getLabel());
                    }
                } else {
                    label.setText(((MoneyManagerAccount) tagOrValue).getLabel());
                }
                if (!compact) {
                    itemTag = item.getTag();
                    wantedTag = AccountComboItemTag.MODEL_SETUP;
                    // Open-list rows skip the closed-display branch and go straight to the
                    // MODEL_SETUP icon check.
                    break block0;
                }
            }
            // Closed display (index -1): no prefix icon is set; MODEL entries show their spec via
            // format(true, false) and money-manager accounts their short label.
            itemTag = item.getTag();
            wantedTag = AccountComboItemTag.MODEL;
            if (!compact) {
                if (itemTag == wantedTag) {
                    label.setText(((AccountSpecItem) item.getValue()).getSpec().format(true, false));
                    if (!compact) {
                        itemTag = item.getTag();
                        wantedTag = AccountComboItemTag.MODEL_SETUP;
                        break block0;
                    }
                }
                itemTag = item.getTag();
                wantedTag = AccountComboItemTag.MONEY_MANAGER_ACCOUNT;
            }
            if (!compact) {
                if (itemTag == wantedTag) {
                    label.setText(((MoneyManagerAccount) item.getValue()).getShortLabel());
                }
                itemTag = item.getTag();
                wantedTag = AccountComboItemTag.MODEL_SETUP;
            }
        }
        // MODEL_SETUP entries replace whatever icon was set, the tree prefix included, with the
        // model-setup icon, both in the list and in the closed display.
        if (itemTag == wantedTag) {
            label.setIcon(Icons.MODEL_SETUP.getIcon());
        }
        return label;
    }
}
