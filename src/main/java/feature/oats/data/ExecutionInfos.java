/*
 * Picks and ranks report records by their count. getExecutionInfo compares the report's new-order
 * info against the highest-count execution, and getMaxCount takes the largest count across new
 * order, routes, desk reports, executions and the optional cancel report. Both list walks stop
 * early once AbstractReport.skip is set. Because pickLarger falls back to EMPTY, getExecutionInfo
 * never returns null.
 */
package feature.oats.data;

import java.util.ArrayList;

public class ExecutionInfos {
    /**
     * Shared instance returned when there is no record to pick; it ranks with count 0.
     */
    public static final ExecutionInfo EMPTY = new EmptyExecutionInfo();

    public static ExecutionInfo getExecutionInfo(OatsReport oatsReport) {
        ExecutionInfo executionInfo = oatsReport.getNewOrderInfo();
        // A tie goes to the execution side, so a new-order count of 0 with no executions returns
        // EMPTY.
        return pickLarger(executionInfo, mergeAll(oatsReport.getExecutions()));
    }

    public static int getMaxCount(OatsReport oatsReport) {
        // Empty lists add 0 to the comparison.
        int reportsMax = Math.max(oatsReport.getNewOrderInfo().getCount(), getMaxOfReports(oatsReport.getRoutes()));
        reportsMax = Math.max(reportsMax, getMaxOfReports(oatsReport.getDeskReports()));
        int max = Math.max(reportsMax, getMaxOfReports(oatsReport.getExecutions()));
        // The cancel report is optional and is only counted when present.
        if(oatsReport.getCancelReport() != null) {
            max = Math.max(max, oatsReport.getCancelReport().getCount());
        }

        return max;
    }

    /**
     * If both are null the result is EMPTY, never null. On a tie the second is returned.
     */
    private static ExecutionInfo pickLarger(ExecutionInfo first, ExecutionInfo second) {
        ExecutionInfo result;
        if(first != null && second != null) {
            result = first.getCount() > second.getCount()?first:second;
            return result;
        } else if(first != null) {
            result = first;
            return result;
        } else {
            result = second != null?second:EMPTY;
            return result;
        }
    }

    private static ExecutionInfo mergeAll(ArrayList list) {
        // Starting from EMPTY (count 0) means the first element with count 0 or more replaces it.
        ExecutionInfo merged = EMPTY;
        if(list.isEmpty()) {
            return merged;
        } else {
            for(int index = 0; index < list.size(); ++index) {
                ExecutionInfo info = (ExecutionInfo) list.get(index);
                // Ties go to the later element, e.g. counts 2, 5, 5 keep the third.
                merged = pickLarger(merged, info);
                if(AbstractReport.skip) break;
            }

            return merged;
        }
    }

    private static int getMaxOfReports(ArrayList list) {
        int result = 0;
        if(!list.isEmpty()) {
            int index = 0;

            while(true) {
                if(index >= list.size()) {
                    break;
                }

                // Elements must be AbstractReport instances, or the cast throws
                // ClassCastException.
                AbstractReport report = (AbstractReport) list.get(index);
                result = Math.max(result, report.getCount());
                // The skip flag is checked both before and after the index moves on, and either
                // check ends the walk.
                if(AbstractReport.skip) break;
                ++index;
                if(AbstractReport.skip) break;
            }
        }

        return result;
    }
}
