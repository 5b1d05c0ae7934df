package veldaren;

public class MenuOwner {

}
