package jclient;

public class InitialRowAction {
}
