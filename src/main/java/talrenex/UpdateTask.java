/*
 * Runnable that holds a position row owner, an execution report, its cost info and a value report.
 * It applies them together later through PositionRowOwner.applyUpdate, so the update can be
 * deferred to whatever runs it.
 */
package talrenex;

class UpdateTask implements Runnable
{
    final ExecReportElement report;
    final CostInfo costInfo;
    final ValueBase pmReport;
    final PositionRowOwner rowOwner;

    UpdateTask(PositionRowOwner rowOwner, ExecReportElement executionReport,
               CostInfo costInfo, ValueBase pmReport)
    {
        this.rowOwner = rowOwner;
        this.report = executionReport;
        this.costInfo = costInfo;
        this.pmReport = pmReport;
    }

    public void run()
    {
        PositionRowOwner.applyUpdate(rowOwner, report, costInfo, pmReport);
    }
}
