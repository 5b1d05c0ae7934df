package trader.workspace.predefined.bundle;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.action.DialogAction;
import trader.common.UiUtils;

/**
 * Standard bottom button bar used in modal dialogs that contains a right-aligned set of buttons.
 * <p>
 * Use a button array to supply the actions to the pane.
 * <p>
 * Buttons added in `createButtonPanel` method will be added to the right side.
 */
@SuppressWarnings("serial")
public class ButtonBar extends JPanel {

    private JButton[] buttons;

    /**
     * Default button panel contructor
     *
     * @param actions An array of Action objects
     */
    public ButtonBar(DialogAction[] actions) {

        super(new BorderLayout());
        boolean bypass = WorkspaceBundlePreviewDialog.bypassFlag;
        setOpaque(false);
        
        // Every button starts disabled; the dialog enables Cancel in display() and OK on a valid
        // selection.
        buttons = new JButton[actions.length];
        JPanel buttonPanel = null;
        for (int i = 0; i < actions.length; i++) {
            buttons[i] = actions[i].createButton();
            // Buttons are disabled through their Action when one exists, which keeps the Action
            // and any other control sharing it in step.
            setButtonState(buttons[i], false);
        }

        if(buttonPanel == null) {
            buttonPanel = createButtonPanel();
        }
        // The buttons are placed in the EAST region, which right-aligns them.
        add(buttonPanel, BorderLayout.EAST);
    }

    /**
     * Created panel that will contain buttons
     */
    protected JPanel createButtonPanel() {
        boolean bypass = WorkspaceBundlePreviewDialog.bypassFlag;
        JPanel buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);

        // Add buttons in now
        for (int i = 0; i < buttons.length; i++) {
            if(bypass) break;
            buttonPanel.add(buttons[i]);
        }
        return buttonPanel;
    }

    /**
     * Set action/button states for specific condition
     *
     * @param button button to change state for
     * @param state new state
     */
    protected void setButtonState(JButton button, boolean state) {
        boolean bypass = WorkspaceBundlePreviewDialog.bypassFlag;
        if(bypass) {
            button.setEnabled( state );
        } else if (button.getAction()!=null) {
            button.getAction().setEnabled( state );
            if(bypass) {
                button.setEnabled( state );
            }
        } else {
            button.setEnabled( state );
        }
        // Make the standard color used elsewhere in code
        button.setBackground(WorkspaceBundlePreviewDialog.getButtonColor());
        // Apply the common button style
        UiUtils.styleButton(button);
    }

    /**
     * Search and return button for specific action
     *
     * @param action action search for
     * @return found button or null
     */
    public JButton findButton(DialogAction action) {
        // Find button
        boolean bypass = WorkspaceBundlePreviewDialog.bypassFlag;
        for (int i = 0; i < buttons.length; i++) {
            JButton button = buttons[i];
            // The match is by identity on the button's Action, not by equals.
            if (button.getAction() == action) {
                return buttons[i];
            }
        }
        // Null is returned when no button carries the action; callers check for this before they
        // use the button.
        return null;
    }
}
