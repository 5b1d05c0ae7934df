package jclient;

public class TickerController {
}
