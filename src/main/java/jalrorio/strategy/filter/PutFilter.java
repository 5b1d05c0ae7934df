/*
 * Turns CallFilter into a put filter by redefining the option leg as PUT. This changes which
 * records getValue fills and which path matches takes, and it makes matchesType accept futures or
 * puts.
 */
package jalrorio.strategy.filter;

import jalrorio.ColumnMapping;

import jfix.Contract2;

import jsecdef.SecDef;

public class PutFilter extends CallFilter {

	@Override
	protected boolean isCallOption(SecDef sd) {
		return sd.getType() == Contract2.PUT;
	}

	@Override
	protected boolean matchesType(Contract2 type, ColumnMapping cm) {
		return type == Contract2.FUTURE || type==Contract2.PUT;
	}
}
