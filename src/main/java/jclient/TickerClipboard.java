package jclient;

public class TickerClipboard {
}
