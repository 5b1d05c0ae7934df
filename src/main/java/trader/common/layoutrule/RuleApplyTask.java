/*
 * Carries one rule and either a layout target or a ready layout until it runs. It then asks the
 * session's layouts for the TABLE-scope layout and passes it to a RuleLayoutCallback, which reads
 * these fields.
 */
package trader.common.layoutrule;

import jcolumn.Layout;

import jtable.layout.LayoutScope;
import jtable.layout.LayoutTarget;

class RuleApplyTask implements Runnable
{
    final LayoutTarget table;
    final Layout layout;
    final ColumnRule rule;

    RuleApplyTask(
            LayoutTarget tableScope,
            Layout layout,
            ColumnRule rule )
    {
        this.table = tableScope;
        this.layout = layout;
        this.rule = rule;
    }

    @Override
    public void run() {
        ColumnRuleManager.getSessionInstance()
                .getTables().getLayouts()
                .withLayout(
                        LayoutScope.TABLE,
                        false,
                        table,
                        layout,
                        new RuleLayoutCallback(this)
                );
    }
}
