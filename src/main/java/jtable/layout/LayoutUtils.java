package jtable.layout;

public class LayoutUtils {

}
