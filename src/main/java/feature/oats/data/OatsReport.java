package feature.oats.data;

import java.util.ArrayList;

/**
 * An OATS report of one order: its new-order info, then the routes, desk reports and executions
 * that followed, and the cancel report if the order was cancelled. The state decides its colour.
 */
public class OatsReport {
    private final ExecutionInfo newOrderInfo;
    private final ReportList routes = new ReportList();
    private final ReportList deskReports = new ReportList();
    private final ReportList executions = new ReportList();
    private AbstractReport cancelReport;
    private final ReportDetails details = new ReportDetails();
    private final java.util.List<ReportAnswerListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<ReportAnswerListener>();

    OatsReport(ExecutionInfo newOrderInfo) {
        this.newOrderInfo = newOrderInfo;
    }

    /**
     * A report with a fresh new-order part (count 0, empty fields) for the user to fill in.
     */
    public static OatsReport createBlank() {
        return new OatsReport(new NewOrderInfo(new SubmitOrModifyFields()));
    }

    /** The listener is told the server's answer to this report. */
    public void attach(ReportAnswerListener listener) {
        this.listeners.add(listener);
    }

    /** The server answered this report: a null reason confirms it. */
    void answered(String rejectReason) {
        for (ReportAnswerListener listener : this.listeners) {
            listener.reportAnswered(this, rejectReason);
        }
    }

    public ExecutionInfo getNewOrderInfo() {
        return this.newOrderInfo;
    }

    public ReportList getRoutes() {
        return this.routes;
    }

    public ReportList getDeskReports() {
        return this.deskReports;
    }

    public ReportList getExecutions() {
        return this.executions;
    }

    public ReportDetails getDetails() {
        return this.details;
    }

    public AbstractReport getCancelReport() {
        return this.cancelReport;
    }

    void setCancelReport(AbstractReport cancelReport) {
        this.cancelReport = cancelReport;
    }

    /**
     * True when the new-order info or any execution carries an error text in its fields.
     */
    public boolean hasErrors() {
        if(hasError(this.newOrderInfo)) {
            return true;
        }
        for(int index = 0; index < this.executions.size(); ++index) {
            if(hasError((ExecutionInfo) this.executions.get(index))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasError(ExecutionInfo info) {
        return info != null && info.getFields() != null && info.getFields().getErrorText() != null;
    }

    /**
     * The parts of one kind, in arrival order.
     */
    public static class ReportList extends ArrayList {
        public boolean matchesId(String id) {
            for(int index = 0; index < size(); ++index) {
                if(id.equals(((AbstractReport) get(index)).getId())) {
                    return true;
                }
            }
            return false;
        }
    }

    private static class NewOrderInfo extends AbstractReport {
        NewOrderInfo(SubmitOrModifyFields fields) {
            super(null, 0, fields);
        }
    }
}
