/*
 * A ToggleCondition whose isActive check returns true on every call.
 */
package feature.selector.menu;

class AlwaysActiveCondition implements ToggleCondition
   {
   public boolean isActive()
      {
      return true;
      }
   }
