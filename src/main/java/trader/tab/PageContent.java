package trader.tab;

import belvalio.MainContent;

import jclient.ArTickerEntry;
import jclient.BaseClientFrame;
import jclient.ClientContext;
import jclient.Row;
import jclient.TablePage;
import jclient.TickerEntry;

/**
 * Content of a ticker page of the main window: its name, layout and rows. Opened, it becomes a
 * PageTab in the page's window.
 */
public class PageContent extends MainContent {
    private String name;
    /** The page's rows as the settings keep them; null for a new page */
    private ArTickerEntry entries;

    public PageContent(String name) {
        this.name = name;
    }

    /** A page read back from the settings */
    public PageContent() {
    }

    public String getName() {
        return name;
    }

    private String layoutName;

    /** The name of the layout the page shows, or null for the default columns. */
    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The page's tab joins the window's tabs and is shown. */
    @Override
    public void open(ClientContext clientContext, DetachedPage page) {
        PageTab tab = new PageTab(this);
        // Only a BaseClientFrame adds the tab to its list; selectTab below still shows its view.
        if (page instanceof BaseClientFrame) {
            ((BaseClientFrame) page).addTab(tab, DockPosition.APPEND);
        }
        page.selectTab(tab);
        // onInit registers the page with the page manager before getPageIndex below looks it up.
        tab.onInit();
        // A new page (null entries) opens empty.
        if (entries != null)
            loadEntries(clientContext, tab.getWindowPage(), entries, clientContext.getPageManager().getPageIndex(tab.getWindowPage()));
    }

    /**
     * Takes the page's name, its layout and its rows, in the forms loadEntries reads: a header as a text
     * entry, an empty row as the blank entry, a contract as its symbol, the page's name, its
     * contract id and its security type. Order rows are not kept.
     */
    @Override
    public void readFrom(Tab tab) {
        name = tab.getName();
        entries = new ArTickerEntry();
        TablePage page = tab.getWindowPage();
        // the page's columns are kept as the client's layout of their name, which the page opens with again;
        // columns of its own under a name another page's layout holds take the next free name
        jcolumn.ArLayout layouts = ClientContext.getInstance().getLayouts();
        String base = page.getLayout().getName();
        // Example: if "Stocks" is held by another page's layout, this one becomes "Stocks 2", then
        // "Stocks 3" if that is taken too. The loop stops at a free name, or at one held by this
        // very layout. base is read once, so suffixes never pile up.
        for (int n = 2; layouts.findLayout(page.getLayout().getName()) != null
                && layouts.findLayout(page.getLayout().getName()) != page.getLayout(); n++)
            page.getLayout().setName(base + " " + n);
        // The layout is added only under a free name, so no second layout takes the same name from
        // here.
        if (layouts.findLayout(page.getLayout().getName()) == null)
            layouts.add(page.getLayout());
        layoutName = page.getLayout().getName();
        // Rows are read until getRow returns null, not up to a row count.
        for (int i = 0; page.getRow(i) != null; i++) {
            Row row = page.getRow(i);
            // Cell rows are not kept.
            if (row instanceof jclient.Cell)
                continue;
            TickerEntry entry = new TickerEntry();
            if (row.isHeader()) {
                entry.setType(5);
                entry.setText(row.getDescription());
            } else if (row.getInstrument() == null) {
                // "." marks an empty row.
                entry.set(".");
            } else {
                // The four values are set in this order, the order the entry is read back in.
                entry.set(row.getInstrument().getSymbol());
                entry.set(name);
                entry.set(row.getInstrument().getConid());
                entry.set(row.getInstrument().getSecType());
            }
            entries.add(entry);
        }
    }
}
