package jclient;

public class DashboardPanel {
}
