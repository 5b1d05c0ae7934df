package jclient;

public class TradeComponent {
}
