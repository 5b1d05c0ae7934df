package jalrotor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import feature.configure.MoneyManagerAccount;
import veldaren.plaf.ColorTheme;
import trader.common.Icons;
import trader.common.ListenerUtils;
import trader.common.tag.TagLabel;

/**
 * List renderer for the account combo: draws a tree-style prefix icon, header colors and a label
 * chosen by the item's tag.
 */
class AccountComboItemRenderer extends DefaultListCellRenderer {
    private static final int MAX_WIDTH = 150;
    private final JLabel emptyLabel = new JLabel();
    private final TagLabel selectLabel = new TagLabel("Select");
    private final TextIcon iconRenderer = new TextIcon(0, "", null);
    private final AccountDisplayCombo owner;

    public AccountComboItemRenderer(AccountDisplayCombo accountDisplayCombo) {
        // Zero height lets rows that are not shown take no vertical space in the popup list.
        emptyLabel.setPreferredSize(new Dimension(1, 0));
        owner = accountDisplayCombo;
    }

    @Override
    public Component getListCellRendererComponent(JList jList, Object object, int n, boolean bl, boolean bl2) {
        boolean bl3 = AccountColumn.compactMode;
        JLabel jLabel = (JLabel) super.getListCellRendererComponent(jList, object, n, bl, bl2);
        Dimension dimension = jLabel.getPreferredSize();
        Object object2 = dimension;
        if (!bl3) {
            // Rows taller than 5 pixels get a fixed preferred width of 150, the same value as
            // MAX_WIDTH.
            if (((Dimension) object2).height > 5) {
                dimension.width = 150;
                jLabel.setPreferredSize(dimension);
            }
            object2 = object;
        }
        AccountComboItem accountComboTreeItem = (AccountComboItem) object2;
        AccountComboItem accountComboTreeItem2 = accountComboTreeItem;
        if (!bl3) {
            // A null item renders as the shared "Select" tag label instead of the list's label.
            if (accountComboTreeItem2 == null) {
                return selectLabel;
            }
            accountComboTreeItem2 = accountComboTreeItem;
        }
        int n2 = accountComboTreeItem2.isShown() ? 1 : 0;
        if (!bl3) {
            // Items that report not shown return the zero-height label instead of a visible row.
            if (n2 == 0) {
                return emptyLabel;
            }
            n2 = n;
        }
        AccountComboItemTag tag;
        AccountComboItemTag tag2;
        block0: {
            // n is the list index; Swing passes -1 when painting the combo's closed display, which
            // skips the tree prefix and the long label.
            if (n2 >= 0) {
                AccountComboItemChildren children = accountComboTreeItem.getChildren();
                // Non-header rows are indented by one space only when the indent preference is on.
                String string = AccountPreferences.getInstance().isIndentItems() && accountComboTreeItem.getTag() != AccountComboItemTag.HEADER ? " " : "";
                // tree prefix: '-'/'+' for expandable rows, 'L'/'|' for child rows
                block1: {
                    if (accountComboTreeItem.getTag() == AccountComboItemTag.HEADER) {
                        // Header background is set only when unselected, so the selection
                        // highlight is kept.
                        if (!bl) {
                            jLabel.setBackground(ListenerUtils.headerBackground());
                        }
                        jLabel.setForeground(ColorTheme.getInstance().headerForeground());
                        // Headers get '-' when opened and '+' for any other children state.
                        string = string + (accountComboTreeItem.getChildren() == AccountComboItemChildren.OPENED ? '-' : '+');
                        if (!bl3) {
                            break block1;
                        }
                    }
                    AccountComboItemChildren children2 = children;
                    AccountComboItemChildren children3 = AccountComboItemChildren.CLOSED;
                    block2: {
                        block3: {
                            if (!bl3) {
                                // Any of the three children states (closed, opened, not fetched)
                                // marks an expandable row.
                                if (children2 == children3) {
                                    break block3;
                                }
                                children2 = children;
                                children3 = AccountComboItemChildren.OPENED;
                            }
                            if (!bl3) {
                                if (children2 == children3) {
                                    break block3;
                                }
                                children2 = children;
                                children3 = AccountComboItemChildren.CLOSED_NOT_FETCHED;
                            }
                            if (children2 != children3) {
                                break block2;
                            }
                        }
                        string = string + (accountComboTreeItem.getChildren() == AccountComboItemChildren.OPENED ? '-' : '+');
                        if (!bl3) {
                            break block1;
                        }
                    }
                    AccountComboItem accountComboTreeItem3 = accountComboTreeItem;
                    if (!bl3) {
                        if (accountComboTreeItem3.getTag() == AccountComboItemTag.PLEASE_WAIT) {
                            // deriveFont(2) is Font.ITALIC, so the please-wait row is drawn in
                            // italics.
                            jLabel.setFont(jLabel.getFont().deriveFont(2));
                            if (!bl3) {
                                break block1;
                            }
                        }
                        accountComboTreeItem3 = accountComboTreeItem;
                    }
                    if (accountComboTreeItem3.isChild()) {
                        // 'L' marks the last child (no next sibling), '|' a child with more
                        // siblings below.
                        string = string + (AccountDisplayCombo.nextSibling(owner, accountComboTreeItem) == null ? 'L' : '|');
                        if (!bl3) {
                            break block1;
                        }
                    }
                    // Rows that are neither expandable nor children get a single space as their
                    // prefix.
                    string = string + " ";
                }
                iconRenderer.update(0, string, jLabel.getForeground(), accountComboTreeItem.getTag() != AccountComboItemTag.HEADER);
                jLabel.setIcon(iconRenderer);
                Object object3 = accountComboTreeItem.getTag();
                if (!bl3) {
                    // Money-manager rows in the open list show the full label; the closed display
                    // uses the short label.
                    if (object3 == AccountComboItemTag.MONEY_MANAGER_ACCOUNT) {
                        object3 = accountComboTreeItem.getValue();
                        jLabel.setText(((MoneyManagerAccount) object3).getLabel());
                    }
                } else {
                    jLabel.setText(((MoneyManagerAccount) object3).getLabel());
                }
                if (!bl3) {
                    tag = accountComboTreeItem.getTag();
                    tag2 = AccountComboItemTag.MODEL_SETUP;
                    break block0;
                }
            }
            tag = accountComboTreeItem.getTag();
            tag2 = AccountComboItemTag.MODEL;
            if (!bl3) {
                if (tag == tag2) {
                    // Model rows in the closed display show their spec formatted with format(true,
                    // false).
                    jLabel.setText(((AccountSpecItem) accountComboTreeItem.getValue()).getSpec().format(true, false));
                    if (!bl3) {
                        tag = accountComboTreeItem.getTag();
                        tag2 = AccountComboItemTag.MODEL_SETUP;
                        break block0;
                    }
                }
                tag = accountComboTreeItem.getTag();
                tag2 = AccountComboItemTag.MONEY_MANAGER_ACCOUNT;
            }
            if (!bl3) {
                if (tag == tag2) {
                    jLabel.setText(((MoneyManagerAccount) accountComboTreeItem.getValue()).getShortLabel());
                }
                tag = accountComboTreeItem.getTag();
                tag2 = AccountComboItemTag.MODEL_SETUP;
            }
        }
        // Model-setup rows replace the prefix icon with the model-setup icon, in the list and the
        // closed display alike.
        if (tag == tag2) {
            jLabel.setIcon(Icons.MODEL_SETUP.getIcon());
        }
        return jLabel;
    }
}
