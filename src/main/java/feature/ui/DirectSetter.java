/*
 * Visitor that writes each show flag straight into the key's availability.
 */
package feature.ui;

class DirectSetter
  implements StateVisitor
{
  public void apply(StateKey stateKey, boolean shouldShow)
  {
    stateKey.setAvailable(shouldShow);
  }
}
