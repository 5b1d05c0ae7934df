package feature.configure.order;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import belvalio.OrderDefault;

import trader.common.tag.Tag;

/**
 * The side of a ticker's orders and, for options, whether they open or close a position. An order
 * that closes the position takes its size from the position, so it overrides the size and stop
 * limits.
 */
public class SideSelectorPanel extends FieldsPanel {
    private final JComboBox<String> side = new JComboBox<String>(new String[] { "BUY", "SELL" });
    private final JComboBox<String> openClose = new JComboBox<String>(new String[] { "O", "C" });
    private final JCheckBox closePosition = new Tag("Close_Position").newCheckBox();

    public JComboBox<String> getPrimaryControl() {
        return side;
    }

    public JComboBox<String> getSecondaryControl() {
        return openClose;
    }

    /** whether orders of the default may open or close a position: options do; with no default, any may */
    public static boolean supportsSecondary(OrderDefault od) {
        return od == null || od.getContract().isOptionLike();
    }

    /** The listener hears the side or the closing of the position change. */
    public void addSelectionListener(ActionListener listener) {
        // The open/close control is not listened to; only the side and the close box reach the
        // listener.
        side.addActionListener(listener);
        closePosition.addActionListener(listener);
    }

    public boolean isOverriding() {
        return closePosition.isSelected();
    }

    public void load(OrderDefault od, boolean share, boolean optionLike) {
        clearRows();
        // A side not in the list leaves the previous selection in place.
        side.setSelectedItem(od.getSide());
        addRow(new Tag("Side"), side);
        // Set even when its row is hidden, and store writes it back either way.
        openClose.setSelectedItem(od.getOpenClose());
        // Here od is non-null, so the row needs both the caller's optionLike and the contract's
        // own option test.
        if (optionLike && supportsSecondary(od)) {
            addRow(new Tag("Open_Close"), openClose);
        }
        closePosition.setSelected(od.isClosePosition());
        // The close box is shown for shares and option-like contracts only. When hidden, its
        // loaded state is still stored.
        if (share || optionLike) {
            addRow(new Tag("Position"), closePosition);
        }
    }

    public void store(OrderDefault od) {
        od.setSide((String) side.getSelectedItem());
        od.setOpenClose((String) openClose.getSelectedItem());
        // This is the box isOverriding reads, so storing it selected keeps the size and stop
        // sections hidden.
        od.setClosePosition(closePosition.isSelected());
    }
}
