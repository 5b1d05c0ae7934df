package jclient;

public interface RowHandler {
}
