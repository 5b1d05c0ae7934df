package talrenex;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Panel with the toolbar of the trades window; its button brings the window up.
 */
class ExecWindowPanel extends JPanel {

    /** the trades window this panel belongs to */
    final ExecTableController window;

    ExecWindowPanel(ExecTableController window) {
        // Kept for the toolbar's listener, which is handed this panel rather than the window.
        this.window = window;
        JToolBar toolbar = new JToolBar();
        JButton trades = new JButton("Trades");
        trades.addActionListener(new ActionCallbackListener(this));
        toolbar.add(trades);
        add(toolbar);
    }
}
