package jclient;

public class Instrument2 {
}
