package jclient;

public interface ComboContext {
}
