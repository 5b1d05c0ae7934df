package jalrotor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import feature.configure.MoneyManagerAccount;
import trader.common.tag.TagLabel;

/**
 * Renders account combo items with a tree-style prefix icon; labels differ between the open list
 * and the closed display.
 */
final class AccountSelectionRenderer
extends DefaultListCellRenderer {
    private static final int MAX_WIDTH = 150;
    private final JLabel emptyLabel = new JLabel();
    private final TagLabel selectLabel = new TagLabel("Select");
    private final TextIcon iconRenderer = new TextIcon(0, "", null);
    private final NewAccountCombo owner;

    public AccountSelectionRenderer(NewAccountCombo newAccountCombo) {
        owner = newAccountCombo;
        // Zero height lets rows that are not shown take no vertical space in the popup list.
        emptyLabel.setPreferredSize(new Dimension(1, 0));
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
        AccountComboItem accountComboItem = (AccountComboItem) object2;
        AccountComboItem accountComboItem2 = accountComboItem;
        if (!bl3) {
            // A null item renders as the shared "Select" tag label.
            if (accountComboItem2 == null) {
                return selectLabel;
            }
            accountComboItem2 = accountComboItem;
        }
        int n2 = accountComboItem2.isShown() ? 1 : 0;
        if (!bl3) {
            // Items that report not shown return the zero-height label.
            if (n2 == 0) {
                return emptyLabel;
            }
            n2 = n;
        }
        // Index -1 is the combo's closed display: it gets no tree prefix and money-manager rows
        // use the short label.
        if (n2 >= 0) {
            AccountComboItemChildren children = accountComboItem.getChildren();
            String string = "";
            AccountComboItemChildren children2 = children;
            AccountComboItemChildren children3 = AccountComboItemChildren.CLOSED;
            // tree prefix: '-'/'+' for expandable rows, 'L'/'|' for child rows
            block0: {
                block1: {
                    block2: {
                        // Any of the three children states (closed, opened, not fetched) marks an
                        // expandable row with '-' when opened, '+' otherwise.
                        if (!bl3) {
                            if (children2 == children3) {
                                break block2;
                            }
                            children2 = children;
                            children3 = AccountComboItemChildren.OPENED;
                        }
                        if (!bl3) {
                            if (children2 == children3) {
                                break block2;
                            }
                            children2 = children;
                            children3 = AccountComboItemChildren.CLOSED_NOT_FETCHED;
                        }
                        if (children2 != children3) {
                            break block1;
                        }
                    }
                    string = string + (accountComboItem.getChildren() == AccountComboItemChildren.OPENED ? '-' : '+');
                    if (!bl3) {
                        break block0;
                    }
                }
                if (accountComboItem.isChild()) {
                    // 'L' marks the last child (no next sibling), '|' a child with more siblings
                    // below.
                    string = string + (NewAccountCombo.nextSibling(owner, accountComboItem) == null ? 'L' : '|');
                    if (!bl3) {
                        break block0;
                    }
                }
                // Rows that are neither expandable nor children get a single space as their
                // prefix.
                string = string + " ";
            }
            iconRenderer.update(0, string, jLabel.getForeground(), true);
            jLabel.setIcon(iconRenderer);
            Object object3 = accountComboItem.getTag();
            if (!bl3) {
                // Only money-manager rows replace the text, using the full label in the open list.
                if (object3 == AccountComboItemTag.MONEY_MANAGER_ACCOUNT) {
                    object3 = accountComboItem.getValue();
                    jLabel.setText(((MoneyManagerAccount) object3).getLabel());
                }
            } else {
                jLabel.setText(((MoneyManagerAccount) object3).getLabel());
            }
            if (!bl3) {
                return jLabel;
            }
        }
        Object object4 = accountComboItem.getTag();
        if (!bl3) {
            // In the closed display, items that are not money-manager accounts keep the text set
            // by the default renderer.
            if (object4 != AccountComboItemTag.MONEY_MANAGER_ACCOUNT) {
                return jLabel;
            }
            object4 = accountComboItem.getValue();
        }
        jLabel.setText(((MoneyManagerAccount) object4).getShortLabel());
        return jLabel;
    }
}
