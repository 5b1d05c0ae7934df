package jclient;

public class WindowHelper {
}
