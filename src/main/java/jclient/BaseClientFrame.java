package jclient;

public class BaseClientFrame {
}
