package jclient;

public class CustomerPanelRefreshTask {
}
