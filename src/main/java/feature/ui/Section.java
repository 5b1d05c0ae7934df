package feature.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel whose content can be collapsed; change listeners hear every change of expansion.
 */
public class Section extends JPanel
{
  /**
   * Set, the section's toggles and borders take their values as given instead of following
   * expansion.
   */
  public static boolean FLAG;

  private final JPanel content = new JPanel(new BorderLayout());
  private boolean expanded = true;
  private boolean toggled;

  public Section() {
    super(new BorderLayout());
    add(content, BorderLayout.CENTER);
  }

  public JPanel getContent() {
    return content;
  }

  public boolean isExpanded() {
    return expanded;
  }

  /** Shows or hides the content and tells the listeners when the state changes. */
  public void setExpanded(boolean value) {
    // No event fires when the value is unchanged, so listeners hear only real changes.
    if (expanded == value)
      return;
    expanded = value;
    content.setVisible(value);
    // Listeners run after the flag and the content's visibility are set, so isExpanded already
    // gives the new value.
    ChangeEvent evt = new ChangeEvent(this);
    for (ChangeListener listener : listenerList.getListeners(ChangeListener.class))
      listener.stateChanged(evt);
    relayout();
  }

  public boolean isToggled() {
    return toggled;
  }

  public void setToggled(boolean value) {
    // Unlike setExpanded, this fires no change event.
    toggled = value;
  }

  public void addChangeListener(ChangeListener listener) {
    listenerList.add(ChangeListener.class, listener);
  }

  public void relayout() {
    revalidate();
    repaint();
  }

  /** The account window's name for addChangeListener: the listener hears every change of expansion. */
  public void addStateListener(ChangeListener listener) {
    addChangeListener(listener);
  }
}
