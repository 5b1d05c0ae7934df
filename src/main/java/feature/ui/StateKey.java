package feature.ui;

/**
 * A piece of the view bound to selection items: while active it is shown or hidden from the
 * selection, and takes fresh state when made available again.
 */
public interface StateKey
{
  /**
   * Keys that are not active are left alone when the selection changes.
   */
  boolean isActive();

  void setAvailable(boolean available);

  void installState(BindingState state);
}
