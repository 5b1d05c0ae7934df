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

    MutualSelectListener(CheckBoxPanel paramPanel, JCheckBox paramJCheckBox1, JCheckBox paramJCheckBox2)
    {
        panel = paramPanel;
        firstBox = paramJCheckBox1;
        secondBox = paramJCheckBox2;
    }

    /**
     * Only firstBox is checked, whatever source fired. setSelected fires no ActionEvent, so
     * selecting secondBox does not start another round.
     */
    public void actionPerformed(ActionEvent paramActionEvent)
    {
        JCheckBox local = firstBox;

        // keeps at least one of the two boxes selected
        if (local.isSelected())
            return;

        local = secondBox;

        local.setSelected(true);
    }
}
