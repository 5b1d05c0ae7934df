package veldaren;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class DialogUtils {
    public static String askText(JFrame parent, String title, String initText) {
        InputDialog dialog = new InputDialog(parent, title, initText);
        // Returns null when the dialog was not accepted, so null means cancelled, not empty text.
        if (!dialog.isAccepted()) {
            return null;
        }
        return dialog.getText();
    }

    public static Result createResult(String back, String pointer) {
        return new Result(back, pointer);
    }

    /**
     * Asks for a file path, starting at initPath; null when cancelled. The parent is used as the
     * dialog's owner when it is a component.
     */
    public static String promptForFile(Object parent, String title, String initPath) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        if (initPath != null) {
            chooser.setSelectedFile(new File(initPath));
        }
        Component owner = parent instanceof Component ? (Component) parent : null;
        if (chooser.showSaveDialog(owner) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return chooser.getSelectedFile().getPath();
    }


}
