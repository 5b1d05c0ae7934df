package jclient;

public class MainWindowBulletinListener {
}
