package jclient;

public class ApplicationMode {
}
