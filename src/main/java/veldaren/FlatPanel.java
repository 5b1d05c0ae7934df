package veldaren;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.common.DialogStyles;

/** A see-through panel, for rows of controls placed on a dialog's background. */
public class FlatPanel extends JPanel {
    public FlatPanel() {
        this(new FlowLayout());
    }

    public FlatPanel(LayoutManager layout) {
        super(layout);
        setOpaque(false);
    }

    /** Gives the buttons of the panel the size of the largest. */
    public void alignButtons() {
        List<JButton> buttons = new ArrayList<JButton>();
        // Only direct children count; buttons inside nested panels are not aligned.
        for (Component c : getComponents()) {
            if (c instanceof JButton) {
                buttons.add((JButton) c);
            }
        }
        DialogStyles.alignButtons(buttons.toArray(new JButton[buttons.size()]));
    }
}
