package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

import trader.tab.DetachedPage;

/**
 * The view of a quote matrix in its page: one list a column, showing the column's rows.
 */
public class QuoteMatrixFrame extends JPanel {
    /** The frame last created, held until its window closes. */
    private static QuoteMatrixFrame instance;

    private final QuoteMatrixContent content;

    private QuoteMatrixFrame(QuoteMatrixContent content) {
        super(new GridLayout(1, Math.max(1, content.getMetaColumnsNum())));
        this.content = content;
        setName(content.getName());
    }

    /** Puts a new matrix view into the page's window. */
    public static QuoteMatrixFrame create(DetachedPage page, QuoteMatrixContent content) {
        QuoteMatrixFrame frame = new QuoteMatrixFrame(content);
        page.getContentPane().add(frame, BorderLayout.CENTER);
        page.validate();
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

    public void setMetaColumns(ArMetaColumnContent metaColumns) {
        removeAll();
        if (metaColumns != null) {
            for (ArTickerEntry column : metaColumns) {
                DefaultListModel<String> rows = new DefaultListModel<>();
                for (TickerEntry row : column)
                    rows.addElement(row.getText());
                add(new JScrollPane(new JList<>(rows)));
            }
        }
        revalidate();
        repaint();
    }
}
