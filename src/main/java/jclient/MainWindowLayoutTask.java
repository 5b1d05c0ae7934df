package jclient;

public class MainWindowLayoutTask {
}
