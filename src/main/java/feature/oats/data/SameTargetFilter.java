/*
 * Accepts cells other than the target itself, compared by reference, whose order group ids equal
 * the target's.
 */
package feature.oats.data;

import jclient.Cell;
import jclient.CellFilter;

import jutils.Log;

class SameTargetFilter implements CellFilter {
    final Cell target;

    SameTargetFilter(Cell cell) {
        this.target = cell;
    }

    public boolean accept(Cell cell) {
        return cell != this.target && Log.areEqual(cell.getOrderInfo().getGroupIds(), this.target.getOrderInfo().getGroupIds());
    }
}
