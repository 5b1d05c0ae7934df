/*
 * Restyles the combo whenever its mode changes. VIEW sets the view border and puts the blade
 * background on both the combo and its editor area. EDIT, MOUSE_OVER and POPUP_VISIBLE restore the
 * border saved as the "originalBorder" client property and use a white background.
 */
package veldaren.contract;

import java.awt.Color;

import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.BladeEditableComboMode;
import veldaren.plaf.BladeTitlePane;

public class EditorStateListener implements ChangeListener {
    final ContractEditorUI ui;

    protected EditorStateListener(ContractEditorUI ui) {
        this.ui = ui;
    }

    
    public void stateChanged(ChangeEvent e)
    {
        boolean result = ContractEditor.toggleFlag;
        
        BladeEditableComboMode newState = ContractEditorUI.getComboBox(ui).getMode();
        
        editing: {
            if (!(result)) {
                // The table turns the mode into a case number. A mode missing from the table gives
                // 0, and the default case returns without changing anything.
                switch (ComboModeOrdinals.modeOrdinals[(newState.ordinal())]) {
                case 1:
                    ContractEditorUI.getComboBox(ui).setBorder(ContractEditorUI.getViewBorder(ui));
                    ContractEditorUI.getEditorArea(ui).setBackground(BladeTitlePane.getBladeBackground());
                    ContractEditorUI.getComboBox(ui).setBackground(BladeTitlePane.getBladeBackground());
                    break;
                case 2: 
                case 3: 
                case 4: 
                    // Leaving the labelled block jumps to the shared edit styling below.
                    break editing;
                default:
                    return;
                }
            }
            if (!(result)) {
                return;
            }
        }

        Border b = (Border)ContractEditorUI.getComboBox(ui).getClientProperty("originalBorder");

        if (!(result)) {
            // The saved border is applied only when it exists, so a combo without the property
            // keeps its current border.
            if (b != null) {
                ContractEditorUI.getComboBox(ui).setBorder(b);
            }
            ContractEditorUI.getEditorArea(ui).setBackground(Color.white);
        }
        
        ContractEditorUI.getComboBox(ui).setBackground(Color.white);
    }
}
