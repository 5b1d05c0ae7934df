/*
 * A single no-argument action that is registered with, and removed from, a Hook.
 */
package feature.ui;

public abstract interface Callback
{
  public abstract void fire();
}
