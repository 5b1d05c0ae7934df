package jclient;

public class ToolbarController {
}
