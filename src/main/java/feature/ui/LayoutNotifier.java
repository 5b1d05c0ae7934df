package feature.ui;

import javax.swing.JComponent;

/**
 * Tells the binding's owner to lay out and paint again once keys were shown or hidden.
 */
public class LayoutNotifier
{
  private final BindingHub binding;

  LayoutNotifier(BindingHub binding) {
    this.binding = binding;
  }

  public void refresh() {
    JComponent owner = binding.getOwner();
    // With no owner the call does nothing.
    if (owner != null) {
      owner.revalidate();
      owner.repaint();
    }
  }

  /**
   * Resetting only lays out and paints again, as refresh does.
   */
  public void reset() {
    refresh();
  }
}
