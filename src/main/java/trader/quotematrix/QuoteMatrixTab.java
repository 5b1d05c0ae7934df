package trader.quotematrix;

import belvalio.AbstractContent;

import jclient.RowFilter;

import trader.tab.Tab;

/**
 * The page of a quote matrix: its name, the layout section it shows and the rows of its columns,
 * which it writes back into its content when saved.
 */
public abstract class QuoteMatrixTab extends Tab {
    /** Set only while debugging the matrix; it bypasses the usual checks. */
    public static boolean debugFlag;

    private final String matrixName;
    private String sectionName;
    private ArMetaColumnContent metaColumns = new ArMetaColumnContent();
    private RowFilter focusedPage;

    protected QuoteMatrixTab(QuoteMatrixContent content) {
        super(content);
        this.matrixName = content.getName();
        this.sectionName = content.getLayout();
        if (content.getMetaColumns() != null)
            this.metaColumns = content.getMetaColumns();
    }

    /** The matrix's own name, such as "Watchlist 1", by which its window is found. */
    public String getTitle2() {
        return matrixName;
    }

    /** The column that has the focus; the window activates it when it opens. */
    public RowFilter getFocusedPage() {
        return focusedPage;
    }

    public void setFocusedPage(RowFilter focusedPage) {
        this.focusedPage = focusedPage;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setMetaColumns(ArMetaColumnContent metaColumns) {
        this.metaColumns = metaColumns;
    }

    public void saveContent(QuoteMatrixContent content) {
        content.setName(matrixName);
        content.setLayout(sectionName);
        content.setMetaColumns(metaColumns);
    }

    public AbstractContent getContent() {
        QuoteMatrixContent content = new QuoteMatrixContent();
        saveContent(content);
        return content;
    }
}
