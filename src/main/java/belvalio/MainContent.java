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
}
