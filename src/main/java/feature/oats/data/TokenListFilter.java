/*
 * Accepts a cell when its comma-separated group ids contain the filter value as one token, or
 * equal it as a whole.
 */
package feature.oats.data;

import java.util.StringTokenizer;

import jclient.Cell;
import jclient.CellFilter;

import jutils.Log;

class TokenListFilter implements CellFilter {
    final String value;

    TokenListFilter(String str) {
        this.value = str;
    }

    public boolean accept(Cell cell) {
        if(!Log.isNotEmpty(cell.getOrderInfo().getGroupIds())) {
            // With no group ids, only a value equal to them, as Log.areEqual judges, is accepted.
            return Log.areEqual(cell.getOrderInfo().getGroupIds(), this.value);
        } else {
            StringTokenizer tokenizer = new StringTokenizer(cell.getOrderInfo().getGroupIds(), ",");

            do {
                if(!tokenizer.hasMoreTokens()) {
                    // No token matched, so whole-string equality decides, e.g. value "A,B" against
                    // ids "A,B".
                    return Log.areEqual(cell.getOrderInfo().getGroupIds(), this.value);
                }
            } while(!Log.areEqual(tokenizer.nextToken(), this.value));

            return true;
        }
    }
}
