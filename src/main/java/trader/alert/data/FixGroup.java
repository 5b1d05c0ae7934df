/*
 * Reads typed values for one entry of a repeated FIX group. Most getters take the groupIndex-th
 * value of a field from the shared FixFieldMap and parse it, while getValue reads the map's plain
 * string for the field without using the index.
 */
package trader.alert.data;

import jfix.FixFieldMap;

import jutils.DateTime;

public class FixGroup {

    private final FixFieldMap idMap;
    private final int groupIndex;


    public FixGroup(FixFieldMap idMap, int groupIndex) {
        this.idMap = idMap;
        this.groupIndex = groupIndex;
    }


    public String getValue(int fixId) {
        return idMap.getString(fixId);
    }

    public String getField(int fixId) {
        return idMap.getField(fixId).get(groupIndex);
    }

    public char getChar(int fixId) {
        return getField(fixId).charAt(0);
    }

    /**
     * Parses the text as a double and rounds it, so fractional text is accepted and "2.6" yields
     * 3.
     */
    public int getInt(int fixId) {
        return (int) Math.round(Double.parseDouble(getField(fixId)));
    }

    public double getDouble(int fixId) {
        return Double.parseDouble(getField(fixId));
    }

    public DateTime getMoney(int fixId) {
        return DateTime.parse(getField(fixId));
    }

    @Override
    public String toString() {
        return "FixGroup: groupIndex [" + groupIndex + "], idMap [" + idMap + "]";
    }
}
