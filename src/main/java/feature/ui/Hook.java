/*
 * Callback source with an enabled flag. NONE is a disabled hook that ignores registrations.
 */
package feature.ui;

public abstract class Hook
{
  public static final Hook NONE = new NullHook();

  public abstract boolean isEnabled();

  public abstract void addCallback(Callback callback);

  public abstract void removeCallback(Callback callback);
}
