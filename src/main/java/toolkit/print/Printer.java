package toolkit.print;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.print.PrinterException;
import java.text.MessageFormat;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import jutils.Log;

/**
 * Prints a document's HTML through the system's print dialog, after a preview when asked; each
 * page has the job's title on top and its number at the bottom.
 */
public class Printer {
    private final PrintDocument document = new PrintDocument();

    /** The document of the next job. */
    public PrintDocument createDocument() {
        // Always the same document, and it is not cleared here; text appended earlier stays until
        // clear().
        return document;
    }

    /**
     * Prints the document; false when the preview was cancelled or printing failed. Without a
     * preview the print dialog always comes up; after one only when asked.
     */
    public boolean print(Component owner, String title, Font font, boolean preview, boolean showDialog) {
        JEditorPane pane = new JEditorPane("text/html", document.getHtml());
        // Without this property the pane ignores the font set on it and uses the HTML default.
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        if (font != null) {
            pane.setFont(font);
        }
        pane.setEditable(false);
        if (preview) {
            JScrollPane scroll = new JScrollPane(pane);
            // The preview is 600 by 700 pixels.
            scroll.setPreferredSize(new Dimension(600, 700));
            // Any answer but OK, including closing the dialog, cancels the job.
            if (JOptionPane.showConfirmDialog(owner, scroll, title, JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
                return false;
            }
        }
        try {
            // The title is a MessageFormat pattern, so braces and apostrophes in it are read as
            // format syntax. {0} prints the page number. The dialog is shown unless a preview was
            // shown and showDialog is false. false is also returned when the user cancels the
            // dialog.
            return pane.print(new MessageFormat(title), new MessageFormat("{0}"), showDialog || !preview, null, null, true);
        } catch (PrinterException e) {
            Log.warn("Printing " + title + " failed: " + e);
            return false;
        }
    }
}
