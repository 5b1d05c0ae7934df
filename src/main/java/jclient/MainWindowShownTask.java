package jclient;

public class MainWindowShownTask {
}
