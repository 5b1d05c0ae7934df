/*
 * Waits for the ready event, then hands the stored client to the stored ChartWindowConfig through
 * ChartWindowConfig.attachClient.
 */
package cybezo.settings;

import feature.welcome.ReadyListener;

import jclient.ClientContext;

class StartupReadyHandler implements ReadyListener {

    final ClientContext application;
    final ChartWindowConfig windowConfig;

    public void onReady() {
        ChartWindowConfig.attachClient(windowConfig, application);
    }

    StartupReadyHandler(ChartWindowConfig chartWindowConfig, ClientContext application) {
        this.windowConfig = chartWindowConfig;
        this.application = application;
    }
}
