package jclient;

public class ChartDialogs {
}
