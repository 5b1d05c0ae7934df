package trader.common.factory;

import java.awt.Font;

/**
 * A feature window that the factory's actions reach one by one: they enable it, set its font,
 * set its flag or refresh it.
 */
interface OptionKey {
   /**
    * Each action calls one of these on every open feature window in turn.
    */
   void setEnabled(boolean enabled);

   void updateFont(Font font);

   void setFlag(boolean flag);

   void refresh();
}
