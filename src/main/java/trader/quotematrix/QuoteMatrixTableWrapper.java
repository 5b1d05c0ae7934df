/*
 * Panel that shows a QuoteMatrixTable with its header above it and reports a preferred height
 * never below the maximum row height of its SectionRowLayout.
 */
package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

class QuoteMatrixTableWrapper extends JPanel
{
    final SectionRowLayout rowLayout;

    private QuoteMatrixTableWrapper(SectionRowLayout sectionRowLayout, QuoteMatrixTable quoteMatrixTable)
    {
        super(new BorderLayout());
        rowLayout = sectionRowLayout;
        add(quoteMatrixTable.getTableHeader(), BorderLayout.NORTH);
        add(quoteMatrixTable);
    }

    public Dimension getPreferredSize()
    {
        Dimension dimension = super.getPreferredSize();
        int maxRowHeight = SectionRowLayout.maxRowHeightOf(rowLayout);

        // Takes the taller of its own content and the row-layout maximum; content of 300 with a
        // maximum of 420 gives 420.
        if (maxRowHeight > dimension.height)
            dimension.height = maxRowHeight;

        return dimension;
    }

    private Dimension superPreferredSize()
    {
        return super.getPreferredSize();
    }

    /**
     * Package-visible route to the private constructor; the marker argument only selects this
     * signature.
     */
    QuoteMatrixTableWrapper(SectionRowLayout sectionRowLayout, QuoteMatrixTable quoteMatrixTable, QuoteMatrixListener marker)
    {
        this(sectionRowLayout, quoteMatrixTable);
    }

    /**
     * Gives the BorderLayout-computed size before the row-height floor is applied.
     */
    static Dimension superPreferredSize(QuoteMatrixTableWrapper wrapper)
    {
        return wrapper.superPreferredSize();
    }

}
