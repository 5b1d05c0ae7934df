package jalrotor.portfolio;

import java.awt.Component;

import jutils.thread.Debouncer;

/**
 * Applies the filter once typing in the panel's fields has paused for the given number of ticks.
 */
class FilterDebouncer extends Debouncer {
   final Component source;

   FilterDebouncer(FilterPanel panel, Component source, int ticks, int tickMillis) {
      // The delay is ticks times the tick length; for example, 3 ticks of 100 ms wait 300 ms.
      super(ticks * tickMillis, new FilterInitTask(panel));
      this.source = source;
   }
}
