package jclient;

public class Row {
}
