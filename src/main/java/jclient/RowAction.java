package jclient;

public interface RowAction {
}
