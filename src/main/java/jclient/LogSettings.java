package jclient;

/**
 * How much the client logs: verbose and trace output, and the news debug and trace output. All are
 * off unless the system property of the same name (jts.log.verbose, jts.log.trace,
 * jts.log.newsDebug, jts.log.newsTrace) is true.
 */
public class LogSettings {
   /**
    * Read once, when the object is made; a property changed afterwards is not seen. Only "true",
    * in any case, turns an option on.
    */
   private final boolean verbose = Boolean.getBoolean("jts.log.verbose");
   private final boolean traceOn = Boolean.getBoolean("jts.log.trace");
   private final boolean newsDebug = Boolean.getBoolean("jts.log.newsDebug");
   private final boolean newsTrace = Boolean.getBoolean("jts.log.newsTrace");

   public boolean isVerbose() {
      return verbose;
   }

   public boolean isTraceOn() {
      return traceOn;
   }

   public boolean isNewsDebug() {
      return newsDebug;
   }

   public boolean isNewsTrace() {
      return newsTrace;
   }

   /** the level an API connection logs up to, from 1 (system messages) to 5 (every detail) */
   private int level = 2;

   public int getLevel() {
      return level;
   }

   public void setLevel( int level) {
      this.level = level;
   }
}
