package jclient;

public class PriceType {
}
