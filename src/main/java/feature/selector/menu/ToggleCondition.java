package feature.selector.menu;

/**
 * Decides whether a menu toggle is active.
 */
interface ToggleCondition
   {
   /**
    * true when the toggle is to be treated as active
    */
   boolean isActive();
   }
