package veldaren.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the text typed in a contract editor, when the user ends it, to its owner.
 */
public abstract class ContractInputHandler implements ActionListener {
    protected final ContractEditor editor;

    protected ContractInputHandler(ContractEditor editor) {
        this.editor = editor;
    }

    /**
     * A null command counts as empty, and surrounding spaces are dropped, so a blank entry reaches
     * onText as empty text.
     */
    public void actionPerformed(ActionEvent e) {
        // the editor's text field sends its text as the command
        onText(e.getActionCommand() == null ? "" : e.getActionCommand().trim());
    }

    /** The text the user typed */
    protected abstract void onText(String text);
}
