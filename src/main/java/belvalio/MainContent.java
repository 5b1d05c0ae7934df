package belvalio;

/** Content of a page that can be the selected page of the main window. */
public abstract class MainContent extends AbstractContent {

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

  public void clear() {
    resetLayout();
  }
}
