package jclient;

public class Cell {
}
