package jclient;

public class MainToolbar {
}
