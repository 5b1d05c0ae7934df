package jclient;

public class ToolbarPanel {
}
