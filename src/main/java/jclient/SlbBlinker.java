package jclient;

import javax.swing.Timer;

/**
 * Blinks the securities lending panel's mark in the main window's title when lending rates change.
 */
public class SlbBlinker {
   static final String MARK = "[SLB] ";
   static final int DURATION = 3000;

   public SlbBlinker slb() {
      return this;
   }

   public SlbBlinker blinker() {
      return this;
   }

   /** Marks the main window's title for DURATION ms. */
   public void push() {
      final ClientContext2 frame = ClientContext.getMainFrame();
      // With no main window, or with the mark already shown, nothing happens. A second push in the
      // period neither extends nor doubles the mark.
      if( frame == null || frame.getTitle().startsWith( MARK)) {
         return;
      }
      frame.setTitle( MARK + frame.getTitle());
      // The one-shot timer fires on the event thread. It strips the mark only if the title still
      // starts with it.
      Timer timer = new Timer( DURATION, e -> {
         if( frame.getTitle().startsWith( MARK)) {
            frame.setTitle( frame.getTitle().substring( MARK.length()));
         }
      });
      timer.setRepeats( false);
      timer.start();
   }
}
