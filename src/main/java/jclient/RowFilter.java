package jclient;

public class RowFilter {
}
