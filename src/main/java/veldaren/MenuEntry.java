package veldaren;

public class MenuEntry {

}
