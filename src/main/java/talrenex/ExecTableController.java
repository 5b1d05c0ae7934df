package talrenex;

import javax.swing.JFrame;

/**
 * Window of the trades (executions) table.
 */
public class ExecTableController extends JFrame {

    /** Redraws the table, e.g. after a display setting changed */
    public void refresh() {
        getContentPane().revalidate();
        getContentPane().repaint();
    }
}
