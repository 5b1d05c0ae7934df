/*
 * Popup listener that asks for window focus on the combo's editor component when the popup is
 * about to open. Closing and cancelling do nothing.
 */
package veldaren.contract;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class EditorPopupFocusListener implements PopupMenuListener {
 
    private final ContractEditor contractEditor;
 
    public EditorPopupFocusListener(ContractEditor contractEditor) {
        this.contractEditor = contractEditor;
    }
 
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Targets whatever editor the combo has at that moment, which is the contract text editor
        // once installEditor has run.
        contractEditor.getEditor().getEditorComponent().requestFocusInWindow();
    }
 
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        
    }
 
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        
    }
}
