package jclient;

public class MainWindowSelectionListener {
}
