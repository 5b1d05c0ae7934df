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
        return frame;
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
