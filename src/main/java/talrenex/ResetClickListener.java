/*
 * Action listener that resets its execution summary panel on every click by calling
 * ExecSummaryPanel.reset.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetClickListener implements ActionListener
{
    final ExecSummaryPanel owner;

    ResetClickListener(ExecSummaryPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        ExecSummaryPanel.reset(owner);
    }
}
