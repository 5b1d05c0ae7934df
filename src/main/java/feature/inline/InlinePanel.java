package feature.inline;

import javax.swing.JPanel;

/**
 * The panel an inline view shows its content in, docked into the window of the table it belongs to.
 */
public class InlinePanel extends JPanel {
}
