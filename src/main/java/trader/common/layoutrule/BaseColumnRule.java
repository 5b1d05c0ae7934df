package trader.common.layoutrule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jclient.Row;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

/**
 * A rule of one kind that adds a fixed list of column ids; whether the rule's column is switched on
 * and whether it was applied are kept with it.
 */
abstract class BaseColumnRule implements ColumnRule
{
    private final ColumnRuleType type;
    private final List columnIds;
    /**
     * Each rule gets its own column and state objects, so its flags start enabled and not applied
     * and are never shared with another rule.
     */
    private final RuleColumn column = new RuleColumn();
    private final RuleState state = new RuleState();

    BaseColumnRule( ColumnRuleType type, Integer[] columnIds )
    {
        this.type = type;
        // Arrays.asList wraps the caller's array without copying it, so the unmodifiable list
        // still shows any later write into that array.
        this.columnIds = Collections.unmodifiableList( Arrays.asList( columnIds ) );
    }

    public ColumnRuleType getType() {
        return type;
    }

    /** the ids of the columns the rule adds */
    protected List rows() {
        return columnIds;
    }

    /** a row that shows a contract, which the rule may add columns for */
    protected boolean matches( Row row ) {
        // A null row, or a row that is not a model row, never matches.
        return row != null && row.isModelRow();
    }

    public RuleColumn getColumn() {
        return column;
    }

    public RuleState getState() {
        return state;
    }

    /** the rule's column as the user switches it on or off */
    public static class RuleColumn {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled( boolean enabled ) {
            this.enabled = enabled;
        }
    }

    /** whether the rule's columns were added */
    public static class RuleState {
        private boolean applied;

        public boolean isApplied() {
            return applied;
        }

        public void setApplied( boolean applied ) {
            this.applied = applied;
        }
    }
}
