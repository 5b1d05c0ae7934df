package portfolio.core;

import java.util.concurrent.ThreadFactory;

import jutils.NamedThread;

class UsageReporterThreadFactory implements ThreadFactory {

  final UsageReporter owner;
  UsageReporterThreadFactory(UsageReporter _owner) { owner= _owner; }
  
  public Thread newThread(Runnable  r) {
    Thread t = new NamedThread(r, "IA Usage Reporter");
    // Daemon threads keep usage reporting from blocking JVM exit.
    t.setDaemon(true);
    return t;
  }
  
}
