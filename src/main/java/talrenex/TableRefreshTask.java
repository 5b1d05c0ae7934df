/*
 * Runnable that tells the execution report table model that all its data changed.
 */
package talrenex;

class TableRefreshTask implements Runnable
{
    final ExecReportTableModel model;

    TableRefreshTask(ExecReportTableModel model)
    {
        this.model = model;
    }

    public void run()
    {
        model.fireTableDataChanged();
    }
}
