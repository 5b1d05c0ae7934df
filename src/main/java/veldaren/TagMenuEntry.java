package veldaren;

public class TagMenuEntry {

}
