/*
 * Builds a modal dialog over the portfolio settings object it is given. The mode check box starts
 * checked only when the stored mode equals CHECKED_MODE. The reset and confirm boxes always start
 * unchecked. The OK button's action is handed this dialog, and the package-level static accessors
 * below reach its check boxes and settings.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.tag.CommonTags;

/**
 * Settings of the portfolio window: its mode and a confirmed reset of its level. OK applies them
 * and closes the dialog.
 */
class PortfolioSettingsDialog extends JDialog {
    /** The mode the mode check box stands for; unchecked is mode 0 */
    static final int CHECKED_MODE = 5;

    private final PortfolioConfig settings;
    private final JCheckBox modeCheckBox = new JCheckBox(Language.get("Portfolio_Mode"));
    private final JCheckBox resetCheckBox = new JCheckBox(Language.get("Reset"));
    private final JCheckBox confirmResetCheckBox = new JCheckBox(Language.get("Confirm_Reset"));

    PortfolioSettingsDialog(Window parent, PortfolioConfig settings) {
        // Application-modal, so making it visible blocks the caller and input to the application's
        // other windows until the dialog is disposed.
        super(parent, Language.get("Portfolio_Settings"), ModalityType.APPLICATION_MODAL);
        this.settings = settings;
        // Only an exact match checks the box: a stored mode of 5 shows checked, while 0 or any
        // other value such as 3 shows unchecked.
        modeCheckBox.setSelected(settings.getMode() == CHECKED_MODE);

        // Zero rows with one column stacks the boxes vertically, one per row, however many are
        // added.
        JPanel boxes = new JPanel(new GridLayout(0, 1));
        boxes.add(modeCheckBox);
        boxes.add(resetCheckBox);
        boxes.add(confirmResetCheckBox);
        getContentPane().add(boxes, BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        buttons.add(new JButton(new ApplyAndCloseAction(this, CommonTags.OK)));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing from the window frame disposes the dialog without running the OK action.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Packing first gives the dialog its size, which centering on the parent needs.
        pack();
        setLocationRelativeTo(parent);
    }

    static JCheckBox modeCheckBox(PortfolioSettingsDialog owner) {
        return owner.modeCheckBox;
    }

    static JCheckBox resetCheckBox(PortfolioSettingsDialog owner) {
        return owner.resetCheckBox;
    }

    static JCheckBox confirmResetCheckBox(PortfolioSettingsDialog owner) {
        return owner.confirmResetCheckBox;
    }

    static PortfolioConfig settings(PortfolioSettingsDialog owner) {
        return owner.settings;
    }

    /**
     * Writes straight into the settings object passed to the constructor, so the caller that owns
     * it sees the new mode.
     */
    static void setMode(PortfolioSettingsDialog owner, int mode) {
        owner.settings.setMode(mode);
    }
}
