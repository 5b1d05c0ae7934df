package jclient;

public class CurrencyKey {
}
