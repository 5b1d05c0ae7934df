package jalrotor.portfolio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Each key typed in a filter field restarts the panel's debouncer, so a pause in typing refilters.
 */
class FilterKeyListener extends KeyAdapter {
   final FilterTextField field;

   FilterKeyListener(FilterTextField field) {
      this.field = field;
   }

   public void keyReleased(KeyEvent e) {
      // Text the panel sets in its own fields does not count as typing.
      if(!FilterPanel.isUpdating(this.field.panel)) {
         FilterPanel.debounceTimerOf(this.field.panel).trigger();
      }
   }
}
