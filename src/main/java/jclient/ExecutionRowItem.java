package jclient;

public class ExecutionRowItem {
}
