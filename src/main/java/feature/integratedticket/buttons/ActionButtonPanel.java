package feature.integratedticket.buttons;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;

import feature.integratedticket.config.IntegratedTicketConfig;

import jclient.ClientContext;

import pelbetec.HotkeyAction;
import pelbetec.selection.OrderRecord;

import trader.common.buttons.SelectionButtonPanel;

/**
 * A row of buttons, one for each hotkey action of the configured list; each runs its action, and
 * they are enabled while the ticket has an order selected.
 */
public class ActionButtonPanel extends SelectionButtonPanel {
    /**
     * A raw list; every element must be a HotkeyAction, or refresh fails with a
     * ClassCastException.
     */
    private final List actions;
    /**
     * Kept so the buttons that refresh builds again start with the current enabled state.
     */
    private boolean hasSelection;

    public ActionButtonPanel(IntegratedTicketConfig config, List actions) {
        this.actions = actions;
        refresh();
    }

    protected void layoutButtons() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
    }

    /** The buttons are built again from the list. */
    public void refresh() {
        removeAll();
        layoutButtons();
        for (Object o : actions) {
            final HotkeyAction action = (HotkeyAction) o;
            JButton button = new JButton(action.getDescription());
            // Each button captures its own action; the hotkey manager runs it.
            button.addActionListener(e -> ClientContext.getInstance().getHotkeyManager().execute(action));
            button.setEnabled(hasSelection);
            add(button);
        }
        revalidate();
        repaint();
    }

    public void selectionChanged(OrderRecord[] records) {
        // A null or empty selection disables every button.
        hasSelection = records != null && records.length > 0;
        for (java.awt.Component c : getComponents()) {
            c.setEnabled(hasSelection);
        }
    }

    public void destroy() {
        removeAll();
    }
}
