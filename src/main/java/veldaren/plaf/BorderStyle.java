package veldaren.plaf;

public enum BorderStyle {

	DEFAULT;
}
