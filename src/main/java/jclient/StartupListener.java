package jclient;

public class StartupListener {
}
