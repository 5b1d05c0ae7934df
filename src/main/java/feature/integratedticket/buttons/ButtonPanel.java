package feature.integratedticket.buttons;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;

import feature.integratedticket.config.IntegratedTicketConfig;

import trader.common.tag.Tag;

/**
 * A column of action buttons beside the ticket's body (left or right), titled by its tag.
 */
public class ButtonPanel extends ActionButtonPanel {
    public ButtonPanel(java.awt.Window window, IntegratedTicketConfig config, List actions, Tag tag) {
        super(config, actions);
        setName(tag.getName());
        // A panel without actions is hidden; visibility is set only here, not by a later refresh.
        setVisible(!actions.isEmpty());
    }

    @Override
    protected void layoutButtons() {
        // One column with as many rows as there are actions.
        setLayout(new GridLayout(0, 1, 2, 2));
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }
}
