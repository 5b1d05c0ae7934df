package jtable.layout;

public enum LayoutMode {

	DEFAULT;
}
