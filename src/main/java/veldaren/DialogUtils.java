package veldaren;

import javax.swing.JFrame;

public class DialogUtils {
    public static String askText(JFrame parent, String title, String initText) {
        InputDialog idlg = new InputDialog(parent, title, initText);
        // Returns null when the dialog was not accepted, so null means cancelled, not empty text.
        if (!idlg.isAccepted()) {
            return null;
        }
        return idlg.getText();
    }

    public static Result createResult(String back, String pointer) {
        return new Result(back, pointer);
    }


}
