package jclient;

public class RowPosition {
}
