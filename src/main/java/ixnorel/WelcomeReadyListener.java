/*
 * On the ready signal, defers work to a WelcomeReadyTask through Log.runLater, keeping the host
 * and port it was built with for that task.
 */
package ixnorel;

import feature.welcome.ReadyListener;

import jutils.Log;

class WelcomeReadyListener implements ReadyListener
{
    final String host;
    final int port;
    final StringUtil owner;

    WelcomeReadyListener(StringUtil owner, String host, int port)
    {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }

    public void onReady()
    {
        Log.runLater(new WelcomeReadyTask(this));
    }
}
