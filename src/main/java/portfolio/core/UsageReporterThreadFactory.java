/*
 * Creates daemon threads named IA Usage Reporter, so report threads never keep the JVM from
 * exiting.
 */
package portfolio.core;

import java.util.concurrent.ThreadFactory;

import obtator.jutils.NamedThread;

class UsageReporterThreadFactory implements ThreadFactory {

  final FeatureStatReporter owner;
  UsageReporterThreadFactory(FeatureStatReporter _owner) { owner= _owner; }
  
  public Thread newThread(Runnable  r) {
    Thread t = new NamedThread(r, "IA Usage Reporter");
    t.setDaemon(true);
    return t;
  }
  
}
