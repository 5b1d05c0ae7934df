package jcolumn;

import javax.swing.SwingConstants;

import feature.yieldoptimizer.YieldOptimizerEngine;

import jclient.Instrument2;
import jclient.Row;

import ji18n.Language;

import jcolumn.sort.DoubleComparator;
import jcolumn.sort.SortModel;

/**
 * The yield optimizer's rank field (730): the rank the optimizer's last scan gave the row's
 * contract, which the engine weighs a combo's legs by.
 */
public class OptimizerRankColumn extends Column implements jcolumn.sort.ComparatorSource {
	public static final int ID = 730;

	public OptimizerRankColumn() {
		super(ID, ColumnGroups.OPTIMIZER_SBL);
		setTitle(Language.get("Rank"));
		setAlignment(SwingConstants.RIGHT);
	}

	@Override
	public Object getValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return instrument == null ? null : Integer.valueOf(YieldOptimizerEngine.getEfpRank(instrument));
	}

	private static final java.util.Comparator SORT = new DoubleComparator() {
		public double getDoubleValue(Row row) {
			Instrument2 instrument = row.getInstrument();
			return instrument == null ? Double.MAX_VALUE : YieldOptimizerEngine.getEfpRank(instrument);
		}
	};

	public java.util.Comparator getComparator(SortModel model) {
		return SORT;
	}
}
