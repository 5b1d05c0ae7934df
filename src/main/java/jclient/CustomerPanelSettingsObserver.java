package jclient;

public class CustomerPanelSettingsObserver {
}
