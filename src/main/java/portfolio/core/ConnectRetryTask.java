package portfolio.core;

import java.util.Properties;

import jutils.Log;

class ConnectRetryTask implements Runnable {
  
  final String url;
  final String login;
  final UsageReporter owner;
  ConnectRetryTask(UsageReporter _owner, String _url, String _login) {
    owner = _owner;
    url = _url;
    login = _login;
  }
  
  public void run() {
    Properties p = UsageReporter.getConfig(owner);
    // An error marker or a missing URL clears the config and ends this attempt with no reconnect.
    if (p.containsKey("ERROR") || !p.containsKey("URL")) { //reset error
      UsageReporter.setConfig(owner, null);
      return;
    }
    
    try {
      if (UsageReporter.applyConfig(p, url, login)) {
        // A successful apply resets the retry budget back to 10.
        UsageReporter.setRetries(owner, 10);
      }
    } catch (ReporterException ex) {
      UsageReporter.setConfig(owner, null);
      int cnt = UsageReporter.getRetries(owner);
      // Reconnects only while retries remain; each failure costs one, so at most 10 in a row after
      // a reset.
      if (cnt <= 0) {
        Log.warning("Max retry no is exceeded on unauthorized connection...");
        return;
      }
      
      UsageReporter.decrementRetries(owner);
      owner.connect(url, login);
    }
  }
}
