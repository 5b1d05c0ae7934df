package jclient;

public class WorkspaceBar {
}
