/*
 * Retries applying the feature-report configuration. It clears the configuration when it holds an
 * error or no URL, and re-reports after an authorization failure while retries remain.
 */
package portfolio.core;

import java.util.Properties;

import jutils.Log;

class ConnectRetryTask implements Runnable {
  
  final String url;
  final String login;
  final FeatureStatReporter owner;
  ConnectRetryTask(FeatureStatReporter _owner, String _url, String _login) {
    owner = _owner;
    url = _url;
    login = _login;
  }
  
  public void run() {
    Properties p = FeatureStatReporter.config(owner);
    if (p.containsKey("ERROR") || !p.containsKey("URL")) { //reset error
      FeatureStatReporter.setConfig(owner, null);
      return;
    }
    
    try {
      // Success resets the retry budget to 10; each ReportAuthException with a positive count uses
      // one retry and re-reports, and at 0 the task only logs.
      if (FeatureStatReporter.applyConfig(p, url, login)) {
        FeatureStatReporter.setRetries(owner, 10);
      }
    } catch (ReportAuthException ex) {
      FeatureStatReporter.setConfig(owner, null);
      int cnt = FeatureStatReporter.retriesLeft(owner);
      if (cnt <= 0) {
        Log.warning("Max retry no is exceeded on unauthorized connection...");
        return;
      }
      
      FeatureStatReporter.decrementRetries(owner);
      owner.reportFeatureVersion(url, login);
    }
  }
}
