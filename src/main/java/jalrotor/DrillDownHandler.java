/*
 * Contract for drilling into a base object and for reporting that object's drill-down state.
 */
package jalrotor;

import jalrotor.portfolio.DrillDownState;

public interface DrillDownHandler {

    void drillDown(Object base);

    DrillDownState getDrillDownState(Object base);
}
