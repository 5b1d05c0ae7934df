package trader.quotematrix;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JPanel;

import trader.tab.DetachedPage;

/**
 * The view of a quote matrix in its page: the matrix tab's panel, its columns side by side.
 */
public class QuoteMatrixFrame extends JPanel {
    /** The frame last created, held until its window closes. */
    private static QuoteMatrixFrame instance;

    private final QuoteMatrixContent content;
    private final QuoteMatrixTab tab;

    private QuoteMatrixFrame(QuoteMatrixContent content) {
        super(new BorderLayout());
        this.content = content;
        this.tab = new QuoteMatrixTab(content);
        setName(content.getName());
        add(tab.getPanel(), BorderLayout.CENTER);
    }

    /** Puts a new matrix view into the page's window; the page holds its tab, so that it is found and saved. */
    public static QuoteMatrixFrame create(DetachedPage page, QuoteMatrixContent content) {
        // The frame goes into the content pane first, and then its tab goes into the page's tabs,
        // so the page can find and save it.
        QuoteMatrixFrame frame = new QuoteMatrixFrame(content);
        page.getContentPane().add(frame, BorderLayout.CENTER);
        page.getTabs().add(frame.tab);
        // The frame is added to a container that may already show, so it must be laid out again
        // for the frame to appear.
        page.validate();
        // Each create replaces the held frame, so only the newest one is kept.
        instance = frame;
        return frame;
    }

    /** Lets go of the frame of a closed window, so the next open creates a new one. */
    public static void clearInstance() {
        instance = null;
    }

    public QuoteMatrixContent getContent() {
        return content;
    }

    public QuoteMatrixTab getTab() {
        return tab;
    }

    /** The columns show these rows instead of those they had. */
    public void setMetaColumns(ArMetaColumnContent metaColumns) {
        // A null leaves the columns and their rows as they were.
        if (metaColumns == null)
            return;
        QuoteMatrixPanel panel = tab.getPanel();
        // Every column is cleared before the import, so the columns then hold only the imported
        // rows.
        for (Iterator it = panel.getColumns().iterator(); it.hasNext();)
            ((QuoteMatrixPage)it.next()).clear();
        panel.importContent(metaColumns);
    }
}
