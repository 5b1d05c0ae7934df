package trader.common.layoutrule;

import java.util.List;

import jclient.Row;

import jcolumn.Layout;

/**
 * A rule that adds columns to a layout: to ticker layouts or to order layouts, once rows that need
 * the columns show up.
 */
public interface IColumnRule {

    /** the kind of layout whose columns a rule adds */
    enum ColumnRuleType {
        /**
         * RowUpdateHandler sends the ids of TICKER rules to the ticker set and the ids of every
         * other type to the order set.
         */
        TICKER,
        ORDER
    }

    ColumnRuleType getType();

    /** the ids of the columns the rule adds to the layout, or null when it adds none there */
    List getRows(Layout layout);

    /** the ids of the columns the row needs in the layout, or null when it needs none */
    List getRowsFor(Layout layout, Row row);

    /** the layout needs nothing of the rule (any more) */
    boolean isApplicable(Layout layout);

    /** the rule's columns were added to the layout */
    void markApplied(Layout layout);
}
