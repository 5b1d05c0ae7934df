package jclient.action.ui2menu;

import javax.swing.JEditorPane;

/**
 * A read-only HTML page of the quote matrix whose links open in the browser when clicked.
 */
class QuoteMatrixPage extends JEditorPane {
    QuoteMatrixPage(String html) {
        super("text/html", html); //$NON-NLS-1$
        // JEditorPane fires hyperlink events only while not editable, so the listener depends on
        // this.
        setEditable(false);
        addHyperlinkListener(new HyperlinkOpener(this));
    }
}
