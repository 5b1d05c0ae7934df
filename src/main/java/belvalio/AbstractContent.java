package belvalio;

/** The saved content of a page or window, kept in the settings. */
public abstract class AbstractContent {

  /** Lets go of the view that showed this content */
  public abstract void detach(Object view);

  /** Empties the content */
  public abstract void clear();

  private transient boolean m_matched;

  /** Whether a window has been found for this content */
  public boolean isMatched() {
    return m_matched;
  }

  public void setMatched(boolean matched) {
    m_matched = matched;
  }

  /** Sets up what loaded settings don't bring; nothing by default */
  public void initialize() {
  }

  /** A copy made through the content's XML form */
  public AbstractContent copy() {
    return (AbstractContent) WindowsSettings.xmlCopyInto(this, ListOfContents.createContent(getClass()));
  }
}
