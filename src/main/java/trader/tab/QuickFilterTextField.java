/*
 * Text field four columns wide, styled by FieldStyler, that QuickFilterField passes to its
 * superclass as the editor.
 */
package trader.tab;

import javax.swing.JTextField;

import jclient.FieldStyler;

class QuickFilterTextField extends JTextField {

    QuickFilterTextField() {
        super(4);
        FieldStyler.apply(this);
    }

}
