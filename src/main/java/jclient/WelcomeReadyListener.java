/*
 * When the welcome feature reports that it is ready, activates the client frame's workspace.
 */
package jclient;

import feature.welcome.ReadyListener;

class WelcomeReadyListener implements ReadyListener {
  final ClientContext app;
  WelcomeReadyListener(ClientContext app) { this.app = app; }

  public void onReady() {
    app.getClientFrame().getWorkspace().activate();
  }
}
