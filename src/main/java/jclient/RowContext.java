package jclient;

public interface RowContext {
}
