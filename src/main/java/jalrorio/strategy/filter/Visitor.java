/*
 * Callback interface with a single visit method for ComboColumnCell instances.
 */
package jalrorio.strategy.filter;

import jalrorio.ComboColumnCell;

public interface Visitor {

	void visit(ComboColumnCell ccc);
}
