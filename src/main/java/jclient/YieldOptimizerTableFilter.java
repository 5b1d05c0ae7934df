/*
 * An action spec that accepts only YieldOptimizerTable instances, including subclasses; any other
 * TableComponent, or null, is rejected.
 */
package jclient;

import feature.yieldoptimizer.tables.YieldOptimizerTable;

import jtable.basic.TableComponent;

class YieldOptimizerTableFilter implements ActionSpec {

	@Override
	public boolean accepts(final TableComponent filter) {
		return filter instanceof YieldOptimizerTable;
	}

}
