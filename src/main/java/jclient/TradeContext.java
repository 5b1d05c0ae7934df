package jclient;

public class TradeContext {
}
