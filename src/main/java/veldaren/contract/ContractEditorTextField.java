/*
 * Single-line text field that serves as the contract combo's text editor and is backed by a fresh
 * document from Documents. It provides the ComboTextEditor operations by delegating to the field's
 * own focus, text, font and listener methods. When the editor is shown, onShown fills the field
 * with the owner's current instrument edit text, selects all of it and asks for focus.
 */
package veldaren.contract;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import jclient.Instrument2;

import veldaren.ComboTextEditor;

import trader.common.document.DocumentTextField;
import trader.common.document.Documents;

class ContractEditorTextField extends DocumentTextField implements ComboTextEditor {

    final ContractComboEditor owner;

    ContractEditorTextField(ContractComboEditor owner) {
        super(Documents.newDocument());
        this.owner = owner;
        setBorder(null);
        setAutoscrolls(false);
    }

     
    public Component getEditorComponent()
    {return this;}

     
    public boolean isSameComponent(Component c)
    {
        return this == c;
    }

     
    public boolean isFocused()
    {return hasFocus();}

     
    public String getEditorText()
    {
        return getText();
    }

     
    public Dimension onShown()
    {boolean result = ContractEditor.toggleFlag;Instrument2 q = ContractComboEditor.getQuote(this.owner);
        String editorText;
 
        // With toggleFlag false, an empty instrument clears the text. Otherwise the field shows
        // the instrument's edit text.
        if (!(result)) {
            if (Instrument2.isEmpty(q)) {
                editorText = null;
            } else {
                q = ContractComboEditor.getQuote(this.owner);
                editorText = q.getEditText();
            }
        } else {
            editorText = q.getEditText();
        }
        setText(editorText);
        // With all the text selected, the first keystroke replaces the old contract text.
        selectAll();
        requestFocusInWindow();
        // Returns no size.
        return null;
    }

     
    public void notifyActionListeners(ActionEvent e) {
        // Passes the same event to each ActionListener in the order that getActionListeners
        // returns them. With toggleFlag true, only the first listener gets it.
        ActionListener[] listeners = getActionListeners();

        for (ActionListener listener : listeners) {
            listener.actionPerformed(e);
            if (ContractEditor.toggleFlag) break;
        }
    }

     
    public void setEditorFont(Font editorFont)
    {
        setFont(editorFont);
    }

     
    public void addEditorActionListener(ActionListener listener)
    {
        addActionListener(listener);
    }

     
    public void removeEditorActionListener(ActionListener listener)
    {
        removeActionListener(listener);
    }

     
    public void addEditorFocusListener(FocusListener listener)
    {
        addFocusListener(listener);
    }

     
    public void addEditorKeyListener(KeyListener listener)
    {
        addKeyListener(listener);
    }
}
