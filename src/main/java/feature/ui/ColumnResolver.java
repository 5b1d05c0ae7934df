package feature.ui;

/**
 * The state the panel's binding installs on a key that no selected item shows: the panel whose
 * notice offers the key again, and the key.
 */
final class ColumnResolver implements BindingState
{
  final HtmlPanel owner;
  final StateKey key;

  ColumnResolver(HtmlPanel owner, StateKey key)
  {
    this.owner = owner;
    this.key = key;
  }
}
