package com.ib.nia.omed.model.hierarchy;

/**
 * A node of the curve editor's tree above a curve: its underlying, shown by its name.
 */
public class PopupTextButton {
	private final String name;

	public PopupTextButton(String name) {
		this.name = name;
	}

	public String d() {
		return name;
	}
}
