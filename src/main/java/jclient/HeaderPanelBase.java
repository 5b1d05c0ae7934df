package jclient;

public class HeaderPanelBase {
}
