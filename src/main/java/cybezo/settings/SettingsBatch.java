/*
 * Contract for applying a list of settings as one batch and reporting a setting count for the
 * target.
 */
package cybezo.settings;

import java.util.List;

public interface SettingsBatch
{
  boolean applySettings(List settings);
  
  int getSettingCount();
}
