/*
 * Receives each active key along with whether it should currently be shown.
 */
package feature.ui;

public abstract interface StateVisitor
{
  public abstract void apply(StateKey stateKey, boolean shouldShow);
}
