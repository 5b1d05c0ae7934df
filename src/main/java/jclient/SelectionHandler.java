package jclient;

public interface SelectionHandler {
}
