/*
 * Reacts to an action by checking the first box. If it is still selected nothing happens;
 * otherwise the second box is switched on. The panel given at construction is kept as a field
 * alongside both boxes.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import veldaren.CheckBoxPanel;

class MutualSelectListener
    implements ActionListener
{

    final JCheckBox firstBox;
    final JCheckBox secondBox;
    final CheckBoxPanel panel;

    MutualSelectListener(CheckBoxPanel checkBoxPanel, JCheckBox first, JCheckBox second)
    {
        panel = checkBoxPanel;
        firstBox = first;
        secondBox = second;
    }

    public void actionPerformed(ActionEvent e)
    {
        JCheckBox local = firstBox;

        // keeps at least one of the two boxes selected
        if (local.isSelected())
            return;

        local = secondBox;

        local.setSelected(true);
    }
}
