/*
 * Hook that reports itself disabled and ignores added and removed callbacks.
 */
package feature.ui;

class NullHook extends Hook
{
  public boolean isEnabled()
  {
    return false;
  }

  public void addCallback(Callback callback)
  {
  }

  public void removeCallback(Callback callback)
  {
  }
}
