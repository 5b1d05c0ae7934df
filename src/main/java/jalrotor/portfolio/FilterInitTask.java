package jalrotor.portfolio;

/**
 * Applies the panel's filter criteria when they differ from the ones last applied: run once the
 * panel is built, and by the debouncer after typing stops.
 */
class FilterInitTask implements Runnable {
   final FilterPanel panel;

   /**
    * The debouncer reruns this same task after each pause in typing.
    */
   FilterInitTask(FilterPanel panel) {
      this.panel = panel;
   }

   public void run() {
      // Does nothing while the criteria equal the ones last applied, so running it again is
      // harmless.
      FilterPanel.applyIfChangedOf(this.panel);
   }
}
