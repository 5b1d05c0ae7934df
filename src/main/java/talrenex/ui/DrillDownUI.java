package talrenex.ui;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label look of a drill-down cell: the "+" or "-" mark, centred.
 */
public class DrillDownUI extends BasicLabelUI {

    @Override
    protected void installDefaults(JLabel label) {
        // The defaults are installed first, so the centring is not overwritten by them.
        super.installDefaults(label);
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }
}
