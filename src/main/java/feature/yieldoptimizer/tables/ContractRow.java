package feature.yieldoptimizer.tables;

/**
 * The row handler of the company table: the row whose details the optimizer shows once its
 * contract is known.
 */
public class ContractRow extends OptimizerRow {
    public ContractRow(OptimizerTableModel table) {
        super(table);
    }

    /** a row may show details once it has a contract */
    public boolean isValid() {
        // A row that holds only its portfolio key, with no contract yet, is not valid.
        return getContract() != null;
    }
}
