package jclient;

public class NewsRowRequestListener {
}
