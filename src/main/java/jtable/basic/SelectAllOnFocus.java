/*
 * When the editor's text field gains focus and the editor's moveCaretToEnd flag is set, places the
 * caret after the last character. Null or empty text is skipped through Log.isNotEmpty. The cast
 * assumes the editor component is a JTextField.
 */
package jtable.basic;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import jutils.Log;

class SelectAllOnFocus extends FocusAdapter {
    final MiscCellEditor editor;
    SelectAllOnFocus(MiscCellEditor editor){
        this.editor = editor;
    }
    public void focusGained(FocusEvent e){
        if( editor.moveCaretToEnd ){
            String text = ((JTextField) editor.getComponent()).getText();
            if( Log.isNotEmpty(text) ){
                ((JTextField) editor.getComponent())
                    .setCaretPosition( text.length() );
            }//if
        }
     }
}
