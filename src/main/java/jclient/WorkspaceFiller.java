package jclient;

public class WorkspaceFiller {
}
