/*
 * Puts the contract editor back into VIEW mode when its popup is about to hide or is cancelled.
 * Opening the popup changes nothing.
 */
package veldaren.contract;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import veldaren.BladeEditableComboMode;

public class PopupCloseListener implements PopupMenuListener {
 
    private final ContractEditor contractEditor;
 
    public PopupCloseListener(ContractEditor contractEditor) {
        this.contractEditor = contractEditor;
    }
 
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        
    }
 
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        contractEditor.setMode(BladeEditableComboMode.VIEW);
    }
 
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        // A cancel sets VIEW as well, so both close paths leave the combo in the same mode.
        contractEditor.setMode(BladeEditableComboMode.VIEW);
    }
}
