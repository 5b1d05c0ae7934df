package feature.ui;

/**
 * The state the panel's binding installs on a key that no selected item shows: the panel whose
 * notice offers the key again, and the key.
 */
final class HiddenKeyState implements BindingState
{
  /**
   * Both fields are set once in the constructor and never change.
   */
  final HtmlPanel owner;
  final StateKey key;

  HiddenKeyState(HtmlPanel owner, StateKey key)
  {
    this.owner = owner;
    this.key = key;
  }
}
