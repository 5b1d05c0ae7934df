/*
 * Puts the option contract editor back into view mode whenever its popup closes, whether the popup
 * was cancelled or simply hidden.
 */
package trader.option.gui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import veldaren.BladeEditableComboMode;

class PopupViewModeListener
    implements PopupMenuListener
{

    public void popupMenuCanceled( PopupMenuEvent e)
    {
        combo.setMode(BladeEditableComboMode.VIEW);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
        combo.setMode(BladeEditableComboMode.VIEW);
    }

    /**
     * Opening the popup makes no mode change.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
    }

    final OptionContractEditor combo;

    PopupViewModeListener( OptionContractEditor editor)
    {
        super();
        combo = editor;
    }
}
