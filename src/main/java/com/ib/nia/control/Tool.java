package com.ib.nia.control;

/**
 * A service of the NIA model, known by its name.
 */
public interface Tool {
	/**
	 * Services are told apart by this name.
	 */
	String getName();
}
