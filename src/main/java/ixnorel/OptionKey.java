package ixnorel;

import jalrorio.ComboBuilder;
import jalrorio.ComboSecDef;
import jclient.OrderCreator;
import jsecdef.SecDef;

/**
 * What an API client's combo request names: the combo's id and definition, the builder its order
 * is made with, and which server definitions and orders fit it.
 */
public interface OptionKey {
	/** the combo's id: its key */
	String id();

	/** the definition of the combo's contract, null while none is known */
	SecDef definition();

	ComboBuilder builder();

	/** whether the server's definition is the combo's */
	boolean matches( ComboSecDef secDef);

	/** whether an order may be placed for the combo */
	boolean accepts( OrderCreator creator);
}
