package jclient;

import java.awt.Toolkit;

/**
 * Plays the alert sound of the session; the name says what it sounds for.
 */
public class SoundProvider {

   /**
    * Every name plays the same default system beep.
    */
   public void play( String name) {
      Toolkit.getDefaultToolkit().beep();
   }
}
