package jclient.status;

public class StatusBarComponent {
}
