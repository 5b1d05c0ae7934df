package jutils;

/** An item that is found by a key, such as a symbol */
public interface Keyed {
	Object getKey();
}
