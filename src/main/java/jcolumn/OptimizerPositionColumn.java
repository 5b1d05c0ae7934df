package jcolumn;

import javax.swing.SwingConstants;

import feature.yieldoptimizer.YieldOptimizerEngine;

import jclient.Instrument2;
import jclient.Row;

import ji18n.Language;

import jcolumn.sort.DoubleComparator;
import jcolumn.sort.SortModel;

/**
 * The yield optimizer's position field (732): the amount of the row's contract the session's
 * portfolio holds, 0 where it holds none, as the optimizer's engine reads it.
 */
public class OptimizerPositionColumn extends Column implements jcolumn.sort.ComparatorSource {
	public static final int ID = 732;

	public OptimizerPositionColumn() {
		super(ID, ColumnGroups.OPTIMIZER_SBL);
		setTitle(Language.get("Position"));
		setAlignment(SwingConstants.RIGHT);
	}

	@Override
	public Object getValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return instrument == null ? null : Integer.valueOf(YieldOptimizerEngine.getYieldOrZero(instrument.getConid()));
	}

	private static final java.util.Comparator SORT = new DoubleComparator() {
		public double getDoubleValue(Row row) {
			Instrument2 instrument = row.getInstrument();
			return instrument == null ? Double.MAX_VALUE : YieldOptimizerEngine.getYieldOrZero(instrument.getConid());
		}
	};

	public java.util.Comparator getComparator(SortModel model) {
		return SORT;
	}
}
