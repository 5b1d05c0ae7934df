package belvalio;

/** Content of a page that can be the selected page of the main window. */
public abstract class MainContent extends AbstractContent {

  /**
   * Only setSelected turns this on; resetLayout, detach and clear all turn it off.
   */
  private boolean m_selected;

  public boolean isSelected() {
    return m_selected;
  }

  public void setSelected(boolean selected) {
    m_selected = selected;
  }

  /** Shows the content in the page's window */
  public abstract void open(jclient.ClientContext clientContext, trader.tab.DetachedPage page);

  /** Takes the current state of the tab that shows the content */
  public abstract void readFrom(trader.tab.Tab tab);

  /** Whether the content is shared by every workspace rather than kept by one */
  public boolean isGlobal() {
    // Every content counts as global unless a subclass overrides this.
    return true;
  }

  /** Back to the default layout; a reset page starts unselected */
  public void resetLayout() {
    m_selected = false;
  }

  /** A page no longer shown can't be the selected one */
  public void detach(Object view) {
    m_selected = false;
  }

  /**
   * Clearing is a layout reset, so a subclass that overrides resetLayout changes what clear does
   * too.
   */
  public void clear() {
    resetLayout();
  }

  /**
   * Fills the page with a row per ticker entry, in order: a text entry (type 5) as a header
   * line, the blank entry "." as an empty row, any other as the contract of its symbol and, when
   * it holds them, its contract id and security type, whose definition the server is asked. The page
   * index is the page's number with the page manager.
   */
  public static void loadEntries(jclient.ClientContext context, jclient.TablePage page,
      jclient.ArTickerEntry entries, int pageIndex) {
    for (jclient.TickerEntry entry : entries) {
      java.util.List<Object> values = entry.getValues();
      // An entry with no values gets an empty symbol and so becomes an empty row, unless it is a
      // text entry.
      String symbol = values.isEmpty() ? "" : String.valueOf(values.get(0));
      // The type test comes before the symbol test, so a text entry becomes a header even when its
      // symbol is ".".
      if (entry.getType() == 5) {
        page.insertHeaderRow(-1, entry.getText(), false);
      } else if (symbol.isEmpty() || ".".equals(symbol)) {
        page.insertRow(-1, new jclient.Row());
      } else {
        // a page row keeps (symbol, page, conid, type); a quote matrix cell (symbol, width, height)
        int conid = values.size() > 2 && values.get(1) instanceof String && values.get(2) instanceof Integer ? (Integer) values.get(2) : 0;
        // A null fourth value becomes the text "null" here, not an empty type.
        String secType = values.size() > 3 ? String.valueOf(values.get(3)) : "";
        jclient.Row row = new jclient.Row();
        // Each row is added at the end of the page (-1) before its contract is restored into it.
        page.insertRow(-1, row);
        page.getSymbolEntry().restore(new jclient.Contract(conid, symbol, "", "", secType, null), row);
      }
    }
    // One table change event after all the rows, not one per row.
    page.fireTableDataChanged();
    jutils.Log.info("Loaded " + entries.size() + " entries into page " + pageIndex);
  }
}
