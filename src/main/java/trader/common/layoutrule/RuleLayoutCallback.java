/*
 * Applies the task's rule to the layout it receives, unless the rule counts as applicable or gives
 * no ids for that layout, and then lets the rule record that it was applied.
 */
package trader.common.layoutrule;

import java.util.HashSet;
import java.util.List;

import jcolumn.Layout;

import jtable.layout.LayoutCallback;

class RuleLayoutCallback implements LayoutCallback
{
    final RuleApplyTask task;

    RuleLayoutCallback( RuleApplyTask task )
    {
        this.task = task;
    }

    @Override
    public void onLayout( Layout layout ) {
        if ( task.rule.isApplicable( layout ) )
            return;
        List rows = task.rule.getRows( layout );
        if ( rows == null )
            return;
        // Copying into a HashSet drops duplicate ids.
        ColumnRuleManager.applyColumnRuleFor(
                task.rule.getType(),
                layout,
                new HashSet<Integer>( rows )
        );
        task.rule.markApplied( layout );
    }
}
