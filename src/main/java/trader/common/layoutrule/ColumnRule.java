package trader.common.layoutrule;

/**
 * A column rule as the pages keep it in their list of rules.
 */
public interface ColumnRule extends IColumnRule {
}
