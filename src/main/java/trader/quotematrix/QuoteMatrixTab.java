package trader.quotematrix;

import java.awt.Font;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import belvalio.AbstractContent;

import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyCommand;
import trader.tab.DetachedPage;
import trader.tab.PlainTab;
import trader.tab.TabHost;

/**
 * The page of a quote matrix: its name, the layout section it shows and the rows of its columns,
 * which it writes back into its content when saved.
 */
public class QuoteMatrixTab extends PlainTab {
    /** Set only while debugging the matrix; it bypasses the usual checks. */
    public static boolean debugFlag;

    private final String matrixName;
    private String sectionName;
    private ArMetaColumnContent metaColumns = new ArMetaColumnContent();
    private TablePage focusedPage;
    /** The columns side by side; it shows the content's columns and writes them back on save. */
    private final QuoteMatrixPanel panel;

    /**
     * The name and section are read first because the panel is built with the section name and the
     * content's column count.
     */
    public QuoteMatrixTab(QuoteMatrixContent content) {
        super(content);
        this.matrixName = content.getName();
        this.sectionName = content.getLayout();
        // Content without meta columns keeps the empty default, so the check below takes the
        // blank-row path.
        if (content.getMetaColumns() != null)
            this.metaColumns = content.getMetaColumns();
        this.panel = new QuoteMatrixPanel(this, content.getMetaColumnsNum(), sectionName);
        // a new matrix has no rows to load: its columns start with blank rows, so that its window
        // opens with its cells; its column count follows the window's width
        if (!metaColumns.isEmpty())
            panel.importContent(metaColumns);
        else
            for (Iterator it = panel.getColumns().iterator(); it.hasNext();) {
                QuoteMatrixPage column = (QuoteMatrixPage)it.next();
                for (int i = 0; i < QuoteMatrixConfig.DEFAULT_ROWS; i++)
                    column.addRow(true);
            }
    }

    public QuoteMatrixPanel getPanel() {
        return panel;
    }

    /** The matrix's own name, such as "Watchlist 1", by which its window is found. */
    public String getMatrixName() {
        return matrixName;
    }

    /** The column that has the focus; the window activates it when it opens. */
    public TablePage getFocusedPage() {
        return focusedPage;
    }

    public void setFocusedPage(TablePage focusedPage) {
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

    /** The columns are taken from the panel as they are now. */
    public void saveContent(QuoteMatrixContent content) {
        content.setName(matrixName);
        content.setLayout(sectionName);
        panel.exportContent(content);
        // The tab's copy is refreshed from what was just exported, so it matches the saved content
        // until the next save.
        metaColumns = content.getMetaColumns();
    }

    /**
     * Each call builds a new content from the panel's current state through saveContent.
     */
    public AbstractContent getContent() {
        QuoteMatrixContent content = new QuoteMatrixContent();
        saveContent(content);
        return content;
    }

    /** The page the window activates is the focused column. */
    public TablePage getWindowPage() {
        // Null until setFocusedPage has been called.
        return focusedPage;
    }

    public List getPageList() {
        return panel.getColumns();
    }

    /**
     * Asked while the panel is being built, so it comes from the page manager rather than the
     * panel.
     */
    public SelectionProvider getSelectionProvider() {
        return client.getPageManager().getSelectionProvider();
    }

    public HotkeyCommand getHotkeyDescriptor() {
        return client.getHotkeys().getCommand();
    }

    public void onInit() {
        panel.onTabableReady();
    }

    /** The matrix window has no tool bar of its own. */
    public boolean hasToolbar() {
        return false;
    }

    public TabHost getTabHost() {
        return panel;
    }

    public String getName() {
        return matrixName;
    }

    public String getId() {
        // The id is derived from the name, so "Watchlist 1" gives "Quote Matrix Window Watchlist
        // 1"; two matrices with the same name share an id.
        return "Quote Matrix Window " + matrixName;
    }

    public void setVisibleState(boolean b) {
        panel.setVisible(b);
    }

    public void setFont(Font f) {
        panel.applyFont(f);
    }

    /** The matrix's settings are those of the Quote Matrix node. */
    public String getSettingsKey() {
        return trader.common.tag.Tags.QUOTE_MATRIX.getKey();
    }

    /** The columns' tables bring their own popup menus. */
    public JPopupMenu createPopupMenu() {
        return null;
    }

    /** Whether a column of the matrix shows the instrument. */
    public boolean matches(Instrument2 tw) {
        for (Iterator it = panel.getColumns().iterator(); it.hasNext();) {
            QuoteMatrixPage column = (QuoteMatrixPage)it.next();
            // Every row of every column is scanned, and the scan stops at the first equal
            // instrument.
            for (Iterator rows = column.getRows().iterator(); rows.hasNext();) {
                Instrument2 instrument = ((Row)rows.next()).getInstrument();
                // Blank rows have no instrument and are skipped.
                if (instrument != null && instrument.equals(tw))
                    return true;
            }
        }
        return false;
    }

    /** Closing the window takes the columns down with it. */
    public void onRemoved(DetachedPage frame) {
        panel.destroy();
        super.onRemoved(frame);
    }
}
