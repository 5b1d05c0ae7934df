package belvalio;

import java.awt.Component;

/**
 * The content of a fundamentals page: whether it is embedded in another window rather than shown in
 * a window of its own, and the view showing it, whose focus component takes the keyboard focus.
 */
public class FundamentalsContent extends AbstractContent {
  private boolean m_embedded;
  /**
   * Transient: the focus component belongs to the live view, not to the saved content.
   */
  private transient Component m_focusComponent;

  public boolean isEmbedded() {
    return m_embedded;
  }

  public void setEmbedded(boolean embedded) {
    m_embedded = embedded;
  }

  /** The view showing the content takes the focus through this component. */
  public void attach(Component focusComponent) {
    m_focusComponent = focusComponent;
  }

  public Component getFocusComponent() {
    return m_focusComponent;
  }

  /** Lets go of the view's focus component */
  public void detach(Object view) {
    // The embedded flag is left as it is; only clear resets it as well.
    m_focusComponent = null;
  }

  public void clear() {
    m_embedded = false;
    m_focusComponent = null;
  }
}
