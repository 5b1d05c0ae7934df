package veldaren.contract;

import veldaren.BladeEditableComboMode;

/**
 * Runs 100 ms after the editor was left without a contract: if it still has none and is being
 * edited, its text field takes the focus so the user can type one.
 */
class PendingTask implements Runnable {
    final ContractEditor editor;

    PendingTask(ContractEditor editor) {
        this.editor = editor;
    }

    public void run() {
        // Both are checked again when it runs, since a contract may have been picked or EDIT left
        // during the delay.
        if (editor.getSelectedItem() == null && editor.getMode() == BladeEditableComboMode.EDIT) {
            editor.getEditor().getEditorComponent().requestFocusInWindow();
        }
    }
}
