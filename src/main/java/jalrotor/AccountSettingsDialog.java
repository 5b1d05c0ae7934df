/*
 * Dialog hosting an AccountEditorHandler built from the given string map. OK passes to the
 * editor's onOk and always returns true.
 */
package jalrotor;

import javax.swing.JFrame;

import ji18n.Language;

import jutils.BaseDialog;
import jutils.MapOfStrings;

public class AccountSettingsDialog extends BaseDialog {

    private AccountEditorHandler editor;

    public AccountSettingsDialog(JFrame frame, MapOfStrings val) {
        super(frame);

        editor = new AccountEditorHandler(val);
        setTitle(Language.get("Default_Account_Settings"));

        setMainComponent(editor);

        // The dialog is packed before initLayout runs.
        pack();
        initLayout();
    }

    @Override
    public boolean onOk() {
        editor.onOk();
        return true;
    }

}
